/*
 * Fills FindChoiceFragment's tlChoice and vpChoice with views found by id under the source view,
 * and sets both back to null on unbind.
 */
package com.quatalia.xinushop.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quatalia.xinushop.R;

public class FindChoiceFragment_ViewBinding implements Unbinder {
  private FindChoiceFragment target;

  @UiThread
  public FindChoiceFragment_ViewBinding(FindChoiceFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or if the view found has another type.
    target.tlChoice = Utils.findRequiredViewAsType(source, R.id.tl_choice, "field 'tlChoice'", TabLayout.class);
    target.vpChoice = Utils.findRequiredViewAsType(source, R.id.vp_choice, "field 'vpChoice'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindChoiceFragment target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlChoice = null;
    target.vpChoice = null;
  }
}
