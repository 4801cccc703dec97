/*
 * Popup that inflates pop_submit_goods and routes clicks on its two message entries to
 * onViewClicked.
 */
package com.quatalia.xinushop.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatalia.xinushop.R;

import razerdp.basepopup.BasePopupWindow;

public class SubmitGoodsPopWindow extends BasePopupWindow {
    private Activity mActivity;

    public SubmitGoodsPopWindow(Context context) {
        super(context);
        // This runs after super(context) has built the content view, so the click bindings can
        // find their ids in it.
        ButterKnife.bind(this, getContentView());
        // The cast throws ClassCastException unless the caller passes an Activity as the context.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_submit_goods);
    }
    
    @OnClick({R.id.tv_after_sale_msg, R.id.tv_transaction_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_transaction_msg://交易消息
                Intent intent = new Intent();
                break;
            case R.id.tv_after_sale_msg://售后消息
                intent = new Intent();
                break;
        }
    }
}
