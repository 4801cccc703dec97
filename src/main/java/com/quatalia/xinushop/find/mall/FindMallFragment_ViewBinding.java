/*
 * Binds FindMallFragment's views from the given root: each id is looked up, cast to the field's
 * type and stored in the fragment. The four sort labels get click listeners that forward to
 * onViewClicked. References to those four label views are kept here so unbind can remove their
 * listeners after clearing the fragment's fields. unbind works once; a second call throws
 * IllegalStateException because target is already null.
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
import com.youth.banner.Banner;

public class FindMallFragment_ViewBinding implements Unbinder {
  private FindMallFragment target;

  /**
   * Kept only so unbind can detach the click listeners; the fragment's own fields are set to null
   * before that step.
   */
  private View tvMallOneView;
  private View tvMallTwoView;
  private View tvMallThreeView;
  private View tvMallFourView;

  public FindMallFragment_ViewBinding(final FindMallFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing from source
    // or the view has another type, so every listed id must exist in the layout.
    target.bannerMall = Utils.findRequiredViewAsType(source, R.id.banner_mall, "field 'bannerMall'", Banner.class);
    target.rvMallTip = Utils.findRequiredViewAsType(source, R.id.rv_mall_tip, "field 'rvMallTip'", RecyclerView.class);
    target.tlMall = Utils.findRequiredViewAsType(source, R.id.tl_mall, "field 'tlMall'", TabLayout.class);
    // findRequiredView returns the raw view so a listener can be attached to it. castView then
    // checks the type before the view is stored in the field.
    view = Utils.findRequiredView(source, R.id.tv_mall_one, "field 'tvMallOne' and method 'onViewClicked'");
    target.tvMallOne = Utils.castView(view, R.id.tv_mall_one, "field 'tvMallOne'", TextView.class);
    tvMallOneView = view;
    // DebouncingOnClickListener passes a click on to doClick only if it does not closely follow
    // another click. doClick hands the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mall_two, "field 'tvMallTwo' and method 'onViewClicked'");
    target.tvMallTwo = Utils.castView(view, R.id.tv_mall_two, "field 'tvMallTwo'", TextView.class);
    tvMallTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mall_three, "field 'tvMallThree' and method 'onViewClicked'");
    target.tvMallThree = Utils.castView(view, R.id.tv_mall_three, "field 'tvMallThree'", TextView.class);
    tvMallThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price arrow image gets a field only and no listener here, so taps on the image itself
    // are not routed to onViewClicked.
    target.ivMallPriceChoose = Utils.findRequiredViewAsType(source, R.id.iv_mall_price_choose, "field 'ivMallPriceChoose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_mall_four, "field 'tvMallFour' and method 'onViewClicked'");
    target.tvMallFour = Utils.castView(view, R.id.tv_mall_four, "field 'tvMallFour'", TextView.class);
    tvMallFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvMallItem = Utils.findRequiredViewAsType(source, R.id.rv_mall_item, "field 'rvMallItem'", RecyclerView.class);
    target.srlMall = Utils.findRequiredViewAsType(source, R.id.srl_mall, "field 'srlMall'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FindMallFragment target = this.target;
    // target is cleared right after this check, so a repeated unbind fails fast instead of running
    // the clearing steps twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerMall = null;
    target.rvMallTip = null;
    target.tlMall = null;
    target.tvMallOne = null;
    target.tvMallTwo = null;
    target.tvMallThree = null;
    target.ivMallPriceChoose = null;
    target.tvMallFour = null;
    target.rvMallItem = null;
    target.srlMall = null;

    tvMallOneView.setOnClickListener(null);
    tvMallOneView = null;
    tvMallTwoView.setOnClickListener(null);
    tvMallTwoView = null;
    tvMallThreeView.setOnClickListener(null);
    tvMallThreeView = null;
    tvMallFourView.setOnClickListener(null);
    tvMallFourView = null;
  }
}
