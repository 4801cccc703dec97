/*
 * Supplier-goods screen with a header and two actions: one opens AddGoodsActivity, the other shows
 * a SubmitGoodsPopWindow. All three clickable ids reach onViewClicked(View), which switches on the
 * view id.
 */
package com.quatalia.xinushop.mine.menu;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.add.AddGoodsActivity;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.pop.SubmitGoodsPopWindow;

/**
 * 我的货源：发布商品，查看交易 / 售后消息
 */
public class SubmitGoodsActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private SubmitGoodsPopWindow submitGoodsPopWindow;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_submit_goods;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setText("我的货源");
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        // Built once here and reused on every tap of tv_goods_msg, so repeated taps show the same
        // popup instance.
        submitGoodsPopWindow = new SubmitGoodsPopWindow(mActivity);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_left, R.id.tv_add_goods, R.id.tv_goods_msg})
    public void onViewClicked(View view) {
        // Only the three ids listed in @OnClick are wired to this method; the default branch does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_add_goods:
                jumpTo(AddGoodsActivity.class);
                break;
            case R.id.tv_goods_msg:
                submitGoodsPopWindow.showPopupWindow();
                break;
            default:
                break;
        }
    }
}
