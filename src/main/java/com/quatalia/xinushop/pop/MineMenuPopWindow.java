/*
 * Shows the pop_mine_menu popup as a shortcut menu of personal pages. The constructor keeps the
 * context as an Activity and binds the clicks through ButterKnife. Each of the seven entries in
 * onViewClicked starts its own activity from that Activity and then dismisses the popup.
 */
package com.quatalia.xinushop.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.find.mall.MallCartActivity;
import com.quatalia.xinushop.mine.menu.CouponActivity;
import com.quatalia.xinushop.mine.menu.SubmitGoodsActivity;
import com.quatalia.xinushop.mine.menu.SystemMsgActivity;
import com.quatalia.xinushop.mine.menu.VerifyActivity;
import com.quatalia.xinushop.mine.menu.WalletActivity;
import com.quatalia.xinushop.mine.menu.order.OrderActivity;

import razerdp.basepopup.BasePopupWindow;

public class MineMenuPopWindow extends BasePopupWindow {
    private Activity mActivity;

    public MineMenuPopWindow(Context context) {
        super(context);
        // The cast needs an Activity context or throws ClassCastException; running it before
        // binding is harmless here because no bound field is read during construction.
        mActivity= (Activity) context;
        ButterKnife.bind(this, getContentView());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_mine_menu);
    }

    /**
     * Every listed id reaches this method through the binding class and is matched by view id; no
     * entry passes extras, and ids outside the annotation never arrive, so default only covers the
     * impossible case.
     */
    @OnClick({R.id.tv_wallet, R.id.tv_system_msg, R.id.tv_cart, R.id.tv_order, R.id.tv_coupon, R.id.tv_verify, R.id.tv_goods_with_me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wallet://我的钱包
                mActivity.startActivity(new Intent(mActivity, WalletActivity.class));
                dismiss();
                break;
            case R.id.tv_system_msg://系统消息
                mActivity.startActivity(new Intent(mActivity, SystemMsgActivity.class));
                dismiss();
                break;
            case R.id.tv_cart://我的购物车
                mActivity.startActivity(new Intent(mActivity, MallCartActivity.class));
                dismiss();
                break;
            case R.id.tv_order://我的交易单
                mActivity.startActivity(new Intent(mActivity, OrderActivity.class));
                dismiss();
                break;
            case R.id.tv_coupon://我的优惠券
                mActivity.startActivity(new Intent(mActivity, CouponActivity.class));
                dismiss();
                break;
            case R.id.tv_verify://认证中心
                mActivity.startActivity(new Intent(mActivity, VerifyActivity.class));
                dismiss();
                break;
            case R.id.tv_goods_with_me://我的货源
                mActivity.startActivity(new Intent(mActivity, SubmitGoodsActivity.class));
                dismiss();
                break;
            default:
                break;
        }
    }
}
