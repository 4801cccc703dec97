/*
 * Binds GoodsDetailActivity's views: eighteen fields are looked up by id and cast to their types.
 * Seven views get debounced click listeners that all forward to onViewClicked. The one-argument
 * constructor searches the activity window's decor view, so the content view must already be set
 * or the required lookups fail. unbind clears the fields, detaches the seven listeners, and throws
 * IllegalStateException if it is called again.
 */
package com.quatalia.xinushop.find.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quatalia.xinushop.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * These seven references exist only so unbind can remove the listeners. rlShopDetailChooseView
   * has no matching activity field.
   */
  private View ivLeftView;
  private View ivRightView;
  private View tvGoodsServiceView;
  private View tvGoodsShareView;
  private View tvGoodsAddCarView;
  private View tvGoodsBuyView;
  private View rlShopDetailChooseView;

  /**
   * Delegates to the two-argument constructor with the whole window as search root; all lookups
   * and listener wiring happen there.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used here instead of findRequiredViewAsType because the raw view is
    // needed for the listener. castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Every listener in this constructor calls the same onViewClicked, so the activity must tell
    // the seven sources apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are bound by findRequiredViewAsType in one step. A missing id
    // or a wrong type fails here with the quoted field name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGoodsTop = Utils.findRequiredViewAsType(source, R.id.iv_goods_top, "field 'ivGoodsTop'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
    target.tvGoodsMoneyBefore = Utils.findRequiredViewAsType(source, R.id.tv_goods_money_before, "field 'tvGoodsMoneyBefore'", TextView.class);
    target.tvGoodsExpress = Utils.findRequiredViewAsType(source, R.id.tv_goods_express, "field 'tvGoodsExpress'", TextView.class);
    target.tvGoodsSellCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_sell_count, "field 'tvGoodsSellCount'", TextView.class);
    target.tvGoodsChoose = Utils.findRequiredViewAsType(source, R.id.tv_goods_choose, "field 'tvGoodsChoose'", TextView.class);
    // The tab layout, bottom list and refresh layout are only bound here; their listeners and
    // adapters must be set by the activity itself.
    target.tlGoods = Utils.findRequiredViewAsType(source, R.id.tl_goods, "field 'tlGoods'", TabLayout.class);
    target.rvGoodsBottom = Utils.findRequiredViewAsType(source, R.id.rv_goods_bottom, "field 'rvGoodsBottom'", RecyclerView.class);
    target.srlGoodsBottom = Utils.findRequiredViewAsType(source, R.id.srl_goods_bottom, "field 'srlGoodsBottom'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_service, "field 'tvGoodsService' and method 'onViewClicked'");
    target.tvGoodsService = Utils.castView(view, R.id.tv_goods_service, "field 'tvGoodsService'", TextView.class);
    tvGoodsServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_share, "field 'tvGoodsShare' and method 'onViewClicked'");
    target.tvGoodsShare = Utils.castView(view, R.id.tv_goods_share, "field 'tvGoodsShare'", TextView.class);
    tvGoodsShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_add_car, "field 'tvGoodsAddCar' and method 'onViewClicked'");
    target.tvGoodsAddCar = Utils.castView(view, R.id.tv_goods_add_car, "field 'tvGoodsAddCar'", TextView.class);
    tvGoodsAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_buy, "field 'tvGoodsBuy' and method 'onViewClicked'");
    target.tvGoodsBuy = Utils.castView(view, R.id.tv_goods_buy, "field 'tvGoodsBuy'", TextView.class);
    tvGoodsBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNoData is bound like the other display-only views, with no listener.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // This view is found only for its click listener: its description names just the method and no
    // activity field is assigned. In unbind, only its listener and the stored reference are
    // cleared.
    view = Utils.findRequiredView(source, R.id.rl_shop_detail_choose, "method 'onViewClicked'");
    rlShopDetailChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Because target is set to null before the fields are cleared, a second call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the activity's view references drop once bindings are released.
    // Code that reads these fields after unbind gets null.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivGoodsTop = null;
    target.tvGoodsName = null;
    target.tvGoodsMoney = null;
    target.tvGoodsMoneyBefore = null;
    target.tvGoodsExpress = null;
    target.tvGoodsSellCount = null;
    target.tvGoodsChoose = null;
    target.tlGoods = null;
    target.rvGoodsBottom = null;
    target.srlGoodsBottom = null;
    target.tvGoodsService = null;
    target.tvGoodsShare = null;
    target.tvGoodsAddCar = null;
    target.tvGoodsBuy = null;
    target.tvNoData = null;

    // Listeners are removed after the fields are cleared, and each stored view reference is then
    // dropped, so this binding no longer holds any view.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvGoodsServiceView.setOnClickListener(null);
    tvGoodsServiceView = null;
    tvGoodsShareView.setOnClickListener(null);
    tvGoodsShareView = null;
    tvGoodsAddCarView.setOnClickListener(null);
    tvGoodsAddCarView = null;
    tvGoodsBuyView.setOnClickListener(null);
    tvGoodsBuyView = null;
    rlShopDetailChooseView.setOnClickListener(null);
    rlShopDetailChooseView = null;
  }
}
