/*
 * Connects PersonPostActivity's annotated fields to views found under a root view and sends clicks
 * on the back icon to onViewClicked through a debounced listener. unbind reverses this by clearing
 * the fields and the listener. It can run only once, because it nulls target and throws if target
 * is already null.
 */
package com.quatalia.xinushop.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quatalia.xinushop.R;

public class PersonPostActivity_ViewBinding implements Unbinder {
  private PersonPostActivity target;

  private View ivLeftView;

  public PersonPostActivity_ViewBinding(PersonPostActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonPostActivity_ViewBinding(final PersonPostActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // Kept so that unbind can detach the click listener.
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvPost = Utils.findRequiredViewAsType(source, R.id.rv_post, "field 'rvPost'", RecyclerView.class);
    target.srlPost = Utils.findRequiredViewAsType(source, R.id.srl_post, "field 'srlPost'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PersonPostActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.rvPost = null;
    target.srlPost = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
