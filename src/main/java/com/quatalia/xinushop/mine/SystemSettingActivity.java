/*
 * Runs the system settings screen. initView styles the title bar and ties a CheckBox to the stored
 * boolean is_only_wifi_watch_video, and onViewClicked dispatches every tap by view id. Most rows
 * open another activity, and two show popups that are created on first use and then reused. One
 * row confirms and clears the cache, and logout clears stored credentials before opening the login
 * screen. The layout id comes from getContentViewLayout, and SystemSettingActivity_ViewBinding
 * does the click wiring.
 */
package com.quatalia.xinushop.mine;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.act.SysitemActivity;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.im.JMessageManager;
import com.quatalia.xinushop.mine.setting.AboutUsActivity;
import com.quatalia.xinushop.mine.setting.ChangePasswordActivity;
import com.quatalia.xinushop.mine.setting.ChangePhoneNumActivity;
import com.quatalia.xinushop.mine.setting.PersonInfoActivity;
import com.quatalia.xinushop.pop.CommonPopWindow;
import com.quatalia.xinushop.pop.PromoteSettingPopWindow;
import com.quatalia.xinushop.sign.AgreementActivity;
import com.quatalia.xinushop.sign.LoginActivity;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.AppManager;
import com.quatalia.xinushop.utils.ClearCacheUtil;
import com.quatalia.xinushop.utils.SPUtil;

/**
 * 系统设置
 */
public class SystemSettingActivity extends BaseActivity {

  @BindView(R.id.iv_left)
  ImageView ivLeft;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.cb_is_wifi_setting)
  CheckBox cbIsWifiSetting;
  /**
   * Created lazily on the first promote-setting tap and reused for later taps.
   */
  private PromoteSettingPopWindow promoteSettingPopWindow;
  /**
   * Created and given its share content on the first share tap; later taps only show it again.
   */
  private CommonPopWindow commonPopWindow;

  /**
   * Nothing to load here; the only stored state this screen reads is read in initView.
   */
  @Override
  protected void initData() {

  }

  @Override
  protected void initView() {
    ivLeft.setImageResource(R.drawable.wode_return);
    tvTitle.setTextColor(Color.parseColor("#BBE417"));

    tvTitle.setText("系统设置");

    // Shows the stored choice; until one is stored it is on, as sign-in sets it.
    cbIsWifiSetting.setChecked(SPUtil.getBoolean(mContext, "is_only_wifi_watch_video", true));
    // Registered after setChecked, so restoring the stored value does not fire the listener and
    // write it back; each later toggle stores the new state.
    cbIsWifiSetting.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        SPUtil.putBoolean(mContext, "is_only_wifi_watch_video", true);
      } else {
        SPUtil.putBoolean(mContext, "is_only_wifi_watch_video", false);
      }
    });
  }

  @Override
  protected int getContentViewLayout() {
    return R.layout.activity_system_setting;
  }

  @OnClick({
      R.id.iv_left,
      R.id.rl_user_info_setting,
      R.id.rl_change_phone_setting,
      R.id.rl_change_pwd_setting,
      R.id.rl_promote_setting,
      R.id.rl_msg_promote,
      R.id.rl_feedback_setting,
      R.id.rl_share_setting,
      R.id.rl_clean_setting,
      R.id.rl_protocol_setting,
      R.id.rl_about_us_setting,
      R.id.tv_logout,
  })
  public void onViewClicked(View view) {
    // Only the ids listed in @OnClick reach this method, and the switch has no default branch.
    switch (view.getId()) {
      case R.id.iv_left:
        finish();
        break;
      case R.id.rl_user_info_setting:
        jumpTo(PersonInfoActivity.class);
        break;
      case R.id.rl_change_phone_setting:
        jumpTo(ChangePhoneNumActivity.class);
        break;
      case R.id.rl_change_pwd_setting:
        jumpTo(ChangePasswordActivity.class);
        break;
      case R.id.rl_promote_setting:
        if (promoteSettingPopWindow == null) {
          promoteSettingPopWindow = new PromoteSettingPopWindow(mActivity);
        }
        promoteSettingPopWindow.showPopupWindow();

        break;
      case R.id.rl_msg_promote:
        // the older push on/off screen (TYPE 1)
        startActivity(new Intent(mActivity, SysitemActivity.class).putExtra("TYPE", 1));
        break;
      case R.id.rl_feedback_setting:
        // the older feedback form (TYPE 4)
        startActivity(new Intent(mActivity, SysitemActivity.class).putExtra("TYPE", 4));
        break;
      case R.id.rl_share_setting:
        if (commonPopWindow == null) {
          commonPopWindow = new CommonPopWindow(mActivity);
          // share is called only when the popup is first built, so its content stays the same for
          // the activity's lifetime.
          commonPopWindow.share("喜绿APP", null);
        }
        commonPopWindow.showPopupWindow();
        break;
      case R.id.rl_clean_setting:
        // The size in the message is computed once, when the dialog is built; confirming clears
        // the cache, and either button closes the dialog.
        new AlertDialog.Builder(mActivity)
            .setMessage("缓存大小为" + ClearCacheUtil.getTotalCacheSize(mContext))
            .setNegativeButton("取消", (di, i) -> {
              di.dismiss();
            })
            .setPositiveButton("确认", (di, i) -> {
              ClearCacheUtil.clearAllCache(mContext);
            })
            .create().show();
        break;
      case R.id.rl_protocol_setting:
        jumpTo(AgreementActivity.class);
        break;
      case R.id.rl_about_us_setting:
        jumpTo(AboutUsActivity.class);
        break;

      case R.id.tv_logout:
        JPushInterface.deleteAlias(mActivity,UserManager.getInstance().getUserId());
        // The token is overwritten with an empty string and userId with 0 rather than removed, so
        // later reads see those values.
        SPUtil.putString(mContext, "token", "");
        SPUtil.putInt(mContext, "userId", 0);
        JMessageManager.logout();
        AppManager.getAppManager().finishAllActivity();
        jumpTo(LoginActivity.class);
        break;
    }
  }
}
