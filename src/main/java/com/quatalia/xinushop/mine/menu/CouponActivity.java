/*
 * Coupon screen that only sets up a header: initView styles the back arrow and title, and a tap on
 * the arrow closes the activity. initData loads nothing, and initView reads ivLeft and tvTitle, so
 * the view binding must have run before it.
 */
package com.quatalia.xinushop.mine.menu;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseActivity;

/**
 * 我的优惠券
 */
public class CouponActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setText("我的优惠券");
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
