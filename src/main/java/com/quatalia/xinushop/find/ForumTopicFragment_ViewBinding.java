/*
 * Binds ForumTopicFragment's single RecyclerView field by id and clears it on unbind.
 */
package com.quatalia.xinushop.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class ForumTopicFragment_ViewBinding implements Unbinder {
  private ForumTopicFragment target;

  @UiThread
  public ForumTopicFragment_ViewBinding(ForumTopicFragment target, View source) {
    this.target = target;

    // Throws if rv_forum_topic is absent or is not a RecyclerView, naming the field in the
    // message.
    target.rvForumTopic = Utils.findRequiredViewAsType(source, R.id.rv_forum_topic, "field 'rvForumTopic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumTopicFragment target = this.target;
    // target also marks whether the views are still bound, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvForumTopic = null;
  }
}
