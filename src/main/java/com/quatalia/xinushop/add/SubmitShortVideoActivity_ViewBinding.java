/*
 * Binds the short-video submission screen's views to fields on the activity, looking each one up
 * by id under a root view. The back icon and the submit text both get a debounced click listener
 * that calls the activity's single onViewClicked method. unbind reverses all of this by clearing
 * the fields and the listeners. The constructor runs first, and unbind may run only once after it.
 */
package com.quatalia.xinushop.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class SubmitShortVideoActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null means the bindings were already cleared.
   */
  private SubmitShortVideoActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View ivLeftView;

  private View tvSubmitView;

  public SubmitShortVideoActivity_ViewBinding(SubmitShortVideoActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitShortVideoActivity_ViewBinding(final SubmitShortVideoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Debounced so rapid repeat taps are dropped; both clickable views share onViewClicked, which
    // must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etVideoTitle = Utils.findRequiredViewAsType(source, R.id.et_video_title, "field 'etVideoTitle'", EditText.class);
    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
    target.etMusicTitle = Utils.findRequiredViewAsType(source, R.id.et_music_title, "field 'etMusicTitle'", EditText.class);
    target.ivSelectVideo = Utils.findRequiredViewAsType(source, R.id.iv_select_video, "field 'ivSelectVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rgSubmitVideo = Utils.findRequiredViewAsType(source, R.id.rg_submit_video, "field 'rgSubmitVideo'", RadioGroup.class);
    target.rbVideoNormal = Utils.findRequiredViewAsType(source, R.id.rb_video_normal, "field 'rbVideoNormal'", RadioButton.class);
    target.rbVideoAds = Utils.findRequiredViewAsType(source, R.id.rb_video_ads, "field 'rbVideoAds'", RadioButton.class);
    target.pbSubmitVideo = Utils.findRequiredViewAsType(source, R.id.pb_submit_video, "field 'pbSubmitVideo'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SubmitShortVideoActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.etVideoTitle = null;
    target.tvMusic = null;
    target.etMusicTitle = null;
    target.ivSelectVideo = null;
    target.tvSubmit = null;
    target.rgSubmitVideo = null;
    target.rbVideoNormal = null;
    target.rbVideoAds = null;
    target.pbSubmitVideo = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
