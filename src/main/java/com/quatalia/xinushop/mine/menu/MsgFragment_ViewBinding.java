/*
 * Connects a MsgFragment to its inflated view. The constructor finds the message list, the text
 * field and the reply bar by id, stores them in the fragment and routes taps on the commit button
 * to onViewClicked. unbind clears all of these and throws if it is called twice.
 */
package com.quatalia.xinushop.mine.menu;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  private View view7f0803b2;

  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    this.target = target;

    View view;
    target.rvNoteMsg = Utils.findRequiredViewAsType(source, R.id.rv_note_msg, "field 'rvNoteMsg'", RecyclerView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view7f0803b2 = view;
    // The debouncing listener drops a second tap that lands before the main thread re-enables
    // clicks, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNoteMsg = null;
    target.etMsg = null;
    target.llComment = null;

    view7f0803b2.setOnClickListener(null);
    view7f0803b2 = null;
  }
}
