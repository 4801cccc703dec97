/*
 * Wallet screen that shows the balance and a bill list, with a recharge button that opens
 * RechargeActivity. Data loads in onResume rather than in initData, so both the balance and the
 * list reload each time the screen comes back. The fetch reads the balance straight from the JSON
 * object and gives the same body to Gson for the list.
 */
package com.quatalia.xinushop.mine.menu;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.TransactionDetailsAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.TransactionBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的钱包：余额、账单明细、去充值
 */
public class WalletActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;

    private TransactionDetailsAdapter detailsAdapter;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setText("我的钱包");
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        rvBill.setLayoutManager(new LinearLayoutManager(mContext));
        // Built with null data and filled by refreshData once getWalletDetail succeeds.
        detailsAdapter = new TransactionDetailsAdapter(null);
        rvBill.setAdapter(detailsAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 充值回来后刷新余额和账单
        getWalletDetail();
    }

    private void getWalletDetail() {
        // Requests page 1, passing both the login token and the user id.
        HttpUtil.getWalletDetailByInfoApi(UserManager.getInstance().getLoginToken(), 1, UserManager.getInstance().getUserId(),
                new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Success here is code 1; any other code leaves the balance and list
                            // unchanged.
                            if (jsonObject.getInt("code") == 1) {
                                // optString falls back to 0.00 when the body has no balance key,
                                // and turns a numeric balance into its string form, so 12.5 shows
                                // as 12.5.
                                tvBalance.setText(jsonObject.optString("balance", "0.00"));
                                TransactionBean bean = new Gson().fromJson(response.body(), TransactionBean.class);
                                // refreshData replaces the adapter's rows, so after each resume
                                // the list shows only page 1.
                                detailsAdapter.refreshData(bean.getPageInfo().getList());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_left, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_recharge:
                jumpTo(RechargeActivity.class);
                break;
            default:
                break;
        }
    }
}
