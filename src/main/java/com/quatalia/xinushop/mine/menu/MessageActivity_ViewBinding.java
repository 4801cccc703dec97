/*
 * Connects a MessageActivity to its layout. The constructor looks up the tab bar and the pager by
 * id, stores them in the activity's fields and wires the back icon to onViewClicked. unbind later
 * reverses each of these steps.
 */
package com.quatalia.xinushop.mine.menu;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quatalia.xinushop.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View view7f080182;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // With no view given, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", TabLayout.class);
    target.vpMsg = Utils.findRequiredViewAsType(source, R.id.vp_msg, "field 'vpMsg'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view7f080182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first one sets target to
    // null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.vpMsg = null;

    view7f080182.setOnClickListener(null);
    view7f080182 = null;
  }
}
