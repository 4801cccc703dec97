/*
 * Wires up the join-topic screen: seven views are found under one root and stored in the
 * activity's fields, and iv_left and tv_submit call its onViewClicked. rvImgPicker is declared in
 * ImagePostActivity, so this binding also fills an inherited field. unbind() clears the fields and
 * both listeners.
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
 * Binds JoinTopicActivity's view fields and click handlers to views found under one root view.
 * Written by hand like the other bindings; unbind() reverses it, and an instance can be unbound
 * only once.
 */
public class JoinTopicActivity_ViewBinding implements Unbinder {
  private JoinTopicActivity target;

  private View viewIvLeft;

  private View viewTvSubmit;

  /**
   * Uses the decor view as the root, so the content view must already be set.
   */
  public JoinTopicActivity_ViewBinding(JoinTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinTopicActivity_ViewBinding(final JoinTopicActivity target, View source) {
    this.target = target;

    View view;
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
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.etTopicTitle = Utils.findRequiredViewAsType(source, R.id.et_topic_title, "field 'etTopicTitle'", EditText.class);
    target.etTopicContent = Utils.findRequiredViewAsType(source, R.id.et_topic_content, "field 'etTopicContent'", EditText.class);
    // rvImgPicker is package-private in ImagePostActivity, which is in the same package, so it can
    // be set from here; initImagePicker() depends on this assignment.
    target.rvImgPicker = Utils.findRequiredViewAsType(source, R.id.rv_img_picker, "field 'rvImgPicker'", RecyclerView.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
    // tv_submit has no field on the activity; viewTvSubmit is kept only so unbind() can remove its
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
    JoinTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind() finds target null and throws at the check above.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvTopic = null;
    target.etTopicTitle = null;
    target.etTopicContent = null;
    target.rvImgPicker = null;
    target.rvTopic = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
