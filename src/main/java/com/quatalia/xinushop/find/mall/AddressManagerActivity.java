/*
 * Shows the user's shipping addresses in a RecyclerView and lets them add, edit, delete or mark
 * one as default through a form panel that is shown and hidden on the same screen. Tapping a row
 * returns it to the caller under "addressBean" with RESULT_OK. Every write request goes through
 * AddressCallBack, which reloads the list with getAddressList when the server answers code 1, so
 * the rows are only ever replaced by a fresh fetch and never edited locally. editAddressId is set
 * by showForm and read by saveAddress, and it decides whether a save adds or updates.
 */
package com.quatalia.xinushop.find.mall;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.AddressManagerAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.AllAddressBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址管理：列表、新增、编辑、设为默认、删除；点选一条地址返回给下单页
 */
public class AddressManagerActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.ll_address_form)
    LinearLayout llAddressForm;
    @BindView(R.id.et_consignee)
    EditText etConsignee;
    @BindView(R.id.et_contact_way)
    EditText etContactWay;
    @BindView(R.id.et_province)
    EditText etProvince;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_district)
    EditText etDistrict;
    @BindView(R.id.et_contact_address)
    EditText etContactAddress;
    @BindView(R.id.cb_default_address)
    CheckBox cbDefaultAddress;

    /**
     * Created with no data; only getAddressList fills it, replacing all rows each time.
     */
    private AddressManagerAdapter addressAdapter;

    /**
     * 正在编辑的地址 id，0 表示新增
     */
    private int editAddressId;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_address_manager;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setText("收货地址");
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        rvAddress.setLayoutManager(new LinearLayoutManager(mContext));
        addressAdapter = new AddressManagerAdapter(null);
        rvAddress.setAdapter(addressAdapter);
        // Tapping a row picks that address: it is returned under "addressBean" with RESULT_OK and
        // the screen closes at once.
        addressAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("addressBean", addressAdapter.getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        addressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AllAddressBean.AddressListBean item = addressAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.rb_address:
                    // Setting the default, like deleting, changes nothing locally; the rows change
                    // only when AddressCallBack reloads the list after a code of 1.
                    HttpUtil.setAddressDefault(UserManager.getInstance().getLoginToken(), item.getUserAddressID(), new AddressCallBack());
                    break;
                case R.id.ll_edit_address:
                    // Opens the form prefilled with this row, which switches the next save to an
                    // update.
                    showForm(item);
                    break;
                case R.id.ll_del_address:
                    HttpUtil.delAddress(UserManager.getInstance().getLoginToken(), item.getUserAddressID(), new AddressCallBack());
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        getAddressList();
    }

    private void getAddressList() {
        // The body is parsed twice: first as a JSONObject to check that code is 1, then by Gson
        // into AllAddressBean for the rows. Any other code leaves the list as it was, and
        // malformed JSON is only printed.
        HttpUtil.getAddressList(UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(),
                new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (new JSONObject(response.body()).getInt("code") == 1) {
                                AllAddressBean allAddressBean = new Gson().fromJson(response.body(), AllAddressBean.class);
                                addressAdapter.refreshData(allAddressBean.getAddressList());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showForm(AllAddressBean.AddressListBean item) {
        // A null item means adding: the id becomes 0 and every field is blanked. Editing a row
        // whose id is 42 sets editAddressId to 42, so saveAddress calls updateAddress with it.
        editAddressId = item == null ? 0 : item.getUserAddressID();
        etConsignee.setText(item == null ? "" : item.getConsignee());
        etContactWay.setText(item == null ? "" : item.getContactWay());
        etProvince.setText(item == null ? "" : item.getProvince());
        etCity.setText(item == null ? "" : item.getCity());
        etDistrict.setText(item == null ? "" : item.getDistrict());
        etContactAddress.setText(item == null ? "" : item.getContactAddress());
        // Ticked only when the server flag is exactly 1.
        cbDefaultAddress.setChecked(item != null && item.getIsDefaultAddress() == 1);
        llAddressForm.setVisibility(View.VISIBLE);
    }

    private void saveAddress() {
        // Only consignee, contact way and detailed address are required; province, city and
        // district may be sent empty.
        if (TextUtils.isEmpty(etConsignee.getText()) || TextUtils.isEmpty(etContactWay.getText())
                || TextUtils.isEmpty(etContactAddress.getText())) {
            showToast("请填写完整的收货信息");
            return;
        }
        String token = UserManager.getInstance().getLoginToken();
        int userId = UserManager.getInstance().getUserId();
        // The checkbox is sent as the server's 0/1 flag.
        int isDefault = cbDefaultAddress.isChecked() ? 1 : 0;
        if (editAddressId == 0) {
            HttpUtil.adduserAddress(token, userId, etConsignee.getText().toString(), etContactWay.getText().toString(),
                    etProvince.getText().toString(), etCity.getText().toString(), etDistrict.getText().toString(),
                    etContactAddress.getText().toString(), isDefault, new AddressCallBack());
        } else {
            HttpUtil.updateAddress(token, editAddressId, userId, etConsignee.getText().toString(), etContactWay.getText().toString(),
                    etProvince.getText().toString(), etCity.getText().toString(), etDistrict.getText().toString(),
                    etContactAddress.getText().toString(), isDefault, new AddressCallBack());
        }
        // The form hides as soon as the request is sent, without waiting for the reply;
        // editAddressId is not reset here because showForm sets it again before the next save.
        llAddressForm.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_left, R.id.tv_add_address, R.id.tv_save_address})
    public void onViewClicked(View view) {
        // tv_add_address opens a blank form and tv_save_address submits it; the listeners are
        // attached by the ViewBinding.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_add_address:
                showForm(null);
                break;
            case R.id.tv_save_address:
                saveAddress();
                break;
            default:
                break;
        }
    }

    /**
     * 新增、修改、删除、设默认成功后（code 为 1）重新拉取列表
     */
    private class AddressCallBack extends HttpDataCallBack {
        /**
         * Passing this screen's activity makes network failures show their toast here.
         */
        AddressCallBack() {
            super(mActivity);
        }

        @Override
        public void onSuccess(Response<String> response) {
            try {
                JSONObject answer = new JSONObject(response.body());
                // Code 1 means success and triggers a full reload; otherwise the server's "msg" is
                // shown, and optString yields an empty string when it is absent.
                if (answer.getInt("code") == 1) {
                    getAddressList();
                } else {
                    showToast(answer.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
