/*
 * Attaches MeFansActivity's ButterKnife fields and its back-arrow click handler to the views of a
 * given root, and detaches them again in unbind. The constructor does the lookups and the listener
 * setup; unbind reverses both and can run only once.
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

public class MeFansActivity_ViewBinding implements Unbinder {
  private MeFansActivity target;

  private View ivLeftView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content layout must already
   * be set when this runs.
   */
  public MeFansActivity_ViewBinding(MeFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeFansActivity_ViewBinding(final MeFansActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string is used to name the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap calls finish
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvMyFans = Utils.findRequiredViewAsType(source, R.id.rv_my_fans, "field 'rvMyFans'", RecyclerView.class);
    target.srlMyFans = Utils.findRequiredViewAsType(source, R.id.srl_my_fans, "field 'srlMyFans'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MeFansActivity target = this.target;
    // target doubles as the bound flag: the first call nulls it, and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.rvMyFans = null;
    target.srlMyFans = null;

    // The listener is removed through the view reference kept in this class, because clearing
    // target's fields above does not remove it.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
