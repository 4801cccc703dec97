/*
 * Looks up ForumHotFragment's RecyclerView and SmartRefreshLayout in the root view and stores them
 * in the fragment's fields. unbind later clears both fields.
 */
package com.quatalia.xinushop.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quatalia.xinushop.R;

public class ForumHotFragment_ViewBinding implements Unbinder {
  private ForumHotFragment target;

  @UiThread
  public ForumHotFragment_ViewBinding(ForumHotFragment target, View source) {
    this.target = target;

    target.rvForumHot = Utils.findRequiredViewAsType(source, R.id.rv_forum_hot, "field 'rvForumHot'", RecyclerView.class);
    target.srlForumHot = Utils.findRequiredViewAsType(source, R.id.srl_forum_hot, "field 'srlForumHot'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumHotFragment target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvForumHot = null;
    target.srlForumHot = null;
  }
}
