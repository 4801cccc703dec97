/*
 * Binds WalletActivity's four view fields and gives iv_left and tv_recharge a debounced listener
 * that forwards the clicked view to onViewClicked(View). The listener views go into an array sized
 * from the id list, so unbind can remove every listener. unbind also nulls the fields and throws
 * on a second call. A missing or mistyped id makes construction throw.
 */
package com.quatalia.xinushop.mine.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View[] views;

  /**
   * Searches the decor view, so the content layout must already be attached.
   */
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    int[] ids = {R.id.iv_left, R.id.tv_recharge};
    views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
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
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvBalance = null;
    target.rvBill = null;
    // Clearing the listeners drops their captured reference to the activity.
    for (View view : views) {
      view.setOnClickListener(null);
    }
    views = null;
  }
}
