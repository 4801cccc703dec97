/*
 * Wires seven RechargeActivity fields and four clickable views: iv_left, both payment rows and the
 * recharge button. All four clicks go to the one onViewClicked(View), which tells them apart by
 * the view passed in. Each listener view is kept in its own field, so unbind can detach listeners
 * even from views the activity holds no field for. Every lookup is required, so a layout missing
 * any of these ids throws during construction and leaves the later fields unassigned.
 */
package com.quatalia.xinushop.mine.menu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

/**
 * Binds RechargeActivity's view fields and click handlers to views found under one root view.
 * Written by hand like the other bindings; unbind() reverses it, and an instance can be unbound
 * only once.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how it detects a repeated call.
   */
  private RechargeActivity target;

  /**
   * Held only so unbind can clear the listener; until then the activity reaches the same view
   * through target.ivLeft.
   */
  private View viewIvLeft;

  private View viewLlPayOrderWx;

  private View viewLlPayOrderAli;

  private View viewTvRecharge;

  /**
   * The root is the window's decor view, so the activity's content view must already be set before
   * this runs, or the required lookups below throw.
   */
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches below source, which is the decor view when called from the one-argument
   * constructor.
   */
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // iv_left is both a field and a click target, so it is found once with findRequiredView and
    // then cast rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the re-enable step it
    // posts after each click has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the activity's handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvRecharge = Utils.findRequiredViewAsType(source, R.id.rv_recharge, "field 'rvRecharge'", RecyclerView.class);
    target.ivPayOrderAli = Utils.findRequiredViewAsType(source, R.id.iv_pay_order_ali, "field 'ivPayOrderAli'", ImageView.class);
    target.ivPayOrderWx = Utils.findRequiredViewAsType(source, R.id.iv_pay_order_wx, "field 'ivPayOrderWx'", ImageView.class);
    target.etBalance = Utils.findRequiredViewAsType(source, R.id.et_balance, "field 'etBalance'", EditText.class);
    target.llRecharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'llRecharge'", LinearLayout.class);
    // The two payment rows and the recharge button get a click listener but no field.
    view = Utils.findRequiredView(source, R.id.ll_pay_order_wx, "method 'onViewClicked'");
    viewLlPayOrderWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_order_ali, "method 'onViewClicked'");
    viewLlPayOrderAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    viewTvRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.rvRecharge = null;
    target.ivPayOrderAli = null;
    target.ivPayOrderWx = null;
    target.etBalance = null;
    target.llRecharge = null;

    // Each anonymous listener captured target, so removing them drops the views' references to the
    // activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewLlPayOrderWx.setOnClickListener(null);
    viewLlPayOrderWx = null;
    viewLlPayOrderAli.setOnClickListener(null);
    viewLlPayOrderAli = null;
    viewTvRecharge.setOnClickListener(null);
    viewTvRecharge = null;
  }
}
