package com.quatalia.xinushop.mine.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

/**
 * Binds IDCardAttestationActivity's view fields and click handlers to views found under one root
 * view. Written by hand like the other bindings; unbind() reverses it, and an instance can be
 * unbound only once.
 */
public class IDCardAttestationActivity_ViewBinding implements Unbinder {
  private IDCardAttestationActivity target;

  private View viewIvLeft;

  private View viewIvPreviewFront;

  private View viewIvPreviewBack;

  private View viewTvSubmission;

  /**
   * The root is the window's decor view, so the activity's content view must already be set before
   * this runs, or the required lookups below throw.
   */
  public IDCardAttestationActivity_ViewBinding(IDCardAttestationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IDCardAttestationActivity_ViewBinding(final IDCardAttestationActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.iv_preview_front, "field 'ivPreviewFront' and method 'onViewClicked'");
    target.ivPreviewFront = Utils.castView(view, R.id.iv_preview_front, "field 'ivPreviewFront'", ImageView.class);
    viewIvPreviewFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_preview_back, "field 'ivPreviewBack' and method 'onViewClicked'");
    target.ivPreviewBack = Utils.castView(view, R.id.iv_preview_back, "field 'ivPreviewBack'", ImageView.class);
    viewIvPreviewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submission, "field 'tvSubmission' and method 'onViewClicked'");
    target.tvSubmission = Utils.castView(view, R.id.tv_submission, "field 'tvSubmission'", TextView.class);
    viewTvSubmission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIdCardFront = Utils.findRequiredViewAsType(source, R.id.iv_id_card_front, "field 'ivIdCardFront'", ImageView.class);
    target.ivIdCardBack = Utils.findRequiredViewAsType(source, R.id.iv_id_card_back, "field 'ivIdCardBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    IDCardAttestationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivPreviewFront = null;
    target.ivPreviewBack = null;
    target.tvSubmission = null;
    target.ivIdCardFront = null;
    target.ivIdCardBack = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvPreviewFront.setOnClickListener(null);
    viewIvPreviewFront = null;
    viewIvPreviewBack.setOnClickListener(null);
    viewIvPreviewBack = null;
    viewTvSubmission.setOnClickListener(null);
    viewTvSubmission = null;
  }
}
