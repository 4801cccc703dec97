/*
 * Connects TopicItemActivity's fields to views found under a root view. Each view is looked up by
 * id and cast, failing when a required view is missing, and the back arrow gets a debounced click
 * that calls onViewClicked. unbind reverses this once.
 */
package com.quatalia.xinushop.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quatalia.xinushop.R;

public class TopicItemActivity_ViewBinding implements Unbinder {
  private TopicItemActivity target;

  private View ivLeftView;

  public TopicItemActivity_ViewBinding(TopicItemActivity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TopicItemActivity_ViewBinding(final TopicItemActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // Kept so unbind can remove the click listener from the back arrow.
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
    target.srlTopic = Utils.findRequiredViewAsType(source, R.id.srl_topic, "field 'srlTopic'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TopicItemActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.rvTopic = null;
    target.srlTopic = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
