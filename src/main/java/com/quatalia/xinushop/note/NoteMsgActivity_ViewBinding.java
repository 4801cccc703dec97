/*
 * Binds NoteMsgActivity's tab layout and pager fields and sends clicks on the iv_left view to its
 * onViewClicked, which takes no arguments. The one-argument constructor searches the window's
 * decor view, so the content view must be set first. unbind nulls the fields, removes the
 * listener, and throws on a second call.
 */
package com.quatalia.xinushop.note;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quatalia.xinushop.R;

public class NoteMsgActivity_ViewBinding implements Unbinder {
  private NoteMsgActivity target;

  private View view7f080182;

  @UiThread
  public NoteMsgActivity_ViewBinding(NoteMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteMsgActivity_ViewBinding(final NoteMsgActivity target, View source) {
    this.target = target;

    View view;
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", TabLayout.class);
    target.vpMsg = Utils.findRequiredViewAsType(source, R.id.vp_msg, "field 'vpMsg'", ViewPager.class);
    // iv_left has no field in this activity, so the view is held only here, for unbind to detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view7f080182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.vpMsg = null;

    view7f080182.setOnClickListener(null);
    view7f080182 = null;
  }
}
