package com.quatalia.xinushop.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

/**
 * Binds the video grid of UserVideoFragment. Written by hand like the other bindings; unbind may
 * run only once.
 */
public class UserVideoFragment_ViewBinding implements Unbinder {
  private UserVideoFragment target;

  public UserVideoFragment_ViewBinding(UserVideoFragment target, View source) {
    this.target = target;

    target.rvUserVideo = Utils.findRequiredViewAsType(source, R.id.rv_user_video, "field 'rvUserVideo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUserVideo = null;
  }
}
