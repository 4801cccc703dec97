/*
 * Connects a LiveStreamingActivity to the views of its layout and later disconnects it. The
 * constructor looks up each view by resource id under a root view and stores it in a field of the
 * activity. For six of those views it also installs a click listener that passes the tapped view
 * to the activity's onViewClicked. The six clicked views are kept in this object's own fields so
 * that unbind can remove those listeners and clear every reference; unbind can run only once after
 * construction.
 */
package com.quatalia.xinushop.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.vcloud.video.render.NeteaseView;
import com.quatalia.xinushop.R;

import de.hdodenhof.circleimageview.CircleImageView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class LiveStreamingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private LiveStreamingActivity target;

  /**
   * This field and the five below keep the clicked views themselves, including two that have no
   * activity field, so unbind can detach their listeners.
   */
  private View flashClick;

  private View liveStartClick;

  private View likeClick;

  private View cartClick;

  private View finishClick;

  private View cameraClick;

  public LiveStreamingActivity_ViewBinding(LiveStreamingActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public LiveStreamingActivity_ViewBinding(final LiveStreamingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. The
    // description string names the field, so a layout change fails at bind time instead of leaving
    // a null for later.
    target.nvLive = Utils.findRequiredViewAsType(source, R.id.nv_live, "field 'nvLive'", NeteaseView.class);
    // The view is found once as a plain View and then cast for the field, because the same view
    // also receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_flash, "field 'ivFlash' and method 'onViewClicked'");
    target.ivFlash = Utils.castView(view, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
    flashClick = view;
    // The debouncing listener drops a click that arrives before it re-enables itself on the next
    // main-loop pass. Its enabled flag is shared by all such listeners, so two fast taps on
    // different buttons give one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_start_btn, "field 'liveStartBtn' and method 'onViewClicked'");
    target.liveStartBtn = Utils.castView(view, R.id.live_start_btn, "field 'liveStartBtn'", ImageView.class);
    liveStartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.rvLiveHead = Utils.findRequiredViewAsType(source, R.id.rv_live_head, "field 'rvLiveHead'", RecyclerView.class);
    target.etLive = Utils.findRequiredViewAsType(source, R.id.et_live, "field 'etLive'", EditText.class);
    target.ivLiveSubmit = Utils.findRequiredViewAsType(source, R.id.iv_live_submit, "field 'ivLiveSubmit'", ImageView.class);
    target.ivLiveGift = Utils.findRequiredViewAsType(source, R.id.iv_live_gift, "field 'ivLiveGift'", ImageView.class);
    target.tvOnlineCount = Utils.findRequiredViewAsType(source, R.id.tv_online_count, "field 'tvOnlineCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    likeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.danmuLive = Utils.findRequiredViewAsType(source, R.id.danmu_live, "field 'danmuLive'", DanmakuView.class);
    view = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart' and method 'onViewClicked'");
    target.ivCart = Utils.castView(view, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    cartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The finish and camera views are bound only for their clicks; the activity gets no field for
    // either.
    view = Utils.findRequiredView(source, R.id.iv_finsh, "method 'onViewClicked'");
    finishClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onViewClicked'");
    cameraClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LiveStreamingActivity target = this.target;
    // Clearing target before anything else makes a repeated call fail here, before it reaches the
    // click fields that the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nvLive = null;
    target.ivFlash = null;
    target.liveStartBtn = null;
    target.civHead = null;
    target.rvLiveHead = null;
    target.etLive = null;
    target.ivLiveSubmit = null;
    target.ivLiveGift = null;
    target.tvOnlineCount = null;
    target.tvName = null;
    target.ivLike = null;
    target.tvLikeCount = null;
    target.danmuLive = null;
    target.ivCart = null;

    // Listeners are removed rather than only dropped, because each anonymous listener captures the
    // activity and would keep it reachable through the view.
    flashClick.setOnClickListener(null);
    flashClick = null;
    liveStartClick.setOnClickListener(null);
    liveStartClick = null;
    likeClick.setOnClickListener(null);
    likeClick = null;
    cartClick.setOnClickListener(null);
    cartClick = null;
    finishClick.setOnClickListener(null);
    finishClick = null;
    cameraClick.setOnClickListener(null);
    cameraClick = null;
  }
}
