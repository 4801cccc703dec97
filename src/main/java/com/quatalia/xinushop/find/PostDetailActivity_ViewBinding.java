/*
 * Connects PostDetailActivity to its layout: the constructor finds each view by id and stores it
 * in the activity's matching field. For the back arrow, avatar, follow button, like, comment and
 * share views it also attaches a debouncing click listener that calls onViewClicked. It keeps its
 * own references to those six clickable views so unbind can detach their listeners. unbind must
 * run at most once; it clears the activity's fields and listeners and throws if the bindings are
 * already cleared.
 */
package com.quatalia.xinushop.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.richeditor.RichEditor;

public class PostDetailActivity_ViewBinding implements Unbinder {
  private PostDetailActivity target;

  private View view7f080182;

  private View view7f0800bd;

  private View view7f0803c4;

  private View view7f0801f9;

  private View view7f0801ef;

  private View view7f08020a;

  /**
   * With only an activity, the window's decor view is used as the root, so the content view must
   * already be set when this runs.
   */
  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method when the layout lacks this
    // id, so layout changes surface at bind time.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view7f080182 = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap does not, for
    // example, send two follow or like requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civ_head, "field 'civHead' and method 'onViewClicked'");
    target.civHead = Utils.castView(view, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    view7f0800bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_focuse, "field 'tvFocuse' and method 'onViewClicked'");
    target.tvFocuse = Utils.castView(view, R.id.tv_focuse, "field 'tvFocuse'", TextView.class);
    view7f0803c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.retContent = Utils.findRequiredViewAsType(source, R.id.ret_content, "field 'retContent'", RichEditor.class);
    target.rvPostDetailImg = Utils.findRequiredViewAsType(source, R.id.rv_post_detail_img, "field 'rvPostDetailImg'", RecyclerView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvPostContent = Utils.findRequiredViewAsType(source, R.id.tv_post_content, "field 'tvPostContent'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The like, comment and share containers have no activity field; their references here exist
    // only so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'onViewClicked'");
    view7f0801f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    view7f0801ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    view7f08020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostDetailActivity target = this.target;
    // A second unbind finds target null and throws, because the first call already cleared
    // everything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.civHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvFocuse = null;
    target.retContent = null;
    target.rvPostDetailImg = null;
    target.ivLike = null;
    target.tvPostContent = null;
    target.llContent = null;

    // Detaching the listeners stops them from holding the old activity and calling onViewClicked
    // after unbind.
    view7f080182.setOnClickListener(null);
    view7f080182 = null;
    view7f0800bd.setOnClickListener(null);
    view7f0800bd = null;
    view7f0803c4.setOnClickListener(null);
    view7f0803c4 = null;
    view7f0801f9.setOnClickListener(null);
    view7f0801f9 = null;
    view7f0801ef.setOnClickListener(null);
    view7f0801ef = null;
    view7f08020a.setOnClickListener(null);
    view7f08020a = null;
  }
}
