/*
 * Fills NoteListFragment's RecyclerView and SmartRefreshLayout fields from the given root view and
 * nulls them in unbind, which throws if it is called twice. No click listeners are attached, so
 * there are no views here to release.
 */
package com.quatalia.xinushop.note;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quatalia.xinushop.R;

public class NoteListFragment_ViewBinding implements Unbinder {
  private NoteListFragment target;

  @UiThread
  public NoteListFragment_ViewBinding(NoteListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.rvNoteList = Utils.findRequiredViewAsType(source, R.id.rv_note_img_list, "field 'rvNoteList'", RecyclerView.class);
    target.srlNoteList = Utils.findRequiredViewAsType(source, R.id.srl_note_list, "field 'srlNoteList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNoteList = null;
    target.srlNoteList = null;
  }
}
