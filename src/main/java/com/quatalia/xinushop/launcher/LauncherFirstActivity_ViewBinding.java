/*
 * Binds the intro screen's skip text view and banner into the activity's fields, and routes skip
 * clicks to onViewClicked. unbind clears the fields and the listener.
 */
package com.quatalia.xinushop.launcher;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;
import com.youth.banner.Banner;

public class LauncherFirstActivity_ViewBinding implements Unbinder {
  private LauncherFirstActivity target;

  private View tvLauncherJumpView;

  public LauncherFirstActivity_ViewBinding(LauncherFirstActivity target) {
    // Searches under the window's decor view when no root is passed.
    this(target, target.getWindow().getDecorView());
  }

  public LauncherFirstActivity_ViewBinding(final LauncherFirstActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, and a view that is not a TextView throws in castView.
    view = Utils.findRequiredView(source, R.id.tv_launcher_jump, "field 'tvLauncherJump' and method 'onViewClicked'");
    target.tvLauncherJump = Utils.castView(view, R.id.tv_launcher_jump, "field 'tvLauncherJump'", TextView.class);
    tvLauncherJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The banner must exist and be a Banner, or binding throws.
    target.bannerLauncher = Utils.findRequiredViewAsType(source, R.id.banner_launcher, "field 'bannerLauncher'", Banner.class);
  }

  @Override
  public void unbind() {
    LauncherFirstActivity target = this.target;
    // A second unbind throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLauncherJump = null;
    target.bannerLauncher = null;

    tvLauncherJumpView.setOnClickListener(null);
    tvLauncherJumpView = null;
  }
}
