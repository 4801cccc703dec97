/*
 * Wires a NoteDiaryDetailActivity's layout views into its fields and sends clicks on three of them
 * to its onViewClicked, then undoes all of it in unbind. The one-argument constructor searches the
 * activity's window decor view and the two-argument one searches any given root, so the layout
 * must already be set before either runs. Each view that gets a click listener is also kept in a
 * field of this class so unbind can detach the listener. unbind may run once; a second call
 * throws.
 */
package com.quatalia.xinushop.note;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NoteDiaryDetailActivity_ViewBinding implements Unbinder {
  private NoteDiaryDetailActivity target;

  /**
   * This field and the next two hold the iv_left, iv_delete and tv_commit views that got click
   * listeners, so unbind can remove those listeners.
   */
  private View view7f080182;

  private View view7f080168;

  private View view7f0803b2;

  @UiThread
  public NoteDiaryDetailActivity_ViewBinding(NoteDiaryDetailActivity target) {
    // Uses the whole window as the search root, which only finds the views once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteDiaryDetailActivity_ViewBinding(final NoteDiaryDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, if the id is not in the
    // layout; the same view is then cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view7f080182 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view, so the activity's single onViewClicked has to
        // tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvDiaryNameAddDay = Utils.findRequiredViewAsType(source, R.id.tv_diary_name_add_day, "field 'tvDiaryNameAddDay'", TextView.class);
    target.tvDiaryTime = Utils.findRequiredViewAsType(source, R.id.tv_diary_time, "field 'tvDiaryTime'", TextView.class);
    target.rvDiaryImg = Utils.findRequiredViewAsType(source, R.id.rv_diary_img, "field 'rvDiaryImg'", RecyclerView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvDiaryInfo = Utils.findRequiredViewAsType(source, R.id.tv_diary_info, "field 'tvDiaryInfo'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.rvDiaryComment = Utils.findRequiredViewAsType(source, R.id.rv_diary_comment, "field 'rvDiaryComment'", RecyclerView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view7f080168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_commit has no field in the activity; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view7f0803b2 = view;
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
    NoteDiaryDetailActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of running again on nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvDiaryNameAddDay = null;
    target.tvDiaryTime = null;
    target.rvDiaryImg = null;
    target.civHead = null;
    target.tvDiaryInfo = null;
    target.tvCommentCount = null;
    target.rvDiaryComment = null;
    target.etMsg = null;
    target.ivRight = null;
    target.ivDelete = null;

    // The listeners are removed before the references are dropped, so the views stop holding
    // anonymous listeners that capture the activity.
    view7f080182.setOnClickListener(null);
    view7f080182 = null;
    view7f080168.setOnClickListener(null);
    view7f080168 = null;
    view7f0803b2.setOnClickListener(null);
    view7f0803b2 = null;
  }
}
