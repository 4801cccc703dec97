/*
 * Wires BindPhoneActivity to its layout. The constructor finds each required view under the source
 * root and stores it in the activity's field. It also gives the four clickable views a debounced
 * listener that forwards the tapped view to onViewClicked. unbind detaches those listeners and
 * nulls every bound field, and it may be called only once.
 */
package com.quatalia.xinushop.sign;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Clickable views are kept in these fields only so unbind can remove their listeners.
   */
  private View view2131231106;

  private View view2131231693;

  private View view2131231633;

  private View view2131231625;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The activity's window decor view is the root searched for every view id.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // ivLeft and tvGetCode are both fields and click targets, so each is found once untyped, kept
    // for unbind, then cast to its field type.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131231106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etBindPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_phone, "field 'etBindPhone'", EditText.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131231693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBindPassword = Utils.findRequiredViewAsType(source, R.id.et_bind_password, "field 'etBindPassword'", EditText.class);
    target.cbPassword = Utils.findRequiredViewAsType(source, R.id.cb_password, "field 'cbPassword'", CheckBox.class);
    // tv_bind and tv_agreement have no field in the activity; they are looked up only to attach
    // click listeners.
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
    view2131231633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    view2131231625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // target is nulled before any cleanup, so a repeated call throws IllegalStateException rather
    // than touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.etBindPhone = null;
    target.etInputCode = null;
    target.tvGetCode = null;
    target.etBindPassword = null;
    target.cbPassword = null;

    // Removing the listeners drops each clicked view's reference to an anonymous listener that
    // holds the activity.
    view2131231106.setOnClickListener(null);
    view2131231106 = null;
    view2131231693.setOnClickListener(null);
    view2131231693 = null;
    view2131231633.setOnClickListener(null);
    view2131231633 = null;
    view2131231625.setOnClickListener(null);
    view2131231625 = null;
  }
}
