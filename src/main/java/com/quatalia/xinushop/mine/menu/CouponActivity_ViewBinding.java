/*
 * Connects CouponActivity's two view fields to views found by id and sends back-arrow clicks to
 * the no-argument onViewClicked. unbind nulls the fields, detaches the listener and throws on a
 * second call. The one-argument constructor searches the window's decor view, so the content
 * layout must already be set.
 */
package com.quatalia.xinushop.mine.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View viewIvLeft;

  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivLeft field and the click listener. The view is kept in
    // viewIvLeft so unbind can remove the listener, and castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
