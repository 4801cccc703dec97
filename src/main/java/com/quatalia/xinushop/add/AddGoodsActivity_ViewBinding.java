/*
 * Binds an AddGoodsActivity's views to its fields and sends clicks on four views to its
 * onViewClicked method, under ButterKnife's Unbinder contract. The constructor looks up each view
 * by id under a root view. Any id that is missing or of the wrong type makes the ButterKnife Utils
 * lookup throw. The clickable views are kept in fields so unbind can later detach their listeners.
 * unbind may run once after construction: it nulls the activity's view fields, removes the
 * listeners, and throws if called again.
 */
package com.quatalia.xinushop.add;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class AddGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and nulled there, which is how a repeated unbind is detected.
   */
  private AddGoodsActivity target;

  /**
   * Each view field keeps one clickable view only so unbind can remove its listener:
   * tv_goods_pay_type here, then tv_goods_item, tv_goods_add_attr and tv_submit.
   */
  private View view7f0803d9;

  private View view7f0803d5;

  private View view7f0803ce;

  private View view7f080459;

  public AddGoodsActivity_ViewBinding(AddGoodsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddGoodsActivity_ViewBinding(final AddGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etGoodsTitle = Utils.findRequiredViewAsType(source, R.id.et_goods_title, "field 'etGoodsTitle'", EditText.class);
    target.rvGoodsImg = Utils.findRequiredViewAsType(source, R.id.rv_goods_img, "field 'rvGoodsImg'", RecyclerView.class);
    // The lookup is untyped first, so the same view can be cast into the activity's field and also
    // kept in view7f0803d9 for unbind.
    view = Utils.findRequiredView(source, R.id.tv_goods_pay_type, "field 'tvGoodsPayType' and method 'onViewClicked'");
    target.tvGoodsPayType = Utils.castView(view, R.id.tv_goods_pay_type, "field 'tvGoodsPayType'", TextView.class);
    view7f0803d9 = view;
    // The debouncing listener ignores further clicks until its posted reset has run, so a rapid
    // double tap reaches onViewClicked once. The handler receives the clicked view and must tell
    // the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_item, "field 'tvGoodsItem' and method 'onViewClicked'");
    target.tvGoodsItem = Utils.castView(view, R.id.tv_goods_item, "field 'tvGoodsItem'", TextView.class);
    view7f0803d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGoodsAttr = Utils.findRequiredViewAsType(source, R.id.et_goods_attr, "field 'etGoodsAttr'", EditText.class);
    target.etGoodsAttr1 = Utils.findRequiredViewAsType(source, R.id.et_goods_attr1, "field 'etGoodsAttr1'", EditText.class);
    target.etGoodsAttr2 = Utils.findRequiredViewAsType(source, R.id.et_goods_attr2, "field 'etGoodsAttr2'", EditText.class);
    target.etGoodsAttr3 = Utils.findRequiredViewAsType(source, R.id.et_goods_attr3, "field 'etGoodsAttr3'", EditText.class);
    target.rvGoodsAttrs = Utils.findRequiredViewAsType(source, R.id.rv_goods_attrs, "field 'rvGoodsAttrs'", RecyclerView.class);
    target.etGoodsPrice = Utils.findRequiredViewAsType(source, R.id.et_goods_price, "field 'etGoodsPrice'", EditText.class);
    target.etGoodsDiscountPrice = Utils.findRequiredViewAsType(source, R.id.et_goods_discount_price, "field 'etGoodsDiscountPrice'", EditText.class);
    target.etGoodsFromAddress = Utils.findRequiredViewAsType(source, R.id.et_goods_from_address, "field 'etGoodsFromAddress'", EditText.class);
    target.etGoodsOnlyBuy = Utils.findRequiredViewAsType(source, R.id.et_goods_only_buy, "field 'etGoodsOnlyBuy'", EditText.class);
    target.etGoodsExpress = Utils.findRequiredViewAsType(source, R.id.et_goods_express, "field 'etGoodsExpress'", EditText.class);
    target.etGoodsContent = Utils.findRequiredViewAsType(source, R.id.et_goods_content, "field 'etGoodsContent'", EditText.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.ivAttentionOne = Utils.findRequiredViewAsType(source, R.id.iv_attention_one, "field 'ivAttentionOne'", ImageView.class);
    target.ivAttentionTwo = Utils.findRequiredViewAsType(source, R.id.iv_attention_two, "field 'ivAttentionTwo'", ImageView.class);
    target.ivAttentionThree = Utils.findRequiredViewAsType(source, R.id.iv_attention_three, "field 'ivAttentionThree'", ImageView.class);
    target.cbInfo = Utils.findRequiredViewAsType(source, R.id.cb_info, "field 'cbInfo'", CheckBox.class);
    // tv_goods_add_attr and tv_submit have no field in the activity; they are looked up only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_goods_add_attr, "method 'onViewClicked'");
    view7f0803ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view7f080459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddGoodsActivity target = this.target;
    // A second call finds target already null here and fails instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even a call that fails partway leaves later calls stopped
    // at the guard above.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.etGoodsTitle = null;
    target.rvGoodsImg = null;
    target.tvGoodsPayType = null;
    target.tvGoodsItem = null;
    target.etGoodsAttr = null;
    target.etGoodsAttr1 = null;
    target.etGoodsAttr2 = null;
    target.etGoodsAttr3 = null;
    target.rvGoodsAttrs = null;
    target.etGoodsPrice = null;
    target.etGoodsDiscountPrice = null;
    target.etGoodsFromAddress = null;
    target.etGoodsOnlyBuy = null;
    target.etGoodsExpress = null;
    target.etGoodsContent = null;
    target.etRealName = null;
    target.etTel = null;
    target.ivAttentionOne = null;
    target.ivAttentionTwo = null;
    target.ivAttentionThree = null;
    target.cbInfo = null;

    // Each anonymous listener captures target, so leaving it set would keep the activity reachable
    // from these views after unbinding.
    view7f0803d9.setOnClickListener(null);
    view7f0803d9 = null;
    view7f0803d5.setOnClickListener(null);
    view7f0803d5 = null;
    view7f0803ce.setOnClickListener(null);
    view7f0803ce = null;
    view7f080459.setOnClickListener(null);
    view7f080459 = null;
  }
}
