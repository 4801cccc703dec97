/*
 * Connects the three text views of the launcher's consent popup to the popup's single click
 * handler, and undoes that link on unbind. The constructor finds each view by id under the given
 * root and keeps it in a field. It then installs a debouncing listener that passes the clicked
 * view to onViewClicked, which branches on the view's id.
 */
package com.quatalia.xinushop.launcher;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class LauncherActivity$ShowPop_ViewBinding implements Unbinder {
  private LauncherActivity.ShowPop target;

  private View tvReadView;

  private View tvAgreeView;

  private View tvNotAgreeView;

  public LauncherActivity$ShowPop_ViewBinding(LauncherActivity.ShowPop target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the popup layout, so that layout must
    // contain all three ids.
    view = Utils.findRequiredView(source, R.id.tv_read, "method 'onViewClicked'");
    tvReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_agree, "method 'onViewClicked'");
    tvNotAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener releases the anonymous class that refers to the popup.
    tvReadView.setOnClickListener(null);
    tvReadView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvNotAgreeView.setOnClickListener(null);
    tvNotAgreeView = null;
  }
}
