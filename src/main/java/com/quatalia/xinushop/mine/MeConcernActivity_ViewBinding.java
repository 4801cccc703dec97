/*
 * Binds the following-list screen's back icon, title, list and refresh layout into the activity's
 * fields, and routes back-icon taps to onViewClicked. unbind clears all four fields and the
 * listener.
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

public class MeConcernActivity_ViewBinding implements Unbinder {
  private MeConcernActivity target;

  private View ivLeftView;

  public MeConcernActivity_ViewBinding(MeConcernActivity target) {
    // Without an explicit root, lookups run under the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MeConcernActivity_ViewBinding(final MeConcernActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, and castView throws if
    // the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops a second tap that arrives before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each of these throws if the view is missing or is of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvMyConcern = Utils.findRequiredViewAsType(source, R.id.rv_my_concern, "field 'rvMyConcern'", RecyclerView.class);
    target.srlMyConcern = Utils.findRequiredViewAsType(source, R.id.srl_my_concern, "field 'srlMyConcern'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MeConcernActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.rvMyConcern = null;
    target.srlMyConcern = null;

    // Removing the listener releases the anonymous class that refers to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
