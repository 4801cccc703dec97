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

/**
 * Personal-menu popup. Each entry opens one activity with no extras and then closes the menu.
 */
public class MineMenuPopWindow extends BasePopupWindow {
    private Activity mActivity;

    public MineMenuPopWindow(Context context) {
        super(context);
        // The context must be an Activity, or the cast throws. Every entry starts its activity
        // from it.
        mActivity= (Activity) context;
        ButterKnife.bind(this, getContentView());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_mine_menu);
    }

    /**
     * All seven ids must exist in pop_mine_menu. The binding requires each one and throws if any
     * is absent.
     */
    @OnClick({R.id.tv_wallet, R.id.tv_system_msg, R.id.tv_cart, R.id.tv_order, R.id.tv_coupon, R.id.tv_verify, R.id.tv_goods_with_me})
    public void onViewClicked(View view) {
        // Each case starts its activity first and dismisses afterwards. Unknown ids do nothing.
        switch (view.getId()) {
            case R.id.tv_wallet://我的钱包
                Intent intent1 = new Intent(mActivity, WalletActivity.class);
                mActivity.startActivity(intent1);
                dismiss();
                break;
            case R.id.tv_system_msg://系统消息
                Intent intent2 = new Intent(mActivity, SystemMsgActivity.class);
                mActivity.startActivity(intent2);
                dismiss();
                break;
            case R.id.tv_cart://我的购物车
                Intent intent3 = new Intent(mActivity, MallCartActivity.class);
                mActivity.startActivity(intent3);
                dismiss();
                break;
            case R.id.tv_order://我的交易单
                Intent intent4 = new Intent(mActivity, OrderActivity.class);
                mActivity.startActivity(intent4);
                dismiss();
                break;
            case R.id.tv_coupon://我的优惠券
                Intent intent5 = new Intent(mActivity, CouponActivity.class);
                mActivity.startActivity(intent5);
                dismiss();
                break;
            case R.id.tv_verify://认证中心
                Intent intent6 = new Intent(mActivity, VerifyActivity.class);
                mActivity.startActivity(intent6);
                dismiss();
                break;
            case R.id.tv_goods_with_me://我的货源
                Intent intent7 = new Intent(mActivity, SubmitGoodsActivity.class);
                mActivity.startActivity(intent7);
                dismiss();
                break;
            default:
                break;
        }
    }
}
