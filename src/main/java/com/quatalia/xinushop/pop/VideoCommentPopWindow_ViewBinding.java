/*
 * Fills the five view fields of a VideoCommentPopWindow from its content view, and wires its close
 * and send controls to onViewClicked through debouncing listeners; unbind reverses both steps.
 * Each field lookup is required and typed, so a missing id or a view of another class fails during
 * construction. That failure comes before VideoCommentPopWindow.initData uses the fields.
 */
package com.quatalia.xinushop.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quatalia.xinushop.R;

public class VideoCommentPopWindow_ViewBinding implements Unbinder {
  private VideoCommentPopWindow target;

  /**
   * Kept so that unbind can remove the close control's listener; the next field does the same for
   * the send control.
   */
  private View view2131231076;

  private View view2131231666;

  public VideoCommentPopWindow_ViewBinding(final VideoCommentPopWindow target, View source) {
    this.target = target;

    View view;
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.rvPopVideo = Utils.findRequiredViewAsType(source, R.id.rv_pop_video, "field 'rvPopVideo'", RecyclerView.class);
    target.srlPopVideo = Utils.findRequiredViewAsType(source, R.id.srl_pop_video, "field 'srlPopVideo'", SmartRefreshLayout.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131231076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131231666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its fields can still be set to null after this.target is
    // cleared, which makes a repeat unbind throw.
    VideoCommentPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the view fields to null drops the popup's references to the views, so any later use
    // of them through the popup would meet null.
    target.tvCommentCount = null;
    target.rvPopVideo = null;
    target.srlPopVideo = null;
    target.etMsg = null;
    target.tvNoData = null;

    view2131231076.setOnClickListener(null);
    view2131231076 = null;
    view2131231666.setOnClickListener(null);
    view2131231666 = null;
  }
}
