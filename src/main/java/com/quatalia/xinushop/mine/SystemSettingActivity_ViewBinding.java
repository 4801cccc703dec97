/*
 * Connects SystemSettingActivity to its layout. The constructor looks up the back arrow, the title
 * and the Wi-Fi CheckBox into the activity's fields. It attaches a debouncing click listener to
 * the back arrow, ten settings rows and the logout text, and each listener passes the tapped view
 * to target.onViewClicked(View), which switches on its id. Every clickable view is also kept in a
 * view7f field so unbind() can detach its listener. unbind() may run at most once, and it clears
 * the three activity fields and all twelve listeners.
 */
package com.quatalia.xinushop.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards marks the binding as cleared.
   */
  private SystemSettingActivity target;

  /**
   * view7f0900b4 holds iv_left, view7f0906da holds tv_logout, and the fields between them hold the
   * settings rows as the constructor assigns them.
   */
  private View view7f0900b4;

  private View view7f0903f1;

  private View view7f0903ed;

  private View view7f0903ef;

  private View view7f0903f4;

  private View view7f0903ea;

  private View view7f0903ee;

  private View view7f0903f2;

  private View view7f0903eb;

  private View view7f0903f3;

  private View view7f0903e5;

  private View view7f0906da;

  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    // Uses the window decor view as the lookup root, so the content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent, and castView throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view7f0900b4 = view;
    // The debouncing listener ignores a tap that comes before clicks are re-enabled on the main
    // thread, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The CheckBox gets no listener here; its change listener is set in the activity's initView.
    target.cbIsWifiSetting = Utils.findRequiredViewAsType(source, R.id.cb_is_wifi_setting, "field 'cbIsWifiSetting'", CheckBox.class);
    // Rows are looked up only for clicks and the activity keeps no field for them, so the
    // binding's own field is the only reference used later to detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_user_info_setting, "method 'onViewClicked'");
    view7f0903f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_phone_setting, "method 'onViewClicked'");
    view7f0903ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_pwd_setting, "method 'onViewClicked'");
    view7f0903ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_promote_setting, "method 'onViewClicked'");
    view7f0903f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg_promote, "method 'onViewClicked'");
    view7f0903ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback_setting, "method 'onViewClicked'");
    view7f0903ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_setting, "method 'onViewClicked'");
    view7f0903f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean_setting, "method 'onViewClicked'");
    view7f0903eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_protocol_setting, "method 'onViewClicked'");
    view7f0903f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us_setting, "method 'onViewClicked'");
    view7f0903e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_logout is bound last, so a layout without it fails here after the earlier listeners have
    // already been attached.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    view7f0906da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SystemSettingActivity target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.cbIsWifiSetting = null;

    // Clearing each listener releases the anonymous listener that captures target, so the views no
    // longer reference the activity.
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0903f1.setOnClickListener(null);
    view7f0903f1 = null;
    view7f0903ed.setOnClickListener(null);
    view7f0903ed = null;
    view7f0903ef.setOnClickListener(null);
    view7f0903ef = null;
    view7f0903f4.setOnClickListener(null);
    view7f0903f4 = null;
    view7f0903ea.setOnClickListener(null);
    view7f0903ea = null;
    view7f0903ee.setOnClickListener(null);
    view7f0903ee = null;
    view7f0903f2.setOnClickListener(null);
    view7f0903f2 = null;
    view7f0903eb.setOnClickListener(null);
    view7f0903eb = null;
    view7f0903f3.setOnClickListener(null);
    view7f0903f3 = null;
    view7f0903e5.setOnClickListener(null);
    view7f0903e5 = null;
    view7f0906da.setOnClickListener(null);
    view7f0906da = null;
  }
}
