/*
 * Fills ShareLifeActivity's view fields from views found under a root view, including rvImgPicker,
 * which is not declared in ShareLifeActivity itself. Clicks on the back icon and the submit view
 * go to the activity's onViewClicked. unbind() nulls those fields, detaches both listeners and
 * clears the target, after which any further unbind() throws IllegalStateException.
 */
package com.quatalia.xinushop.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

/**
 * Binds ShareLifeActivity's view fields and click handlers to views found under one root view.
 * Written by hand like the other bindings; unbind() reverses it, and an instance can be unbound
 * only once.
 */
public class ShareLifeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the already-cleared check relies on that null.
   */
  private ShareLifeActivity target;

  private View viewIvLeft;

  private View viewTvSubmit;

  public ShareLifeActivity_ViewBinding(ShareLifeActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ShareLifeActivity_ViewBinding(final ShareLifeActivity target, View source) {
    this.target = target;

    View view;
    // iv_left is both a field and a click source, so it is found once and then cast to ImageView;
    // castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etShareTitle = Utils.findRequiredViewAsType(source, R.id.et_share_title, "field 'etShareTitle'", EditText.class);
    target.etShareContent = Utils.findRequiredViewAsType(source, R.id.et_share_content, "field 'etShareContent'", EditText.class);
    // The view must exist in the window or the binding throws during construction, even though
    // ShareLifeActivity's own code never reads this field.
    target.rvImgPicker = Utils.findRequiredViewAsType(source, R.id.rv_img_picker, "field 'rvImgPicker'", RecyclerView.class);
    target.rvShareLifeTip = Utils.findRequiredViewAsType(source, R.id.rv_share_life_tip, "field 'rvShareLifeTip'", RecyclerView.class);
    // tv_submit has no field; this stored view is the only handle unbind() has to clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareLifeActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.etShareTitle = null;
    target.etShareContent = null;
    target.rvImgPicker = null;
    target.rvShareLifeTip = null;

    // Removing the listeners drops the anonymous classes, which capture the activity, from the
    // views.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
