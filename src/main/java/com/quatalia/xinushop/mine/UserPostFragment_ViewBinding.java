/*
 * Attaches one debounced click listener to each of three views under the given source view and
 * removes them in unbind; findRequiredView throws when an id is missing, so the layout must
 * contain all three.
 */
package com.quatalia.xinushop.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

/**
 * Binds UserPostFragment's three post entries to its single onViewClicked, which tells them apart
 * by id. Written by hand like the other bindings; the fragment has no bound fields.
 */
public class UserPostFragment_ViewBinding implements Unbinder {
  private UserPostFragment target;

  private View viewLlPostJoinTopic;

  private View viewLlPostLongPost;

  private View viewLlPostShareLife;

  /**
   * There is no single-argument form, so the caller must pass the fragment's inflated root as
   * source.
   */
  public UserPostFragment_ViewBinding(final UserPostFragment target, View source) {
    this.target = target;

    View view;
    // Each view is kept in a field only so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.ll_post_join_topic, "method 'onViewClicked'");
    viewLlPostJoinTopic = view;
    // Debouncing suppresses rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_post_long_post, "method 'onViewClicked'");
    viewLlPostLongPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_post_share_life, "method 'onViewClicked'");
    viewLlPostShareLife = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserPostFragment target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops their captured reference to the fragment.
    viewLlPostJoinTopic.setOnClickListener(null);
    viewLlPostJoinTopic = null;
    viewLlPostLongPost.setOnClickListener(null);
    viewLlPostLongPost = null;
    viewLlPostShareLife.setOnClickListener(null);
    viewLlPostShareLife = null;
  }
}
