/*
 * Connects HomeFragment to its layout. The constructor looks up four views by id into the
 * fragment's fields and attaches click listeners to three more, all forwarding to onViewClicked.
 * unbind reverses this and may run only once.
 */
package com.quatalia.xinushop.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quatalia.xinushop.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private HomeFragment target;

    /**
     * Kept so unbind can detach the listeners from these same views.
     */
    private View viewRlApplyLive;
    private View viewRlMoreLive;
    private View viewIvHomeSearch;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type, so the layout and the field types must agree.
        target.llHomeLive = Utils.findRequiredViewAsType(source, R.id.ll_home_live, "field 'llHomeLive'", LinearLayout.class);
        target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
        target.cbHomeMore = Utils.findRequiredViewAsType(source, R.id.cb_home_more, "field 'cbHomeMore'", CheckBox.class);
        target.tlHome = Utils.findRequiredViewAsType(source, R.id.tl_home, "field 'tlHome'", TabLayout.class);
        viewRlApplyLive = Utils.findRequiredView(source, R.id.rl_apply_live, "method 'onViewClicked'");
        // DebouncingOnClickListener drops further clicks until a reset posted to the main thread
        // runs, so a rapid double tap does not start two requests or screens.
        viewRlApplyLive.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewRlMoreLive = Utils.findRequiredView(source, R.id.rl_more_live, "method 'onViewClicked'");
        viewRlMoreLive.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewIvHomeSearch = Utils.findRequiredView(source, R.id.iv_home_search, "method 'onViewClicked'");
        viewIvHomeSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llHomeLive = null;
        target.vpHome = null;
        target.cbHomeMore = null;
        target.tlHome = null;

        // Listeners are removed so these views no longer reach the fragment after unbinding.
        viewRlApplyLive.setOnClickListener(null);
        viewRlApplyLive = null;
        viewRlMoreLive.setOnClickListener(null);
        viewRlMoreLive = null;
        viewIvHomeSearch.setOnClickListener(null);
        viewIvHomeSearch = null;
    }
}
