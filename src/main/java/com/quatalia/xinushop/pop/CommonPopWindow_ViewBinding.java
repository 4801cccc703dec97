/*
 * Wires the five share-popup rows to CommonPopWindow.onViewClicked, passing the clicked view so
 * the popup can tell the rows apart by id. unbind removes those listeners.
 */
package com.quatalia.xinushop.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class CommonPopWindow_ViewBinding implements Unbinder {
  private CommonPopWindow target;

  /**
   * Kept in the same order as ids, so that unbind can clear each listener.
   */
  private View[] views;

  public CommonPopWindow_ViewBinding(final CommonPopWindow target, View source) {
    this.target = target;

    int[] ids = {R.id.ll_share_wx, R.id.ll_share_friends, R.id.ll_share_qq, R.id.ll_share_weibo, R.id.rl_share_close};
    views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Each id has to exist under source, or the lookup throws.
      views[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      views[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    for (View view : views) {
      view.setOnClickListener(null);
    }
    views = null;
  }
}
