/*
 * Runs the splash screen, which one second after setup checks the stored first-launch flag. On a
 * first launch it shows the consent popup; otherwise it starts a countdown. When the countdown
 * ends or the skip text is tapped, it routes to the intro, login or main screen. Both paths go
 * through handlerMsg on the shared mHandle: message 102 does the flag check and TIME_COUNT drives
 * each tick. The popup's agree button joins the countdown path by queuing the first tick.
 */
package com.quatalia.xinushop.launcher;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatalia.xinushop.MainActivity;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.sign.AgreementActivity;
import com.quatalia.xinushop.sign.LoginActivity;
import com.quatalia.xinushop.utils.SPUtil;

import java.text.MessageFormat;

import razerdp.basepopup.BasePopupWindow;

/**
 * Activity——启动页面
 */
public class LauncherActivity extends BaseActivity {

    @BindView(R.id.tv_launcher_jump)
    TextView tvLauncherJump;
    private int count = 3; //倒计时次数
    private static final int TIME_COUNT = 1;
    private ShowPop showPop;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Created up front so message 102 can show it; its constructor binds the popup's views.
        showPop = new ShowPop(this);
        mHandle.sendEmptyMessageDelayed(102, 1000);
    }

    @OnClick(R.id.tv_launcher_jump)
    public void onViewClicked() {
        jump();
    }

    @Override
    protected boolean handlerMsg(Message msg) {
        switch (msg.what) {
            case TIME_COUNT:
                // Trace with count 3: ticks one second apart show 跳过3, 跳过2 and 跳过1. The fourth
                // tick finds count 0 and calls jump, about four seconds after the first tick was
                // queued.
                if (count > 0) {
                    tvLauncherJump.setText(MessageFormat.format("跳过{0}", count));
                    count--;
                    mHandle.sendEmptyMessageDelayed(TIME_COUNT, 1000);
                } else {
                    jump();
                }
                break;
            case 102:
                // The flag defaults to true when never written, so a fresh install gets the popup;
                // LauncherFirstActivity is what sets it false.
                if (SPUtil.getBoolean(mContext, "first_launcher", true)) {
                    showPop.showPopupWindow();
                } else {
                    mHandle.sendEmptyMessageDelayed(TIME_COUNT, 1000);
                }
                break;
        }
        return super.handlerMsg(msg);
    }

    private void jump() {
        // If the flag is still true the intro was never completed, so the user goes there first.
        // Otherwise an empty or absent stored token sends them to login.
        if (SPUtil.getBoolean(mContext, "first_launcher", true)) {
            jumpTo(LauncherFirstActivity.class);
            finish();
        } else {
            if (TextUtils.isEmpty(SPUtil.getString(mContext, "token", ""))) {
                jumpTo(LoginActivity.class);
                finish();
            } else {
                jumpTo(MainActivity.class);
                finish();
            }
        }
    }

    public class ShowPop extends BasePopupWindow {

        public ShowPop(Context context) {
            super(context);
            ButterKnife.bind(this, getContentView());
        }

        @Override
        public View onCreateContentView() {
            return createPopupById(R.layout.pop_show);
        }

        @OnClick({R.id.tv_read, R.id.tv_agree, R.id.tv_not_agree})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_agree:
                    mHandle.sendEmptyMessageDelayed(TIME_COUNT, 1000);
                    dismiss();
                    break;
                case R.id.tv_not_agree:
                    System.exit(0);
                    break;
                case R.id.tv_read:
                    jumpTo(AgreementActivity.class);
                    break;
            }
        }
    }
}
