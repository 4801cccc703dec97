/*
 * Connects ReportActivity's fields and click handling to the views of its layout, implementing
 * ButterKnife's Unbinder so the connection can be undone. The constructor looks up each view by
 * resource id and stores the typed views in the activity's fields. It keeps its own reference to
 * every clickable view and wraps each click in a debouncing listener that passes the tapped view
 * to target.onViewClicked(View). unbind() reverses this by clearing the activity's fields and
 * every listener it set, and it may run only once per binding.
 */
package com.quatalia.xinushop.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private ReportActivity target;

  /**
   * Each view7f field holds a clickable view found in the constructor so unbind() can remove its
   * listener without another lookup: view7f0900b4 holds iv_left, and the others hold the five
   * report options and tv_report_know.
   */
  private View view7f0900b4;

  private View view7f0903a9;

  private View view7f0903aa;

  private View view7f0903ab;

  private View view7f0903ac;

  private View view7f0903ad;

  private View view7f0903a7;

  /**
   * Uses the window decor view as the lookup root, so the activity's content view must already be
   * set or the required lookups below fail.
   */
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from source; the
    // description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view7f0900b4 = view;
    // The debouncing listener drops a tap that arrives before clicks are re-enabled on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_title is only stored in a field and gets no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_report_one, "field 'tvReportOne' and method 'onViewClicked'");
    target.tvReportOne = Utils.castView(view, R.id.tv_report_one, "field 'tvReportOne'", TextView.class);
    view7f0903a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_two, "field 'tvReportTwo' and method 'onViewClicked'");
    target.tvReportTwo = Utils.castView(view, R.id.tv_report_two, "field 'tvReportTwo'", TextView.class);
    view7f0903aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_three, "field 'tvReportThree' and method 'onViewClicked'");
    target.tvReportThree = Utils.castView(view, R.id.tv_report_three, "field 'tvReportThree'", TextView.class);
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_four, "field 'tvReportFour' and method 'onViewClicked'");
    target.tvReportFour = Utils.castView(view, R.id.tv_report_four, "field 'tvReportFour'", TextView.class);
    view7f0903ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_five, "field 'tvReportFive' and method 'onViewClicked'");
    target.tvReportFive = Utils.castView(view, R.id.tv_report_five, "field 'tvReportFive'", TextView.class);
    view7f0903ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_report_know is wired for clicks only; the activity has no field for it, so unbind() only
    // detaches its listener.
    view = Utils.findRequiredView(source, R.id.tv_report_know, "method 'onViewClicked'");
    view7f0903a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after teardown.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvReportOne = null;
    target.tvReportTwo = null;
    target.tvReportThree = null;
    target.tvReportFour = null;
    target.tvReportFive = null;

    // Removing each listener drops the anonymous listener, which captures target, from its view.
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0903a9.setOnClickListener(null);
    view7f0903a9 = null;
    view7f0903aa.setOnClickListener(null);
    view7f0903aa = null;
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f0903ac.setOnClickListener(null);
    view7f0903ac = null;
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
    view7f0903a7.setOnClickListener(null);
    view7f0903a7 = null;
  }
}
