package com.quatalia.xinushop.note;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

/**
 * Binds the message list of NoteMsgFragment. Written by hand like the other bindings; unbind may
 * run only once.
 */
public class NoteMsgFragment_ViewBinding implements Unbinder {
  private NoteMsgFragment target;

  public NoteMsgFragment_ViewBinding(NoteMsgFragment target, View source) {
    this.target = target;

    target.rvNoteMsg = Utils.findRequiredViewAsType(source, R.id.rv_note_msg, "field 'rvNoteMsg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NoteMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNoteMsg = null;
  }
}
