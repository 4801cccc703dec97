/*
 * Binds MainActivity's view fields from its layout and connects the add button to onViewClicked,
 * and unbind undoes both. The one-argument constructor uses the window's decor view as the root to
 * search. Each required lookup fails with an exception when the id is absent or the view has a
 * different type.
 */
package com.quatalia.xinushop;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view7f080189;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    target.rbHomeMain = Utils.findRequiredViewAsType(source, R.id.rb_home_main, "field 'rbHomeMain'", RadioButton.class);
    target.rbHomeNote = Utils.findRequiredViewAsType(source, R.id.rb_home_note, "field 'rbHomeNote'", RadioButton.class);
    target.rbHomeAdd = Utils.findRequiredViewAsType(source, R.id.rb_home_add, "field 'rbHomeAdd'", RadioButton.class);
    target.rbHomeFind = Utils.findRequiredViewAsType(source, R.id.rb_home_find, "field 'rbHomeFind'", RadioButton.class);
    target.rbHomeMine = Utils.findRequiredViewAsType(source, R.id.rb_home_mine, "field 'rbHomeMine'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_main_add, "method 'onViewClicked'");
    view7f080189 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid taps reach
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call to unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMain = null;
    target.rgMain = null;
    target.rbHomeMain = null;
    target.rbHomeNote = null;
    target.rbHomeAdd = null;
    target.rbHomeFind = null;
    target.rbHomeMine = null;

    view7f080189.setOnClickListener(null);
    view7f080189 = null;
  }
}
