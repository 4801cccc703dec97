/*
 * Connects the views of a MineFragment layout to the fragment's fields and sends clicks on seven
 * views to its single onViewClicked(View) handler. The constructor looks each id up under the
 * given root view. A required lookup fails when the id is missing or has the wrong type, and the
 * quoted text names the field or method that needed it. Every view that gets a listener is also
 * kept in a private field so that unbind can detach it later. unbind clears the fields and
 * listeners and may run only once.
 */
package com.quatalia.xinushop.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quatalia.xinushop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here marks bindings that have already been cleared,
   * which is how a second unbind call is detected.
   */
  private MineFragment target;

  /**
   * This and the six view fields below each keep one view that received a click listener, so
   * unbind can remove that listener even when the fragment has no field for the view.
   */
  private View view7f08018d;

  private View view7f0803ff;

  private View view7f0803fe;

  private View view7f0803fd;

  private View view7f0802ae;

  private View view7f0802af;

  private View view7f08018e;

  /**
   * source must already contain the inflated fragment layout, because every id below is looked up
   * under it and all of them are required.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.ivMineTopIcon = Utils.findRequiredViewAsType(source, R.id.iv_mine_top_icon, "field 'ivMineTopIcon'", ImageView.class);
    // The view is fetched once and then cast, rather than fetched as a type, because the same
    // instance is needed both as the fragment field and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_mine_head, "field 'ivMineHead' and method 'onViewClicked'");
    target.ivMineHead = Utils.castView(view, R.id.iv_mine_head, "field 'ivMineHead'", CircleImageView.class);
    view7f08018d = view;
    // Every listener forwards the clicked view itself, so onViewClicked must tell the seven views
    // apart by their ids; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineWord = Utils.findRequiredViewAsType(source, R.id.tv_mine_word, "field 'tvMineWord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_like, "field 'tvMineLike' and method 'onViewClicked'");
    target.tvMineLike = Utils.castView(view, R.id.tv_mine_like, "field 'tvMineLike'", TextView.class);
    view7f0803ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_focus, "field 'tvMineFocus' and method 'onViewClicked'");
    target.tvMineFocus = Utils.castView(view, R.id.tv_mine_focus, "field 'tvMineFocus'", TextView.class);
    view7f0803fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_fans, "field 'tvMineFans' and method 'onViewClicked'");
    target.tvMineFans = Utils.castView(view, R.id.tv_mine_fans, "field 'tvMineFans'", TextView.class);
    view7f0803fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tlMine = Utils.findRequiredViewAsType(source, R.id.tl_mine, "field 'tlMine'", TabLayout.class);
    target.vpMine = Utils.findRequiredViewAsType(source, R.id.vp_mine, "field 'vpMine'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_more, "field 'rlMineMore' and method 'onViewClicked'");
    target.rlMineMore = Utils.castView(view, R.id.rl_mine_more, "field 'rlMineMore'", RelativeLayout.class);
    view7f0802ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rl_mine_msg and iv_mine_setting have no fragment field, so the view fields are the only
    // references kept to them.
    view = Utils.findRequiredView(source, R.id.rl_mine_msg, "method 'onViewClicked'");
    view7f0802af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_setting, "method 'onViewClicked'");
    view7f08018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared before any other work, so a repeated call fails
    // immediately instead of unbinding twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches these fields sees null.
    target.ivMineTopIcon = null;
    target.ivMineHead = null;
    target.tvMineName = null;
    target.tvMineWord = null;
    target.tvMineLike = null;
    target.tvMineFocus = null;
    target.tvMineFans = null;
    target.tlMine = null;
    target.vpMine = null;
    target.rlMineMore = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the
    // views no longer keep the fragment reachable.
    view7f08018d.setOnClickListener(null);
    view7f08018d = null;
    view7f0803ff.setOnClickListener(null);
    view7f0803ff = null;
    view7f0803fe.setOnClickListener(null);
    view7f0803fe = null;
    view7f0803fd.setOnClickListener(null);
    view7f0803fd = null;
    view7f0802ae.setOnClickListener(null);
    view7f0802ae = null;
    view7f0802af.setOnClickListener(null);
    view7f0802af = null;
    view7f08018e.setOnClickListener(null);
    view7f08018e = null;
  }
}
