/*
 * Attaches one debounced click listener to each of three labels in UserLiveFragment's layout. Each
 * listener passes the clicked view to onViewClicked, which chooses the list type from that view's
 * id.
 */
package com.quatalia.xinushop.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class UserLiveFragment_ViewBinding implements Unbinder {
  private UserLiveFragment target;

  /**
   * The three view references are kept only so unbind can detach the listeners it installed.
   */
  private View tvLivePreviewView;

  private View tvLivePlaybackView;

  private View tvLiveSoonView;

  public UserLiveFragment_ViewBinding(final UserLiveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The quoted method name
    // appears in that error message.
    view = Utils.findRequiredView(source, R.id.tv_live_preview, "method 'onViewClicked'");
    tvLivePreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_playback, "method 'onViewClicked'");
    tvLivePlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_soon, "method 'onViewClicked'");
    tvLiveSoonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserLiveFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbinding.
    tvLivePreviewView.setOnClickListener(null);
    tvLivePreviewView = null;
    tvLivePlaybackView.setOnClickListener(null);
    tvLivePlaybackView = null;
    tvLiveSoonView.setOnClickListener(null);
    tvLiveSoonView = null;
  }
}
