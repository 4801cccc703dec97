/*
 * Wires AgreementActivity to its layout. The constructor looks up each required view under the
 * source root, fills the activity's fields, and gives the back icon a debounced listener that
 * calls onViewClicked. unbind reverses this.
 */
package com.quatalia.xinushop.sign;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View view2131231106;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // With only an activity, the window's decor view is the root in which every view is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // The clicked view is kept only so unbind can remove its listener later.
    view2131231106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wvAgree = Utils.findRequiredViewAsType(source, R.id.wv_agree, "field 'wvAgree'", WebView.class);
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.wvAgree = null;

    view2131231106.setOnClickListener(null);
    view2131231106 = null;
  }
}
