/*
 * Looks up the long-post screen's views under one root view, stores them in the activity's fields,
 * and sends clicks on the back icon, add-text, add-image and submit views to the activity's single
 * onViewClicked handler, which tells them apart by view id. The four clickable views are also kept
 * in this object so unbind() can detach their listeners. unbind() nulls the activity's fields and
 * the stored views. A second call throws IllegalStateException because target is already null.
 */
package com.quatalia.xinushop.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

/**
 * Binds LongPostActivity's view fields and click handlers to views found under one root view.
 * Written by hand like the other bindings; unbind() reverses it, and an instance can be unbound
 * only once.
 */
public class LongPostActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null here marks the binding as already
   * released.
   */
  private LongPostActivity target;

  /**
   * Same view as target.ivLeft, kept here as well so its listener can still be removed after the
   * activity field is nulled in unbind().
   */
  private View viewIvLeft;

  /**
   * tv_add_text, tv_add_img and tv_submit have no activity field, so these stored views are the
   * only handles unbind() has to clear their listeners.
   */
  private View viewTvAddText;

  private View viewTvAddImg;

  private View viewTvSubmit;

  public LongPostActivity_ViewBinding(LongPostActivity target) {
    // Uses the window's decor view as the search root, so every id bound below must exist
    // somewhere in the activity's inflated window.
    this(target, target.getWindow().getDecorView());
  }

  public LongPostActivity_ViewBinding(final LongPostActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etLongPostTitle = Utils.findRequiredViewAsType(source, R.id.et_long_post_title, "field 'etLongPostTitle'", EditText.class);
    target.tvLongPostTip = Utils.findRequiredViewAsType(source, R.id.tv_long_post_tip, "field 'tvLongPostTip'", TextView.class);
    target.rvLongPostTip = Utils.findRequiredViewAsType(source, R.id.rv_long_post_tip, "field 'rvLongPostTip'", RecyclerView.class);
    target.llLongPostContent = Utils.findRequiredViewAsType(source, R.id.ll_long_post_content, "field 'llLongPostContent'", LinearLayout.class);
    target.etLongPostText = Utils.findRequiredViewAsType(source, R.id.et_long_post_text, "field 'etLongPostText'", EditText.class);
    // Only the click is wired for this view; onViewClicked reads its id to know which button was
    // pressed.
    view = Utils.findRequiredView(source, R.id.tv_add_text, "method 'onViewClicked'");
    viewTvAddText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_img, "method 'onViewClicked'");
    viewTvAddImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    LongPostActivity target = this.target;
    // Guards against a second unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.etLongPostTitle = null;
    target.tvLongPostTip = null;
    target.rvLongPostTip = null;
    target.llLongPostContent = null;
    target.etLongPostText = null;

    // Removing the listeners drops the anonymous classes, which capture the activity, from the
    // views.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvAddText.setOnClickListener(null);
    viewTvAddText = null;
    viewTvAddImg.setOnClickListener(null);
    viewTvAddImg = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
