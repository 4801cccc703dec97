/*
 * Binds PersonVideoActivity's view fields and click handlers to views found under a source view,
 * and releases them in unbind. The one-argument constructor uses the window's decor view as the
 * source. Each lookup goes through Utils, and the four clickable views forward through
 * DebouncingOnClickListener to onViewClicked. Their references are kept so unbind can detach the
 * listeners.
 */
package com.quatalia.xinushop.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class PersonVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private PersonVideoActivity target;

  /**
   * These four views are kept only so unbind can remove their listeners.
   */
  private View ivLeftView;
  private View llKeepView;
  private View llDeleteView;
  private View llKeepOtherView;

  public PersonVideoActivity_ViewBinding(PersonVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonVideoActivity_ViewBinding(final PersonVideoActivity target, View source) {
    this.target = target;

    View view;
    target.vp2PersonVideo = Utils.findRequiredViewAsType(source, R.id.vp2_person_video, "field 'vp2PersonVideo'", ViewPager2.class);
    // The back button is both a bound field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The listener forwards the clicked view, whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlKeepMe = Utils.findRequiredViewAsType(source, R.id.rl_keep_me, "field 'rlKeepMe'", RelativeLayout.class);
    target.rlKeepOther = Utils.findRequiredViewAsType(source, R.id.rl_keep_other, "field 'rlKeepOther'", RelativeLayout.class);
    // The save and delete bars have no fields in the activity; only their listeners are attached.
    view = Utils.findRequiredView(source, R.id.ll_keep, "method 'onViewClicked'");
    llKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onViewClicked'");
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_keep_other, "method 'onViewClicked'");
    llKeepOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonVideoActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp2PersonVideo = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.rlKeepMe = null;
    target.rlKeepOther = null;

    // Detaching the listeners keeps later clicks from reaching the activity after release.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llKeepView.setOnClickListener(null);
    llKeepView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    llKeepOtherView.setOnClickListener(null);
    llKeepOtherView = null;
  }
}
