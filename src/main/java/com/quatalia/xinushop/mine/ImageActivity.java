/*
 * Shows one avatar image at full size from a URL passed in the intent, and closes when the image
 * is tapped.
 */
package com.quatalia.xinushop.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseActivity;

/**
 * Activity——查看头像大图页面
 */
public class ImageActivity extends BaseActivity {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String headUrl;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_image;
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            // Without extras, headUrl stays null and is still handed to Glide.
            headUrl = extras.getString("headUrl");
        }
        // If loading fails, Glide shows the bundled default head drawable instead.
        Glide.with(mContext).load(headUrl).error(R.drawable.headsculpture).into(ivImg);
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        // The title is hidden, so the screen shows only the back icon and the image.
        tvTitle.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_img)
    public void onViewClicked() {
        finish();
    }
}
