/*
 * Connects ForumNewFragment's two view fields to views found by id under the given root view, and
 * releases them on unbind.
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

public class ForumNewFragment_ViewBinding implements Unbinder {
  private ForumNewFragment target;

  @UiThread
  public ForumNewFragment_ViewBinding(ForumNewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // names the field in the message.
    target.rvForumNew = Utils.findRequiredViewAsType(source, R.id.rv_forum_new, "field 'rvForumNew'", RecyclerView.class);
    target.srlForumNew = Utils.findRequiredViewAsType(source, R.id.srl_forum_new, "field 'srlForumNew'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumNewFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvForumNew = null;
    target.srlForumNew = null;
  }
}
