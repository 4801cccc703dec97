/*
 * Connects MyLiveVideoActivity's views to its fields and sends clicks on the back icon and the
 * pause area to its onViewClicked(View) handler. unbind clears all of it exactly once. Each
 * clickable view is kept in a private field so its listener can be removed later.
 */
package com.quatalia.xinushop.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.quatalia.xinushop.R;

public class MyLiveVideoActivity_ViewBinding implements Unbinder {
  private MyLiveVideoActivity target;

  private View view7f080182;

  private View view7f080122;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view.
   */
  public MyLiveVideoActivity_ViewBinding(MyLiveVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyLiveVideoActivity_ViewBinding(final MyLiveVideoActivity target, View source) {
    this.target = target;

    View view;
    // iv_left is both a field and a click source, so it is fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view7f080182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.videoMyLive = Utils.findRequiredViewAsType(source, R.id.video_my_live, "field 'videoMyLive'", PLVideoTextureView.class);
    target.pbMyLive = Utils.findRequiredViewAsType(source, R.id.pb_my_live, "field 'pbMyLive'", ProgressBar.class);
    target.ivPausePlay = Utils.findRequiredViewAsType(source, R.id.iv_pause_play, "field 'ivPausePlay'", ImageView.class);
    // fl_pause_play has no field in the activity; only its listener is bound, and the private
    // field keeps the view for unbind.
    view = Utils.findRequiredView(source, R.id.fl_pause_play, "method 'onViewClicked'");
    view7f080122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second call throw, and nulling the activity fields leaves them
    // null for any later use.
    MyLiveVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.videoMyLive = null;
    target.pbMyLive = null;
    target.ivPausePlay = null;

    // Detaching the listeners releases their references to the activity.
    view7f080182.setOnClickListener(null);
    view7f080182 = null;
    view7f080122.setOnClickListener(null);
    view7f080122 = null;
  }
}
