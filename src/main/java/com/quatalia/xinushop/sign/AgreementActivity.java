/*
 * Shows the user agreement screen. initView styles the shared title bar with a back icon and a
 * green title, initData loads a bundled HTML page into the WebView, and tapping the back icon
 * closes the activity.
 */
package com.quatalia.xinushop.sign;

import android.graphics.Color;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseActivity;

/**
 * 用户协议
 */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_agree)
    WebView wvAgree;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setText("用户协议");
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
    }

    @Override
    protected void initData() {
        wvAgree.loadUrl("file:///android_asset/usercode.html");
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
