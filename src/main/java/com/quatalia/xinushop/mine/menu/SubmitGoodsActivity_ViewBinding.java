/*
 * Binds SubmitGoodsActivity's two header fields and gives each of three ids a debounced listener
 * that calls onViewClicked(View). The listener views are kept in an array so unbind can release
 * them together. unbind also nulls the fields and throws if the bindings were already cleared.
 */
package com.quatalia.xinushop.mine.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class SubmitGoodsActivity_ViewBinding implements Unbinder {
  private SubmitGoodsActivity target;

  private View[] views;

  public SubmitGoodsActivity_ViewBinding(SubmitGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitGoodsActivity_ViewBinding(final SubmitGoodsActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_left appears both as a field above and as a click target here. Both lookups resolve to
    // the same view.
    int[] ids = {R.id.iv_left, R.id.tv_add_goods, R.id.tv_goods_msg};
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
    SubmitGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    // Removes the listener from every view in the array, whose length matches ids, three here.
    for (View view : views) {
      view.setOnClickListener(null);
    }
    views = null;
  }
}
