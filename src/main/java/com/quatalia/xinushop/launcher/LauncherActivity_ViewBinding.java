/*
 * Binds the splash screen's skip text view into the activity's field and routes its clicks to
 * onViewClicked, clearing both on unbind.
 */
package com.quatalia.xinushop.launcher;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  private View tvLauncherJumpView;

  public LauncherActivity_ViewBinding(LauncherActivity target) {
    // With no root given, views are searched under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_launcher_jump, "field 'tvLauncherJump' and method 'onViewClicked'");
    target.tvLauncherJump = Utils.castView(view, R.id.tv_launcher_jump, "field 'tvLauncherJump'", TextView.class);
    tvLauncherJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LauncherActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLauncherJump = null;

    tvLauncherJumpView.setOnClickListener(null);
    tvLauncherJumpView = null;
  }
}
