/*
 * Binds FindFragment's tab layout and view pager fields from the given root view, and sends clicks
 * on the search icon and the second icon to the fragment's onViewClicked. Both click listeners are
 * debouncing ones, so a quick repeat tap is dropped. unbind clears the fields and listeners, and
 * it must run at most once.
 */
package com.quatalia.xinushop.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quatalia.xinushop.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  private View viewFindSearch;

  private View viewFindUnknown;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    target.tlFind = Utils.findRequiredViewAsType(source, R.id.tl_find, "field 'tlFind'", TabLayout.class);
    target.vpFind = Utils.findRequiredViewAsType(source, R.id.vp_find, "field 'vpFind'", ViewPager.class);
    // The view is kept in a field only so that unbind can remove its click listener later; the
    // same applies to the second icon below.
    view = Utils.findRequiredView(source, R.id.iv_find_search, "method 'onViewClicked'");
    viewFindSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_find_unknown, "method 'onViewClicked'");
    viewFindUnknown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // A second call finds target already null and throws, so callers must pair each binding with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlFind = null;
    target.vpFind = null;

    viewFindSearch.setOnClickListener(null);
    viewFindSearch = null;
    viewFindUnknown.setOnClickListener(null);
    viewFindUnknown = null;
  }
}
