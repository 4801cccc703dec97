/*
 * Binds VerifyActivity's five view fields and sends clicks on iv_left, rl_id_card and rl_company
 * to onViewClicked(View), which branches on the view's id. The two rows are click targets only and
 * get no field. The listener views are collected in an array so unbind can detach them all. unbind
 * also nulls the fields and throws if the bindings were already cleared.
 */
package com.quatalia.xinushop.mine.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class VerifyActivity_ViewBinding implements Unbinder {
  private VerifyActivity target;

  private View[] views;

  public VerifyActivity_ViewBinding(VerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIdCardState = Utils.findRequiredViewAsType(source, R.id.tv_id_card_state, "field 'tvIdCardState'", TextView.class);
    target.tvCompanyState = Utils.findRequiredViewAsType(source, R.id.tv_company_state, "field 'tvCompanyState'", TextView.class);
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    // This order only fixes the array positions; onViewClicked tells the views apart by id, not by
    // index.
    int[] ids = {R.id.iv_left, R.id.rl_id_card, R.id.rl_company};
    views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // Each view gets its own listener instance, and every one forwards the clicked view p0.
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
    VerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvIdCardState = null;
    target.tvCompanyState = null;
    target.ivCompany = null;
    for (View view : views) {
      view.setOnClickListener(null);
    }
    views = null;
  }
}
