/*
 * About screen: initView sets up the header, and initData reads this app's version name from
 * PackageManager and shows it after a prefix in tvVersion. The back arrow closes the screen.
 */
package com.quatalia.xinushop.mine.setting;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseActivity;

/**
 * 关于我们：应用名称和版本
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setText("关于我们");
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
    }

    @Override
    protected void initData() {
        try {
            // Flag 0 asks for no extra package details. If the lookup throws, the catch only
            // prints the stack trace and tvVersion keeps its layout text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersion.setText("版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
