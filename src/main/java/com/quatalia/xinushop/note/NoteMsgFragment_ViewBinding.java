/*
 * Connects NoteMsgFragment's three view fields and its submit method to views looked up in source,
 * and reverses that in unbind. The constructor has to finish before the fragment touches those
 * fields.
 */
package com.quatalia.xinushop.note;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

/**
 * Binds the message list, the input, the comment bar and the submit click of NoteMsgFragment.
 * Written by hand like the other bindings; unbind may run only once.
 */
public class NoteMsgFragment_ViewBinding implements Unbinder {
  private NoteMsgFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view7f0803b2;

  public NoteMsgFragment_ViewBinding(final NoteMsgFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another class; the
    // quoted text names the field in that error.
    target.rvNoteMsg = Utils.findRequiredViewAsType(source, R.id.rv_note_msg, "field 'rvNoteMsg'", RecyclerView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view7f0803b2 = view;
    // The debouncing listener drops a second click that comes before its reset runs, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before the field is nulled; a second unbind finds null and
    // throws.
    NoteMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNoteMsg = null;
    target.etMsg = null;
    target.llComment = null;

    // The listener holds target, so removing it stops the view from keeping the fragment
    // reachable.
    view7f0803b2.setOnClickListener(null);
    view7f0803b2 = null;
  }
}
