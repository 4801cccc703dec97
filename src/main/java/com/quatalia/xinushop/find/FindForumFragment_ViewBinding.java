/*
 * Fills FindForumFragment's tlForum and vpForum with views found by id under the source view, and
 * sets both back to null on unbind.
 */
package com.quatalia.xinushop.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quatalia.xinushop.R;

public class FindForumFragment_ViewBinding implements Unbinder {
  private FindForumFragment target;

  @UiThread
  public FindForumFragment_ViewBinding(FindForumFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or if the view found has another type.
    target.tlForum = Utils.findRequiredViewAsType(source, R.id.tl_forum, "field 'tlForum'", TabLayout.class);
    target.vpForum = Utils.findRequiredViewAsType(source, R.id.vp_forum, "field 'vpForum'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindForumFragment target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlForum = null;
    target.vpForum = null;
  }
}
