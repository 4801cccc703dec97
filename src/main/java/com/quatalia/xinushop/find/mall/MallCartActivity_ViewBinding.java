/*
 * Wires MallCartActivity's view fields to the views with matching ids under a root view, and
 * routes clicks on four of them to onViewClicked. Views that take clicks are also kept in this
 * object so unbind can detach their listeners. unbind then nulls both the activity's fields and
 * those references, and it can run only once.
 */
package com.quatalia.xinushop.find.mall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class MallCartActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private MallCartActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View ivLeftView;

  private View tvRightView;

  private View tvCartSettleView;

  private View tvCartDeleteView;

  @UiThread
  public MallCartActivity_ViewBinding(MallCartActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallCartActivity_ViewBinding(final MallCartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, using the given description in the message;
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.cbCart = Utils.findRequiredViewAsType(source, R.id.cb_cart, "field 'cbCart'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_cart_settle, "field 'tvCartSettle' and method 'onViewClicked'");
    target.tvCartSettle = Utils.castView(view, R.id.tv_cart_settle, "field 'tvCartSettle'", TextView.class);
    tvCartSettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCartMoney = Utils.findRequiredViewAsType(source, R.id.tv_cart_money, "field 'tvCartMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cart_delete, "field 'tvCartDelete' and method 'onViewClicked'");
    target.tvCartDelete = Utils.castView(view, R.id.tv_cart_delete, "field 'tvCartDelete'", TextView.class);
    tvCartDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCartAddAll = Utils.findRequiredViewAsType(source, R.id.tv_cart_add_all, "field 'tvCartAddAll'", TextView.class);
    target.rvCart = Utils.findRequiredViewAsType(source, R.id.rv_cart, "field 'rvCart'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallCartActivity target = this.target;
    // Guards against unbinding twice, which would otherwise fail on the already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.cbCart = null;
    target.tvCartSettle = null;
    target.tvCartMoney = null;
    target.tvCartDelete = null;
    target.tvCartAddAll = null;
    target.rvCart = null;

    // Listeners are cleared before the references are dropped so the views no longer point back to
    // the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvCartSettleView.setOnClickListener(null);
    tvCartSettleView = null;
    tvCartDeleteView.setOnClickListener(null);
    tvCartDeleteView = null;
  }
}
