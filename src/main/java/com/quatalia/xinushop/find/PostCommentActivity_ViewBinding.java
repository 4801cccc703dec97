/*
 * Connects PostCommentActivity's view fields to its layout and routes the back and commit clicks
 * to onViewClicked. The constructor looks up each view by id, casting it to the field's type, and
 * keeps both clicked views so unbind can detach their listeners. unbind nulls the view fields and
 * listeners and may run only once.
 */
package com.quatalia.xinushop.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class PostCommentActivity_ViewBinding implements Unbinder {
  private PostCommentActivity target;

  private View ivLeftView;

  private View tvCommitView;

  public PostCommentActivity_ViewBinding(PostCommentActivity target) {
    // Uses the window's decor view as the search root, so every id must be found within the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public PostCommentActivity_ViewBinding(final PostCommentActivity target, View source) {
    this.target = target;

    View view;
    // The description string is reported in the error if the id is missing or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.rvPostComment = Utils.findRequiredViewAsType(source, R.id.rv_post_comment, "field 'rvPostComment'", RecyclerView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    // The commit view has no field; only its listener is bound, and the view is kept so unbind can
    // clear it.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostCommentActivity target = this.target;
    // Clearing twice throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvCommentCount = null;
    target.rvPostComment = null;
    target.etMsg = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
