/*
 * Binds the transaction-message and after-sale-message views of a SubmitGoodsPopWindow to its
 * onViewClicked method through debouncing listeners, and detaches them in unbind.
 */
package com.quatalia.xinushop.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class SubmitGoodsPopWindow_ViewBinding implements Unbinder {
  private SubmitGoodsPopWindow target;

  private View view2131231851;

  private View view2131231622;

  public SubmitGoodsPopWindow_ViewBinding(final SubmitGoodsPopWindow target, View source) {
    this.target = target;

    View view;
    // The lookup is required, so ButterKnife throws instead of returning null when the content
    // view lacks this id; both views must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.tv_transaction_msg, "method 'onViewClicked'");
    view2131231851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_sale_msg, "method 'onViewClicked'");
    view2131231622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw before it reaches the view fields, which
    // the first call has already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231851.setOnClickListener(null);
    view2131231851 = null;
    view2131231622.setOnClickListener(null);
    view2131231622 = null;
  }
}
