/*
 * Connects the three buttons of a ReportPopWindow's content view to its onViewClicked method, and
 * removes those connections again in unbind. The constructor looks up each button as a required
 * view and keeps it in a field. It then gives each button a debouncing listener that forwards the
 * clicked view, so onViewClicked has to tell the buttons apart by their id.
 */
package com.quatalia.xinushop.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class ReportPopWindow_ViewBinding implements Unbinder {
  private ReportPopWindow target;

  /**
   * Held only so that unbind can detach this button's listener; the other two view fields serve
   * the same purpose for their buttons.
   */
  private View view2131230870;

  private View view2131230869;

  private View view2131230868;

  public ReportPopWindow_ViewBinding(final ReportPopWindow target, View source) {
    this.target = target;

    View view;
    // A required lookup makes ButterKnife throw when the id is missing from source, so the layout
    // must contain all three buttons.
    view = Utils.findRequiredView(source, R.id.btn_pop_top, "method 'onViewClicked'");
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pop_center, "method 'onViewClicked'");
    view2131230869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pop_bottom, "method 'onViewClicked'");
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230870.setOnClickListener(null);
    view2131230870 = null;
    view2131230869.setOnClickListener(null);
    view2131230869 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
  }
}
