/*
 * Looks up the live-application form's views under one root view, stores them in the activity's
 * fields, and routes six of them to the activity's single click handler. The constructor binds
 * everything in one pass. A missing id or a wrong view type stops it with an exception, leaving
 * the activity partly bound. The extra View fields exist only so that unbind() can detach those
 * listeners again; unbind() clears the activity's fields first and then the listeners.
 */
package com.quatalia.xinushop.add;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

/**
 * Binds ApplyLiveActivity's view fields and click handlers to views found under one root view.
 * Written by hand like the other bindings; unbind() reverses it, and an instance can be unbound
 * only once.
 */
public class ApplyLiveActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how unbind() refuses a second call.
   */
  private ApplyLiveActivity target;

  /**
   * Each of these fields holds a clickable view only so unbind() can remove its listener. The
   * activity has no field for tv_add_goods or tv_submit, so these are the binding's only handles
   * to them.
   */
  private View viewIvLeft;

  private View viewIvPhoto;

  private View viewIvVideo;

  private View viewTvTime;

  private View viewTvAddGoods;

  private View viewTvSubmit;

  /**
   * The root is the window's decor view, so the activity's content view must already be set before
   * this runs, or the required lookups below throw.
   */
  public ApplyLiveActivity_ViewBinding(ApplyLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches the subtree of source, so source must contain all the ids below. The
   * quoted descriptions are used only in the exception message when a view is absent or has the
   * wrong type.
   */
  public ApplyLiveActivity_ViewBinding(final ApplyLiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when iv_left is missing, and castView fails when it is not an
    // ImageView. In either case the constructor stops, and the fields assigned before that point
    // stay set.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a double tap
    // reaches the handler once. All six listeners call the same onViewClicked, passing the tapped
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a handler are found and type-checked in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    viewIvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPhotoCenter = Utils.findRequiredViewAsType(source, R.id.iv_photo_center, "field 'ivPhotoCenter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    viewIvVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVideoCenter = Utils.findRequiredViewAsType(source, R.id.iv_video_center, "field 'ivVideoCenter'", ImageView.class);
    target.etLiveTitle = Utils.findRequiredViewAsType(source, R.id.et_live_title, "field 'etLiveTitle'", EditText.class);
    target.etLiveContent = Utils.findRequiredViewAsType(source, R.id.et_live_content, "field 'etLiveContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPeople = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'etPeople'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.cbInfo = Utils.findRequiredViewAsType(source, R.id.cb_info, "field 'cbInfo'", CheckBox.class);
    target.tvAttentionOne = Utils.findRequiredViewAsType(source, R.id.tv_attention_one, "field 'tvAttentionOne'", TextView.class);
    target.rbId = Utils.findRequiredViewAsType(source, R.id.rb_id, "field 'rbId'", RadioButton.class);
    target.rbBusiness = Utils.findRequiredViewAsType(source, R.id.rb_business, "field 'rbBusiness'", RadioButton.class);
    target.rgSubmitVideo = Utils.findRequiredViewAsType(source, R.id.rg_submit_video, "field 'rgSubmitVideo'", RadioGroup.class);
    target.ivAttentionOne = Utils.findRequiredViewAsType(source, R.id.iv_attention_one, "field 'ivAttentionOne'", ImageView.class);
    target.ivAttentionTwo = Utils.findRequiredViewAsType(source, R.id.iv_attention_two, "field 'ivAttentionTwo'", ImageView.class);
    target.llAttention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    // tv_add_goods and tv_submit get a click listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_add_goods, "method 'onViewClicked'");
    viewTvAddGoods = view;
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

  /**
   * Must run at most once per instance; it is the step that drops the binding's hold on the
   * activity.
   */
  @Override
  public void unbind() {
    ApplyLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second call fails at the check above, before it touches
    // listener fields that are already null.
    this.target = null;

    // Nulling the activity's fields lets the views be collected even while the activity object
    // lives on, so the activity must not use these fields after unbind().
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivPhoto = null;
    target.ivPhotoCenter = null;
    target.ivVideo = null;
    target.ivVideoCenter = null;
    target.etLiveTitle = null;
    target.etLiveContent = null;
    target.tvTime = null;
    target.etPeople = null;
    target.etPhone = null;
    target.cbInfo = null;
    target.tvAttentionOne = null;
    target.rbId = null;
    target.rbBusiness = null;
    target.rgSubmitVideo = null;
    target.ivAttentionOne = null;
    target.ivAttentionTwo = null;
    target.llAttention = null;

    // Removing each listener also drops the anonymous class that captured target, so the views no
    // longer keep the activity reachable.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;
    viewIvVideo.setOnClickListener(null);
    viewIvVideo = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewTvAddGoods.setOnClickListener(null);
    viewTvAddGoods = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
