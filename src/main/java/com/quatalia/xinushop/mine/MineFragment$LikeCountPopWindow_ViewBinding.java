/*
 * Binds the like-count popup's two text fields and sends clicks on its share and close views to
 * one onViewClicked handler, which tells them apart by view id. unbind clears all four references
 * and can run only once.
 */
package com.quatalia.xinushop.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class MineFragment$LikeCountPopWindow_ViewBinding implements Unbinder {
  private MineFragment.LikeCountPopWindow target;

  private View tvShareView;

  private View ivCloseView;

  /**
   * source is the popup's content view, passed in by the ButterKnife.bind(this, getContentView())
   * call in the popup's constructor.
   */
  public MineFragment$LikeCountPopWindow_ViewBinding(final MineFragment.LikeCountPopWindow target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    // Share and close have no fields on the popup, so their views are kept here only so that
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment.LikeCountPopWindow target = this.target;
    // A null target means unbind has already run, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvLikeCount = null;

    tvShareView.setOnClickListener(null);
    tvShareView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
