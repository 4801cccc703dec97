package com.quatalia.xinushop.note;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds NoteDetailActivity's view fields and click handlers to views found under one root view.
 * Written by hand like the other bindings; unbind() reverses it, and an instance can be unbound
 * only once.
 */
public class NoteDetailActivity_ViewBinding implements Unbinder {
  private NoteDetailActivity target;

  private View viewIvLeft;

  private View viewIvRight;

  private View viewCivHead;

  private View viewTvAttention;

  private View viewIvNoteShare;

  private View viewTvNoteChange;

  private View viewIvEditTitle;

  /**
   * The root is the window's decor view, so the activity's content view must already be set before
   * this runs, or the required lookups below throw.
   */
  @UiThread
  public NoteDetailActivity_ViewBinding(NoteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteDetailActivity_ViewBinding(final NoteDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvNoteDetail = Utils.findRequiredViewAsType(source, R.id.rv_note_detail, "field 'rvNoteDetail'", RecyclerView.class);
    target.llNoteTop = Utils.findRequiredViewAsType(source, R.id.ll_note_top, "field 'llNoteTop'", LinearLayout.class);
    target.rlNoteTop = Utils.findRequiredViewAsType(source, R.id.rl_note_top, "field 'rlNoteTop'", RelativeLayout.class);
    target.llNoteBottomMe = Utils.findRequiredViewAsType(source, R.id.ll_note_bottom_me, "field 'llNoteBottomMe'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.civ_head, "field 'civHead' and method 'onViewClicked'");
    target.civHead = Utils.castView(view, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    viewCivHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvDayAddConcernNum = Utils.findRequiredViewAsType(source, R.id.tv_day_add_concern_num, "field 'tvDayAddConcernNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    viewTvAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNoteDetailTextVs = Utils.findRequiredViewAsType(source, R.id.ll_note_detail_text_vs, "field 'llNoteDetailTextVs'", LinearLayout.class);
    target.tvNoteNewTime = Utils.findRequiredViewAsType(source, R.id.tv_note_new_time, "field 'tvNoteNewTime'", TextView.class);
    target.tvNoteOldTime = Utils.findRequiredViewAsType(source, R.id.tv_note_old_time, "field 'tvNoteOldTime'", TextView.class);
    target.ivNoteNewImg = Utils.findRequiredViewAsType(source, R.id.iv_note_new_img, "field 'ivNoteNewImg'", ImageView.class);
    target.ivNoteOldImg = Utils.findRequiredViewAsType(source, R.id.iv_note_old_img, "field 'ivNoteOldImg'", ImageView.class);
    target.tvNoteTitleMe = Utils.findRequiredViewAsType(source, R.id.tv_note_title_me, "field 'tvNoteTitleMe'", TextView.class);
    target.tvNoteDayMe = Utils.findRequiredViewAsType(source, R.id.tv_note_day_me, "field 'tvNoteDayMe'", TextView.class);
    // iv_note_share, tv_note_change and iv_edit_title get a click listener but no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_note_share, "method 'onViewClicked'");
    viewIvNoteShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_note_change, "method 'onViewClicked'");
    viewTvNoteChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_title, "method 'onViewClicked'");
    viewIvEditTitle = view;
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
    NoteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.rvNoteDetail = null;
    target.llNoteTop = null;
    target.rlNoteTop = null;
    target.llNoteBottomMe = null;
    target.civHead = null;
    target.tvUsername = null;
    target.tvDayAddConcernNum = null;
    target.tvAttention = null;
    target.llNoteDetailTextVs = null;
    target.tvNoteNewTime = null;
    target.tvNoteOldTime = null;
    target.ivNoteNewImg = null;
    target.ivNoteOldImg = null;
    target.tvNoteTitleMe = null;
    target.tvNoteDayMe = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewCivHead.setOnClickListener(null);
    viewCivHead = null;
    viewTvAttention.setOnClickListener(null);
    viewTvAttention = null;
    viewIvNoteShare.setOnClickListener(null);
    viewIvNoteShare = null;
    viewTvNoteChange.setOnClickListener(null);
    viewTvNoteChange = null;
    viewIvEditTitle.setOnClickListener(null);
    viewIvEditTitle = null;
  }
}
