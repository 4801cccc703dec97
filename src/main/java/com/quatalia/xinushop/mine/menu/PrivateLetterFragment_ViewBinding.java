/*
 * Finds the conversation RecyclerView by id in the given view and stores it in the
 * PrivateLetterFragment. unbind clears that field.
 */
package com.quatalia.xinushop.mine.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class PrivateLetterFragment_ViewBinding implements Unbinder {
  private PrivateLetterFragment target;

  public PrivateLetterFragment_ViewBinding(PrivateLetterFragment target, View source) {
    this.target = target;

    target.rvLetter = Utils.findRequiredViewAsType(source, R.id.rv_letter, "field 'rvLetter'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PrivateLetterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, any later unbind hits the exception above.
    this.target = null;

    target.rvLetter = null;
  }
}
