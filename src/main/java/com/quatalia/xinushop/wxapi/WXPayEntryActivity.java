/*
 * Receives WeChat SDK callbacks in an activity. Each intent it is given goes to the SDK, which
 * calls back onResp. There a payment response is posted on the default EventBus, and then the
 * activity finishes.
 */
package com.quatalia.xinushop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quatalia.xinushop.event.WXPayResultCodeEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调：把 errCode（0 成功，-1 错误，-2 取消）以 WXPayResultCodeEvent 发给等待结果的页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent just delivered, in the same way that
        // onCreate hands the first intent to the SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses are posted, but the activity finishes after a response of any type.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WXPayResultCodeEvent(baseResp.errCode));
        }
        finish();
    }
}
