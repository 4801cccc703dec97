/*
 * Lets the user recharge a balance with Alipay or WeChat Pay. The user picks a preset or custom
 * amount and a payment method, and the recharge tap creates an order, numbered by the current
 * time, through appRecharge. The server's answer carries the SDK payload for the chosen method.
 * Alipay runs on a worker thread and reports to handlerMsg, while WeChat Pay reports through an
 * event to onWXPayResultCodeEvent. Both success paths call checkBill with the stored order number.
 */
package com.quatalia.xinushop.mine.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.ChooseMoneyAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.AliPayOrderPayBean;
import com.quatalia.xinushop.bean.WXPayOrderBean;
import com.quatalia.xinushop.event.WXPayResultCodeEvent;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.EditInputFilter;
import com.quatalia.xinushop.utils.alipay.PayResult;

import java.util.Arrays;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值界面
 */
public class RechargeActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_recharge)
    RecyclerView rvRecharge;
    @BindView(R.id.iv_pay_order_ali)
    ImageView ivPayOrderAli;
    @BindView(R.id.iv_pay_order_wx)
    ImageView ivPayOrderWx;
    @BindView(R.id.et_balance)
    EditText etBalance;
    @BindView(R.id.ll_recharge)
    LinearLayout llRecharge;
    private ChooseMoneyAdapter chooseMoneyAdapter;
    /**
     * The last entry is not a number. Choosing it shows the custom-amount box, and getMoney then
     * reads that box instead of parsing the label.
     */
    private String[] money = {"100", "200", "300", "500", "800", "其他金额"};

    /**
     * payType is read when the order is sent and again in the callback, where it picks which SDK
     * bean the response is parsed into.
     */
    private int payType = 50;//支付类型,50支付宝;22微信
    /**
     * -1 means no amount has been picked yet; getMoney turns that into 0, and the recharge tap
     * rejects it.
     */
    private int chooseMoneyPosition = -1;
    /**
     * This is the what code of the handler message that carries the Alipay result map.
     */
    private static final int ALI_PAY_RESULT = 100;

    private IWXAPI api;
    /**
     * Set on each recharge tap and read later by checkBill, after the payment app answers. A new
     * tap before then replaces the number that will be checked.
     */
    private long orderId;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        tvTitle.setText("充值中心");

        InputFilter[] inputFilters = {new EditInputFilter()};
        etBalance.setFilters(inputFilters);
        rvRecharge.setLayoutManager(new GridLayoutManager(mContext, 3));
        chooseMoneyAdapter = new ChooseMoneyAdapter(Arrays.asList(money));
        rvRecharge.setAdapter(chooseMoneyAdapter);
        chooseMoneyAdapter.setOnItemClickListener((adapter, view, position) -> {
            chooseMoneyPosition = position;
            chooseMoneyAdapter.setCurPosition(position);
            // Tapping the last cell shows the custom box, and any other cell hides it. Typed text
            // is kept but is ignored until the last cell is chosen again.
            if (position == money.length - 1) {
                llRecharge.setVisibility(View.VISIBLE);
            } else {
                llRecharge.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_recharge;
    }

    @OnClick({R.id.iv_left, R.id.ll_pay_order_wx, R.id.ll_pay_order_ali, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_pay_order_wx:
                // After either tap, one check icon shows and the other hides, matching payType.
                payType = 22;
                ivPayOrderAli.setVisibility(View.GONE);
                ivPayOrderWx.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_pay_order_ali:
                payType = 50;
                ivPayOrderAli.setVisibility(View.VISIBLE);
                ivPayOrderWx.setVisibility(View.GONE);
                break;
            case R.id.tv_recharge:
                // Zero covers no selection, an empty custom box and text that cannot be parsed,
                // since getMoney maps all of them to 0.
                if (getMoney() == 0) {
                    showToast("请选择或输入充值金额");
                    return;
                }
                orderId = System.currentTimeMillis();
                appRecharge(orderId);
                break;
        }
    }

    private float getMoney() {
        // Returns a preset parsed from its label, the custom box when the last cell is chosen, or
        // 0. For example, position 1 gives 200.0, and a custom box holding "12.5" gives 12.5.
        float getMoney = 0;
        if (chooseMoneyPosition != -1) {
            if (chooseMoneyPosition != (money.length - 1)) {
                getMoney = Float.parseFloat(money[chooseMoneyPosition]);
            } else {
                try {
                    getMoney = Float.parseFloat(etBalance.getText().toString());
                } catch (NumberFormatException e) {
                    // 未输入有效金额时按 0 处理
                    getMoney = 0;
                }
            }
        }
        return getMoney;
    }

    private void appRecharge(long orderNo) {
        // The amount is sent multiplied by 100: a 200 preset goes out as 20000.0, and 12.5 goes
        // out as 1250.0. checkBill later uses the order number passed here.
        HttpUtil.appRecharge(UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(), payType, 100 * getMoney(), orderNo, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("appRecharge", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    // Only code 100 starts a payment; any other code does nothing visible.
                    if (code == 100) {
                        if (payType == 50) {
                            AliPayOrderPayBean aliPayOrderPayBean = new Gson().fromJson(response.body(), AliPayOrderPayBean.class);
                            alipay(aliPayOrderPayBean.getExtend().getSdk());
                        } else if (payType == 22) {
                            WXPayOrderBean wxPayOrderBean = new Gson().fromJson(response.body(), WXPayOrderBean.class);
                            wxPay(wxPayOrderBean.getExtend().getSdk());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies the server's signed fields unchanged into a PayReq and hands it to the WeChat app
     * through api. The outcome arrives later as a WXPayResultCodeEvent.
     */
    private void wxPay(WXPayOrderBean.ExtendBean.SdkBean wxpay) {
        PayReq req = new PayReq();
        req.appId = wxpay.getAppid();
        req.partnerId = wxpay.getPartnerid();
        req.prepayId = wxpay.getPrepayid();
        req.nonceStr = wxpay.getNoncestr();
        req.timeStamp = wxpay.getTimestamp();
        req.packageValue = wxpay.getPackageX();
        req.sign = wxpay.getSign();
        api.sendReq(req);
    }

    private void alipay(String sdk) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // sent back through mHandle to handlerMsg.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(sdk, true);
            Log.i("msp", result.toString());

            Message msg = new Message();
            msg.what = ALI_PAY_RESULT;
            msg.obj = result;
            mHandle.sendMessage(msg);
        };
        new Thread(payRunnable).start();
    }
    @Override
    protected boolean handlerMsg(Message msg) {
        switch (msg.what) {
            case ALI_PAY_RESULT: {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                Log.i("resultStatus==" + resultStatus, payResult.toString());
                // Only status "9000" goes on to confirm the order with the server; any other
                // status shows the failure toast.
                if (resultStatus.equals("9000")) {
                    //成功
                    checkBill();
                } else {
                    showToast("充值失败");
                }
            }
            break;
        }
        // The Alipay case, like every other message, is also passed on to the superclass.
        return super.handlerMsg(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPayResultCodeEvent(WXPayResultCodeEvent wxPayResultCodeEvent) {
        // Only code 0 counts as success; any other value shows the failure toast.
        if (wxPayResultCodeEvent.getCode() == 0) {
            checkBill();
        } else {
            showToast("充值失败");
        }
    }

    private void checkBill() {
        // Checks the order from the last recharge tap, and the toast text comes from extend.msg in
        // the reply. On code 100 the result intent carries hasPay true and the activity closes;
        // other codes keep the screen open.
        HttpUtil.checkBill(String.valueOf(orderId), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("checkBill", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    if (code == 100) {
                        JSONObject extend = jsonObject.getJSONObject("extend");
                        String msg = extend.getString("msg");
                        showToast(msg);
                        Intent intent = new Intent();
                        intent.putExtra("hasPay", true);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
