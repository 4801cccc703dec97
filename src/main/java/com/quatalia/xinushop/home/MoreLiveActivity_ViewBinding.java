/*
 * Binds MoreLiveActivity's title bar, list and refresh layout from a root view and attaches a
 * debounced click listener to the back arrow, which calls onViewClicked() with no argument; unbind
 * clears the four fields and that listener.
 */
package com.quatalia.xinushop.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quatalia.xinushop.R;

public class MoreLiveActivity_ViewBinding implements Unbinder {
    private MoreLiveActivity target;

    /**
     * Kept so unbind can detach the back arrow's click listener.
     */
    private View view7f080182;

    /**
     * Searches the window's decor view, so the activity's layout must already be set.
     */
    public MoreLiveActivity_ViewBinding(MoreLiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoreLiveActivity_ViewBinding(final MoreLiveActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        view7f080182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvMoreLive = Utils.findRequiredViewAsType(source, R.id.rv_more_live, "field 'rvMoreLive'", RecyclerView.class);
        target.srlMoreLive = Utils.findRequiredViewAsType(source, R.id.srl_more_live, "field 'srlMoreLive'", SmartRefreshLayout.class);
    }

    /**
     * A second call throws IllegalStateException because target is nulled before the fields are
     * cleared.
     */
    @Override
    public void unbind() {
        MoreLiveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.rvMoreLive = null;
        target.srlMoreLive = null;

        view7f080182.setOnClickListener(null);
        view7f080182 = null;
    }
}
