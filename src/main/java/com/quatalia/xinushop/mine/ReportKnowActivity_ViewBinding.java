/*
 * Binds ReportKnowActivity's three view fields from its layout and routes taps on iv_left through
 * a debouncing listener to the no-argument onViewClicked(), which finishes the activity. unbind()
 * clears those fields and that single listener, and it throws IllegalStateException if called a
 * second time.
 */
package com.quatalia.xinushop.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class ReportKnowActivity_ViewBinding implements Unbinder {
  private ReportKnowActivity target;

  private View view7f0900b4;

  /**
   * Uses the window decor view as the lookup root, so it must run after the content view is set.
   */
  public ReportKnowActivity_ViewBinding(ReportKnowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportKnowActivity_ViewBinding(final ReportKnowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler takes no argument, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_report_know is bound as a field only and gets no click listener here.
    target.tvReportKnow = Utils.findRequiredViewAsType(source, R.id.tv_report_know, "field 'tvReportKnow'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportKnowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvReportKnow = null;

    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
  }
}
