/*
 * Fills ChoiceItemFragment's rvChoice and srlChoice with views found by id under the source view,
 * and sets both back to null on unbind.
 */
package com.quatalia.xinushop.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quatalia.xinushop.R;

public class ChoiceItemFragment_ViewBinding implements Unbinder {
  private ChoiceItemFragment target;

  @UiThread
  public ChoiceItemFragment_ViewBinding(ChoiceItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or if the view found has
    // another type.
    target.rvChoice = Utils.findRequiredViewAsType(source, R.id.rv_choice, "field 'rvChoice'", RecyclerView.class);
    target.srlChoice = Utils.findRequiredViewAsType(source, R.id.srl_choice, "field 'srlChoice'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceItemFragment target = this.target;
    // A second call to unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChoice = null;
    target.srlChoice = null;
  }
}
