/*
 * Shows the signed-in user's shopping cart as groups, each holding a list of commodities, loaded
 * from the server into MallCartAdapter. Every checkbox change, whether from the select-all box, a
 * group box or the adapter's ICartChange callbacks, writes checked flags into the adapter's data.
 * changePrice and changeCheckBox then re-read those flags to refresh the total and the select-all
 * state. Settling turns the checked commodities into OrderBean objects and starts OrderPayActivity
 * for a result; a paid result reloads the cart. The title-bar button switches between a settle
 * layout and a delete layout, and delete sends the checked cart ids to the server and reloads.
 */
package com.quatalia.xinushop.find.mall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.MallCartAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.MallCartBean;
import com.quatalia.xinushop.bean.OrderBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 购物车
 */
public class MallCartActivity extends BaseActivity implements MallCartAdapter.ICartChange {

    /**
     * Request code that ties onActivityResult back to the OrderPayActivity launch in the settle
     * branch.
     */
    private static final int TO_PAY_REQUEST_CODE = 101;

    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.cb_cart)
    CheckBox cbCart;

    @BindView(R.id.tv_cart_settle)
    TextView tvCartSettle;

    @BindView(R.id.tv_cart_money)
    TextView tvCartMoney;

    @BindView(R.id.tv_cart_delete)
    TextView tvCartDelete;

    @BindView(R.id.tv_cart_add_all)
    TextView tvCartAddAll;

    @BindView(R.id.rv_cart)
    RecyclerView rvCart;

    private MallCartAdapter cartAdapter;

    /**
     * Counts clicks on the title-bar button; an odd value means the delete layout is showing.
     * changePrice declares its own local count, which hides this field there.
     */
    private int count;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_mall_cart;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        tvTitle.setText("购物车");
        tvRight.setTextColor(Color.parseColor("#BBE417"));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("管理");
        rvCart.setLayoutManager(new LinearLayoutManager(mContext));
        cartAdapter = new MallCartAdapter(mContext, mActivity, this, null);
        rvCart.setAdapter(cartAdapter);
        // Select-all copies its new state to every group and every commodity under it, then
        // redraws and recomputes the totals. changeCheckBox is not needed here because all flags
        // now agree with the box.
        cbCart.setOnClickListener(v -> {
            for (int i = 0; i < cartAdapter.getItemCount(); i++) {
                cartAdapter.getData().get(i).setChecked(cbCart.isChecked());
                for (int j = 0; j < cartAdapter.getData().get(i).getCommodityList().size(); j++) {
                    cartAdapter.getData().get(i).getCommodityList().get(j).setChecked(cbCart.isChecked());
                }
            }
            cartAdapter.notifyDataSetChanged();
            changePrice();
        });
        cartAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Reads the group checkbox straight from the bound row; it can be null when that row
            // has no view, and then the click is ignored.
            CheckBox checkBox = (CheckBox) cartAdapter.getViewByPosition(rvCart, position, R.id.cb_cart_top);
            if (view.getId() == R.id.cb_cart_top && checkBox != null) {
                // RecyclerView throws IllegalStateException if notifyDataSetChanged runs during a
                // layout pass, so in that case the update is posted to run after the pass ends.
                if (rvCart.isComputingLayout()) {
                    rvCart.post(() -> {
                        Objects.requireNonNull(cartAdapter.getItem(position)).setChecked(checkBox.isChecked());
                        // A group box checks or unchecks every commodity in that group; select-all
                        // is then re-derived from all groups.
                        for (int i = 0; i < Objects.requireNonNull(cartAdapter.getItem(position)).getCommodityList().size(); i++) {
                            Objects.requireNonNull(cartAdapter.getItem(position)).getCommodityList().get(i).setChecked(checkBox.isChecked());
                        }
                        cartAdapter.notifyDataSetChanged();
                        changeCheckBox();
                        changePrice();
                    });
                } else {
                    Objects.requireNonNull(cartAdapter.getItem(position)).setChecked(checkBox.isChecked());
                    for (int i = 0; i < Objects.requireNonNull(cartAdapter.getItem(position)).getCommodityList().size(); i++) {
                        Objects.requireNonNull(cartAdapter.getItem(position)).getCommodityList().get(i).setChecked(checkBox.isChecked());
                    }
                    cartAdapter.notifyDataSetChanged();
                    changeCheckBox();
                    changePrice();
                }
            }
        });
    }

    @Override
    protected void initData() {
        getMyCart();
    }

    private void getMyCart() {
        // Fetches the cart for the current user id; each success replaces the adapter's list with
        // the server's group list.
        HttpUtil.getMyCart(UserManager.getInstance().getUserId(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getMyCart", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Only code 100 is treated as success; other codes leave the list as it is,
                    // and a body that is not valid JSON only prints a stack trace.
                    if (jsonObject.getInt("code") == 100) {
                        MallCartBean myCartBean = new Gson().fromJson(response.body(), MallCartBean.class);
                        cartAdapter.refreshData(myCartBean.getExtend().getList());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void deleteMyCar() {
        // Sends the "-"-joined ids of checked commodities; on code 100 the cart is fetched again
        // so removed rows disappear.
        HttpUtil.deleteMyCar(getIds(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 100) {
                        showToast("删除成功");
                        getMyCart();
                    } else {
                        showToast("删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Joins the cart ids of checked commodities with "-". Example: checked ids 3 and 7 build "3-7-",
     * which is returned as "3-7".
     */
    private String getIds() {
        // Expects at least one checked commodity, which the delete branch of onViewClicked checks
        // before calling deleteMyCar.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < cartAdapter.getData().size(); i++) {
            for (int j = 0; j < cartAdapter.getData().get(i).getCommodityList().size(); j++) {
                if (cartAdapter.getData().get(i).getCommodityList().get(j).isChecked()) {
                    builder.append(cartAdapter.getData().get(i).getCommodityList().get(j).getId()).append("-");

                }
            }
        }
        String str = builder.toString();

        // drop the trailing "-" separator
        return str.substring(0, str.length() - 1);
    }

    /**
     * Builds one OrderBean for each checked commodity, in group order and then commodity order,
     * for handing to the payment screen.
     */
    private ArrayList<OrderBean> getOrderData() {
        ArrayList<OrderBean> orderBeanArrayList = new ArrayList<>();
        for (int i = 0; i < cartAdapter.getData().size(); i++) {
            for (int j = 0; j < cartAdapter.getData().get(i).getCommodityList().size(); j++) {
                if (cartAdapter.getData().get(i).getCommodityList().get(j).isChecked()) {
                    OrderBean orderBean = new OrderBean(Parcel.obtain());
                    // The stored image path is relative, so a fixed server base is prepended to
                    // form a full URL.
                    String orderImg = "http://203.0.113.10:8080" + cartAdapter.getData().get(i).getCommodityList().get(j).getImg();
                    String orderName = cartAdapter.getData().get(i).getCommodityList().get(j).getCommodityName();
                    String orderStyle = cartAdapter.getData().get(i).getCommodityList().get(j).getProperty();
                    // Express fee and price arrive as strings; Double.parseDouble throws
                    // NumberFormatException if either is not numeric.
                    double orderExpress = Double.parseDouble(cartAdapter.getData().get(i).getCommodityList().get(j).getExpressFee());
                    double orderPrice = Double.parseDouble(cartAdapter.getData().get(i).getCommodityList().get(j).getPrice());
                    int orderNum = cartAdapter.getData().get(i).getCommodityList().get(j).getNumber();
                    int goodsId = cartAdapter.getData().get(i).getCommodityList().get(j).getCommodityId();
                    // The cart row id is kept beside the commodity id so the payment side can
                    // refer to the cart entry.
                    int cartId = cartAdapter.getData().get(i).getCommodityList().get(j).getId();
                    orderBean.setOrderImg(orderImg);
                    orderBean.setOrderName(orderName);
                    orderBean.setOrderStyle(orderStyle);
                    orderBean.setOrderExpress(orderExpress);
                    orderBean.setOrderPrice(orderPrice);
                    orderBean.setOrderNum(orderNum);
                    orderBean.setGoodsId(goodsId);
                    orderBean.setCartId(cartId);
                    orderBeanArrayList.add(orderBean);
                }
            }
        }
        return orderBeanArrayList;
    }

    @OnClick({R.id.iv_left, R.id.tv_cart_settle, R.id.tv_right, R.id.tv_cart_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_cart_settle:
                // The order list is built once for this empty check and again for the bundle
                // below.
                if (getOrderData().isEmpty()) {
                    showToast("请选择商品");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("orderBean", getOrderData());
                bundle.putInt("fromType", 1);
                jumptoWithDataForResult(OrderPayActivity.class, TO_PAY_REQUEST_CODE, bundle);
                break;
            case R.id.tv_right:
                // Parity selects the layout. The first click makes count 1, which hides money,
                // select-all text and settle and shows delete. The second click makes it 2 and
                // restores the settle layout.
                count++;
                if (count % 2 == 1) {
                    tvRight.setText("完成");
                    tvCartAddAll.setVisibility(View.GONE);
                    tvCartMoney.setVisibility(View.GONE);
                    tvCartSettle.setVisibility(View.GONE);
                    tvCartDelete.setVisibility(View.VISIBLE);
                } else {
                    tvRight.setText("管理");
                    tvCartAddAll.setVisibility(View.VISIBLE);
                    tvCartMoney.setVisibility(View.VISIBLE);
                    tvCartSettle.setVisibility(View.VISIBLE);
                    tvCartDelete.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_cart_delete:
                // Deleting with nothing checked only shows a toast, which also keeps getIds from
                // running on an empty selection.
                if (getOrderData().isEmpty()) {
                    showToast("请选择商品");
                    return;
                }
                deleteMyCar();
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TO_PAY_REQUEST_CODE:
                // The cart is reloaded only when the result is OK, carries data and reports hasPay
                // true; cancelling or returning unpaid leaves the list untouched.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    boolean hasPay = data.getBooleanExtra("hasPay", false);
                    if (hasPay) {
                        getMyCart();
                    }
                }
                break;
            default:
        }
    }

    /**
     * Sums price times quantity plus express fee for every checked commodity, so the fee is
     * charged per commodity and not per group. For example, price "12.50" with number 2 and fee
     * "5" adds 30.00. The settle label counts checked commodities, not units.
     */
    @Override
    public void changePrice() {
        int count = 0;
        double price = 0;
        for (int i = 0; i < cartAdapter.getData().size(); i++) {
            for (int j = 0; j < cartAdapter.getData().get(i).getCommodityList().size(); j++) {
                if (cartAdapter.getData().get(i).getCommodityList().get(j).isChecked()) {
                    count++;
                    double goodsPrice = Double.parseDouble(cartAdapter.getData().get(i).getCommodityList().get(j).getPrice());
                    int number = cartAdapter.getData().get(i).getCommodityList().get(j).getNumber();
                    double expressFee = Double.parseDouble(cartAdapter.getData().get(i).getCommodityList().get(j).getExpressFee());
                    price += (goodsPrice * number) + expressFee;
                }
            }
        }
        tvCartMoney.setText(String.format("%.2f", price));
        tvCartSettle.setText(MessageFormat.format("结算({0})", count));
    }

    /**
     * Select-all ends up checked only when every group and every commodity in it is checked; the
     * first unchecked one clears it and stops the scan. With an empty cart no loop runs, so the
     * box becomes checked.
     */
    @Override
    public void changeCheckBox() {
        for (int i = 0; i < cartAdapter.getData().size(); i++) {
            if (!cartAdapter.getData().get(i).isChecked()) {
                cbCart.setChecked(false);
                return;
            }
            for (int j = 0; j < cartAdapter.getData().get(i).getCommodityList().size(); j++) {
                if (!cartAdapter.getData().get(i).getCommodityList().get(j).isChecked()) {
                    cbCart.setChecked(false);
                    return;
                }
            }
        }
        cbCart.setChecked(true);
    }
}
