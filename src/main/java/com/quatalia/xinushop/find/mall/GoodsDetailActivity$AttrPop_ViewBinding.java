/*
 * Wires the popup's views and click targets from its content view into the fields of
 * GoodsDetailActivity.AttrPop, and undoes that wiring on unbind. The constructor looks up seven
 * display views and five clickable views. Every click goes to the single target method
 * onViewClicked, which tells the views apart by view id. The five clickable views are kept in
 * fields so unbind can detach their listeners, and unbind may run only once per binding.
 */
package com.quatalia.xinushop.find.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class GoodsDetailActivity$AttrPop_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private GoodsDetailActivity.AttrPop target;

  /**
   * Holds the close icon so its listener can be removed later; the four view fields below do the
   * same for the other clickable views.
   */
  private View view7f0801a4;

  private View view7f0803d3;

  private View view7f08043c;

  private View view7f080436;

  private View view7f080437;

  public GoodsDetailActivity$AttrPop_ViewBinding(final GoodsDetailActivity.AttrPop target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or, for typed lookups, if the
    // view is not of the given class; the quoted string only names the member in that error
    // message.
    target.ivPopGoodsPhoto = Utils.findRequiredViewAsType(source, R.id.iv_pop_goods_photo, "field 'ivPopGoodsPhoto'", ImageView.class);
    target.tvPopGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_pop_goods_type, "field 'tvPopGoodsType'", TextView.class);
    target.tvPopGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_pop_goods_num, "field 'tvPopGoodsNum'", TextView.class);
    target.tvPopGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_pop_goods_price, "field 'tvPopGoodsPrice'", TextView.class);
    target.rvPopGoods = Utils.findRequiredViewAsType(source, R.id.rv_pop_goods, "field 'rvPopGoods'", RecyclerView.class);
    target.tvPopGoodsConfineNum = Utils.findRequiredViewAsType(source, R.id.tv_pop_goods_confine_num, "field 'tvPopGoodsConfineNum'", TextView.class);
    target.tvPopGoodsChooseNum = Utils.findRequiredViewAsType(source, R.id.tv_pop_goods_choose_num, "field 'tvPopGoodsChooseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pop_goods_dismiss, "method 'onViewClicked'");
    view7f0801a4 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_detail_add, "method 'onViewClicked'");
    view7f0803d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_goods_subtract, "method 'onViewClicked'");
    view7f08043c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_goods_add_car, "method 'onViewClicked'");
    view7f080436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_goods_buy, "method 'onViewClicked'");
    view7f080437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity.AttrPop target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPopGoodsPhoto = null;
    target.tvPopGoodsType = null;
    target.tvPopGoodsNum = null;
    target.tvPopGoodsPrice = null;
    target.rvPopGoods = null;
    target.tvPopGoodsConfineNum = null;
    target.tvPopGoodsChooseNum = null;

    // Clearing the listeners stops these views from holding references back to the popup after
    // unbind.
    view7f0801a4.setOnClickListener(null);
    view7f0801a4 = null;
    view7f0803d3.setOnClickListener(null);
    view7f0803d3 = null;
    view7f08043c.setOnClickListener(null);
    view7f08043c = null;
    view7f080436.setOnClickListener(null);
    view7f080436 = null;
    view7f080437.setOnClickListener(null);
    view7f080437 = null;
  }
}
