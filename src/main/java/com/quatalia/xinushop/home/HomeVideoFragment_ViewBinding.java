/*
 * Binds the vp2_home ViewPager2 into HomeVideoFragment.vp2Home, throwing if the layout lacks it or
 * it has another type. unbind clears the field, and a second unbind throws.
 */
package com.quatalia.xinushop.home;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class HomeVideoFragment_ViewBinding implements Unbinder {
    private HomeVideoFragment target;

    public HomeVideoFragment_ViewBinding(HomeVideoFragment target, View source) {
        this.target = target;

        target.vp2Home = Utils.findRequiredViewAsType(source, R.id.vp2_home, "field 'vp2Home'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        HomeVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp2Home = null;
    }
}
