/*
 * Binds NoteFragment's tab layout, pager and message icon from the given root view and sends
 * clicks on the message and search icons to its onViewClicked. unbind reverses this once. There is
 * no one-argument constructor, so the caller must pass the fragment's inflated content view as the
 * root.
 */
package com.quatalia.xinushop.note;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quatalia.xinushop.R;

public class NoteFragment_ViewBinding implements Unbinder {
  private NoteFragment target;

  private View view7f080195;

  private View view7f080198;

  @UiThread
  public NoteFragment_ViewBinding(final NoteFragment target, View source) {
    this.target = target;

    View view;
    target.tlNote = Utils.findRequiredViewAsType(source, R.id.tl_note, "field 'tlNote'", TabLayout.class);
    target.vpNote = Utils.findRequiredViewAsType(source, R.id.vp_note, "field 'vpNote'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_note_msg, "field 'ivNoteMsg' and method 'onViewClicked'");
    target.ivNoteMsg = Utils.castView(view, R.id.iv_note_msg, "field 'ivNoteMsg'", ImageView.class);
    view7f080195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search icon has no field in the fragment, so only its listener is attached, and the view
    // is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_note_search, "method 'onViewClicked'");
    view7f080198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlNote = null;
    target.vpNote = null;
    target.ivNoteMsg = null;

    // Detaching the listeners stops the icons from referencing the fragment through the anonymous
    // listeners.
    view7f080195.setOnClickListener(null);
    view7f080195 = null;
    view7f080198.setOnClickListener(null);
    view7f080198 = null;
  }
}
