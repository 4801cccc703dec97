/*
 * Shows an order confirmation screen and starts payment through Alipay or WeChat. initData reads
 * the orders from the intent extras and sums their total. It also collects either cart ids
 * (fromType 1) or one item's count, goods id and style (fromType 2). It then fetches the address
 * list to preload the default address. The pay button posts the order with the chosen addressId
 * and payWay, and a response code of 100 hands the returned SDK data to alipay or wxPay. The
 * Alipay result returns as a handler message and the WeChat result as an event; both end in the
 * same dialog.
 */
package com.quatalia.xinushop.find.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.OrderPayAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.AliPayOrderPayBean;
import com.quatalia.xinushop.bean.AllAddressBean;
import com.quatalia.xinushop.bean.OrderBean;
import com.quatalia.xinushop.bean.WXPayOrderBean;
import com.quatalia.xinushop.event.WXPayResultCodeEvent;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.mine.menu.order.OrderActivity;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.alipay.PayResult;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class OrderPayActivity extends BaseActivity {

    /**
     * The what value of the Alipay result message, so handlerMsg can tell it apart from other
     * messages.
     */
    private static final int ALI_PAY_RESULT = 100;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sure_order_pay_type)
    TextView tvSureOrderPayType;
    @BindView(R.id.rv_pay_order)
    RecyclerView rvPayOrder;
    @BindView(R.id.tv_pay_order_money)
    TextView tvPayOrderMoney;
    @BindView(R.id.tv_pay_order_name)
    TextView tvPayOrderName;
    @BindView(R.id.tv_pay_order_tel)
    TextView tvPayOrderTel;
    @BindView(R.id.tv_pay_order_address)
    TextView tvPayOrderAddress;
    /**
     * Running total of all order lines, built in initData; it is only displayed and is not part of
     * either submit request.
     */
    private double price = 0;
    private PayPopWindow payPopWindow;
    /**
     * Cart ids joined with a trailing comma, such as "12,15,"; submitOrderApi strips the last
     * character before sending.
     */
    private String cartId;
    /**
     * Stays 0 until an address is loaded or picked, and the pay button refuses to submit while it
     * is 0.
     */
    private int addressId;
    /**
     * 50 selects the Alipay path and 22 the WeChat path throughout the class; starting at 50 means
     * Alipay is preselected.
     */
    private int payWay = 50;
    private IWXAPI api;
    /**
     * Chooses which submitOrderApi request is sent: 1 for cart orders, 2 for a direct purchase;
     * any other value sends nothing.
     */
    private int fromType;
    private int buyCount;
    private int goodsId;
    private String style;


    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initView() {


        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        tvTitle.setText("确认订单");

        // Shows the label for the starting payWay before the popup is ever opened.
        tvSureOrderPayType.setText(getPayType(payWay));

        // wxPay later uses this handle to pass the signed request to WeChat.
        api = WXAPIFactory.createWXAPI(OrderPayActivity.this,
                "YOUR_WECHAT_APP_ID");

    }

    @Override
    protected void initData() {

        Bundle extras = getIntent().getExtras();
        // Without extras, nothing is listed, price stays 0 and cartId stays null, but the popup
        // and the address fetch below still run.
        if (extras != null) {
            fromType = extras.getInt("fromType");

            ArrayList<OrderBean> orderBeans = extras.getParcelableArrayList("orderBean");

            rvPayOrder.setLayoutManager(new LinearLayoutManager(mContext));
            OrderPayAdapter mOrderPayAdapter = new OrderPayAdapter(mContext, orderBeans);
            rvPayOrder.setAdapter(mOrderPayAdapter);

            if (orderBeans != null) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < orderBeans.size(); i++) {
                    double orderPrice = orderBeans.get(i).getOrderPrice();
                    int orderNum = orderBeans.get(i).getOrderNum();

                    // BigDecimal keeps the sum exact. For lines of 0.1 x 3 and 1.2 x 1, plain
                    // doubles give 0.30000000000000004 for the first product, while this gives 0.3
                    // and then 1.5 in total.
                    price = BigDecimal.valueOf(price).add(BigDecimal.valueOf(orderPrice).multiply(BigDecimal.valueOf(orderNum))).doubleValue();
                    // For fromType 2, each pass overwrites buyCount, goodsId and style, so the
                    // values that are sent come from the last bean in the list.
                    if (fromType == 1) {
                        sb.append(orderBeans.get(i).getCartId());
                        sb.append(",");
                    } else if (fromType == 2) {
                        buyCount = orderBeans.get(i).getOrderNum();
                        goodsId = orderBeans.get(i).getGoodsId();
                        style = orderBeans.get(i).getOrderStyle();

                    }

                }
                // Cart ids 12 and 15 give "12,15," here.
                cartId = sb.toString();


            }
            // %s prints the double's own text, so a total of 1.5 shows as "￥1.5".
            tvPayOrderMoney.setText(String.format("￥%s", price));


        }


        payPopWindow = new PayPopWindow(mActivity);

        // Preloads the default address so the user does not have to pick one before paying.
        getAddressList();

    }

    private void getAddressList() {
        HttpUtil.getAddressList(UserManager.getInstance().getLoginToken(),
                UserManager.getInstance().getUserId(), new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Log.i("getAddressList", response.body());

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            // Only code 1 counts as success here; otherwise the address fields
                            // stay empty and addressId stays 0.
                            if (code == 1) {
                                AllAddressBean allAddressBean = new Gson().fromJson(response.body(), AllAddressBean.class);


                                // An empty list leaves addressId at 0, so paying stays blocked
                                // until the user picks an address.
                                if (allAddressBean.getAddressList() == null || allAddressBean.getAddressList().isEmpty())
                                    return;
                                for (int i = 0; i < allAddressBean.getAddressList().size(); i++) {
                                    // Every address flagged as default is applied in turn, so if
                                    // several are flagged, the last one wins.
                                    if (allAddressBean.getAddressList().get(i).getIsDefaultAddress() == 1) {
                                        tvPayOrderName.setText(allAddressBean.getAddressList().get(i).getConsignee());
                                        tvPayOrderTel.setText(allAddressBean.getAddressList().get(i).getContactWay());
                                        // The parts are joined with no separators, in the order
                                        // province, city, district, then street address.
                                        tvPayOrderAddress.setText(MessageFormat.format("{0}{1}{2}{3}", allAddressBean.getAddressList().get(i).getProvince(), allAddressBean.getAddressList().get(i).getCity(), allAddressBean.getAddressList().get(i).getDistrict(), allAddressBean.getAddressList().get(i).getContactAddress()));
                                        addressId = allAddressBean.getAddressList().get(i).getUserAddressID();
                                    }
                                }

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_left, R.id.rl_pay_address, R.id.rl_pay_type, R.id.tv_pay_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_pay_address:
                // Request code 1 is matched in onActivityResult to receive the picked address.
                jumptoForResult(AddressManagerActivity.class, 1);
                break;
            case R.id.rl_pay_type:
                payPopWindow.showPopupWindow();
                break;
            case R.id.tv_pay_order:

                // 0 here means neither the default lookup nor the picker has supplied an address.
                if (addressId == 0) {
                    showToast("收货地址不能为空");
                    return;
                }


                submitOrderApi();

                break;
        }
    }

    private void submitOrderApi() {

        if (fromType == 1) {
            // Drops the trailing comma added in initData, so "12,15," becomes "12,15".
            String orderId = cartId.substring(0, cartId.length() - 1);

            HttpUtil.submitOrderApi(UserManager.getInstance().getLoginToken(),
                    UserManager.getInstance().getUserId(), addressId, payWay, orderId, fromType, new HttpDataCallBack(mActivity) {
                        @Override
                        public void onSuccess(Response<String> response) {

                            Log.i("submitOrderApi", response.body());


                            try {
                                JSONObject jsonObject = new JSONObject(response.body());

                                int code = jsonObject.getInt("code");

                                // Only code 100 starts payment. Other codes are just logged, and a
                                // body that is not valid JSON only prints a stack trace.
                                if (code == 100) {

                                    // payWay is read when the response arrives, and it decides
                                    // whether the body is parsed as an Alipay bean or a WeChat
                                    // bean.
                                    if (payWay == 50) {
                                        AliPayOrderPayBean aliPayOrderPayBean = new Gson().fromJson(response.body(), AliPayOrderPayBean.class);
                                        alipay(aliPayOrderPayBean.getExtend().getSdk());
                                    } else if (payWay == 22) {
                                        WXPayOrderBean wxPayOrderBean = new Gson().fromJson(response.body(), WXPayOrderBean.class);
                                        wxPay(wxPayOrderBean.getExtend().getSdk());

                                    }
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

        } else if (fromType == 2) {


            // A direct purchase sends the single item's count, goods id and style, with an empty
            // string in the slot after style.
            HttpUtil.submitOrderApi(UserManager.getInstance().getLoginToken(),
                    UserManager.getInstance().getUserId(), addressId, payWay, buyCount, goodsId, style, "", fromType, new HttpDataCallBack(mActivity) {
                        @Override
                        public void onSuccess(Response<String> response) {

                            Log.i("submitOrderApi", response.body());


                            try {
                                JSONObject jsonObject = new JSONObject(response.body());

                                int code = jsonObject.getInt("code");

                                if (code == 100) {

                                    if (payWay == 50) {
                                        AliPayOrderPayBean aliPayOrderPayBean = new Gson().fromJson(response.body(), AliPayOrderPayBean.class);
                                        alipay(aliPayOrderPayBean.getExtend().getSdk());
                                    } else if (payWay == 22) {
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


    }

    /**
     * Copies the server-signed fields into a PayReq unchanged and hands it to WeChat through api.
     * This returns before payment finishes; the outcome is handled in onWXPayResultCodeEvent.
     */
    private void wxPay(WXPayOrderBean.ExtendBean.SdkBean sdkBean) {


        PayReq req = new PayReq();

        req.appId = sdkBean.getAppid();
        req.partnerId = sdkBean.getPartnerid();//商户号
        req.prepayId = sdkBean.getPrepayid(); //预支付交易会话ID
        req.nonceStr = sdkBean.getNoncestr(); //随机字符串
        req.timeStamp = sdkBean.getTimestamp(); //时间戳
        req.packageValue = sdkBean.getPackageX();
        req.sign = sdkBean.getSign();//签名
        api.sendReq(req);


    }

    private void alipay(String sdk) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its result
        // map to mHandle instead of touching views here.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(OrderPayActivity.this);
            Map<String, String> result = alipay.payV2(sdk, true);
            Log.i("msp", result.toString());

            Message msg = new Message();
            msg.what = ALI_PAY_RESULT;
            msg.obj = result;
            mHandle.sendMessage(msg);
        };

        new Thread(payRunnable).start();
    }

    /**
     * 支付宝支付后跳转
     */
    @Override
    protected boolean handlerMsg(Message message) {
        // Reacts only to the ALI_PAY_RESULT message, which is the kind alipay posts.
        if (message.what == ALI_PAY_RESULT) {
            // message.obj holds the result map posted by the payment thread; PayResult wraps it so
            // the status can be read.
            PayResult payResult = new PayResult((Map<String, String>) message.obj);
            String resultStatus = payResult.getResultStatus();
            Log.e("resultStatus==" + resultStatus, payResult.toString());


            // Only status "9000" gets the success text; every other status gets the failure text
            // and the order-center prompt.
            String result = resultStatus.equals("9000") ? "支付成功" : "支付失败";


            String title = resultStatus.equals("9000") ? "前往订单中心" : "前往订单中心查看订单状态";

            new AlertDialog.Builder(mActivity)
                    .setMessage(result)
                    .setNegativeButton("留下来继续购物", (di, which) -> {
                        Intent intent = new Intent();
                        intent.putExtra("hasPay", true);
                        setResult(RESULT_OK, intent);
                        di.dismiss();
                        finish();
                    }).setPositiveButton(title, (di, which) -> {
                        // Opens the order list without finishing this screen.
                        jumpTo(OrderActivity.class);
                    }
            ).create().show();
        }
        // Every message is still passed on to the base handler, including the Alipay one.
        return super.handlerMsg(message);
    }

    /**
     * 微信支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPayResultCodeEvent(WXPayResultCodeEvent wxPayResultCodeEvent) {
        // Code 0 counts as success and anything else as failure; the dialog that follows matches
        // the Alipay one. ThreadMode.MAIN lets the dialog be built here directly.
        int code = wxPayResultCodeEvent.getCode();
        String result = code == 0 ? "支付成功" : "支付失败";


        String title = code == 0 ? "前往订单中心" : "前往订单中心查看订单状态";

        new AlertDialog.Builder(mActivity)
                .setMessage(result)
                .setNegativeButton("留下来继续购物", (di, which) -> {
                    Intent intent = new Intent();
                    intent.putExtra("hasPay", true);
                    setResult(RESULT_OK, intent);
                    di.dismiss();
                    finish();
                }).setPositiveButton(title, (di, which) -> {
                    jumpTo(OrderActivity.class);
                }
        ).create().show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker reply with request code 1 and RESULT_OK replaces the address, so
        // cancelling the picker keeps the earlier one.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            if (data != null) {
                // The picker returns the chosen address as a Serializable extra, and its id
                // becomes the addressId that is submitted.
                AllAddressBean.AddressListBean addressListBean = (AllAddressBean.AddressListBean) data.getSerializableExtra("addressBean");
                tvPayOrderName.setText(addressListBean.getConsignee());
                tvPayOrderTel.setText(addressListBean.getContactWay());
                tvPayOrderAddress.setText(MessageFormat.format("{0}{1}{2}{3}", addressListBean.getProvince(), addressListBean.getCity(), addressListBean.getDistrict(), addressListBean.getContactAddress()));
                addressId = addressListBean.getUserAddressID();

            }

        }
    }

    /**
     * Declared as an inner class so its clicks can set the outer payWay and its dismissal can
     * refresh the outer pay-type label.
     */
    public class PayPopWindow extends BasePopupWindow {

        @BindView(R.id.iv_pay_order_ali)
        ImageView ivPayOrderAli;
        @BindView(R.id.iv_pay_order_wx)
        ImageView ivPayOrderWx;

        PayPopWindow(Context context) {
            super(context);
            // Binds the two check icons and the two row clicks found inside the popup's content
            // view.
            ButterKnife.bind(PayPopWindow.this, getContentView());
        }

        @Override
        public View onCreateContentView() {
            return createPopupById(R.layout.pop_pay_order);
        }

        @OnClick({R.id.ll_pay_order_ali, R.id.ll_pay_order_wx})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.ll_pay_order_ali:

                    // Setting payWay and showing only the Alipay check keeps the popup's mark in
                    // step with the choice; dismiss then triggers onDismiss.
                    payWay = 50;
                    ivPayOrderAli.setVisibility(View.VISIBLE);
                    ivPayOrderWx.setVisibility(View.GONE);
                    dismiss();
                    break;
                case R.id.ll_pay_order_wx:

                    // Same steps for WeChat: payWay becomes 22 and only the WeChat check stays
                    // visible.
                    payWay = 22;
                    ivPayOrderAli.setVisibility(View.GONE);
                    ivPayOrderWx.setVisibility(View.VISIBLE);
                    dismiss();

                    break;
            }
        }

        @Override
        public void onDismiss() {
            super.onDismiss();
            // The label is refreshed on every dismissal, even one without a choice, which just
            // rewrites the same text.
            tvSureOrderPayType.setText(getPayType(payWay));
        }
    }

    /**
     * Maps 50 to the Alipay label and 22 to the WeChat label; any other value gives an empty
     * string.
     */
    private String getPayType(int payWay) {
        String tempPayWay = "";

        if (payWay == 50) {
            tempPayWay = "支付宝";
        } else if (payWay == 22) {
            tempPayWay = "微信";
        }
        return tempPayWay;
    }
}
