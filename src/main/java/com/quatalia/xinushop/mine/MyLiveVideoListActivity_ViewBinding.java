/*
 * Connects MyLiveVideoListActivity's back icon, title and grid views to its fields and sends
 * back-icon clicks to its no-argument onViewClicked. unbind clears the fields and the listener,
 * and a second call throws.
 */
package com.quatalia.xinushop.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class MyLiveVideoListActivity_ViewBinding implements Unbinder {
  private MyLiveVideoListActivity target;

  private View view7f080182;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public MyLiveVideoListActivity_ViewBinding(MyLiveVideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyLiveVideoListActivity_ViewBinding(final MyLiveVideoListActivity target, View source) {
    this.target = target;

    View view;
    // The click is forwarded without the view, because the handler takes no argument.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view7f080182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvMyLive = Utils.findRequiredViewAsType(source, R.id.rv_my_live, "field 'rvMyLive'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first is what lets a repeated unbind be detected and rejected.
    MyLiveVideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.rvMyLive = null;

    view7f080182.setOnClickListener(null);
    view7f080182 = null;
  }
}
