/*
 * Attaches MineMenuPopWindow's click handler to the seven menu views of its layout and detaches it
 * again. The popup has no bound view fields, so the constructor only finds each view, keeps it and
 * gives it a debouncing listener that forwards to onViewClicked; unbind reverses that once.
 */
package com.quatalia.xinushop.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class MineMenuPopWindow_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private MineMenuPopWindow target;

    /**
     * One field per menu view that received a listener, so unbind can detach each without another
     * lookup.
     */
    private View view7f080477;
    private View view7f08045c;
    private View view7f080398;
    private View view7f08041e;
    private View view7f0803b7;
    private View view7f080471;
    private View view7f0803df;

    public MineMenuPopWindow_ViewBinding(final MineMenuPopWindow target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception when the id is absent from source; the quoted
        // text only names the handler in that error.
        view = Utils.findRequiredView(source, R.id.tv_wallet, "method 'onViewClicked'");
        view7f080477 = view;
        // The debouncing listener ignores a click arriving too soon after another, so one double
        // tap cannot launch the same page twice before dismiss runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_system_msg, "method 'onViewClicked'");
        view7f08045c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cart, "method 'onViewClicked'");
        view7f080398 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
        view7f08041e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_coupon, "method 'onViewClicked'");
        view7f0803b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_verify, "method 'onViewClicked'");
        view7f080471 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goods_with_me, "method 'onViewClicked'");
        view7f0803df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineMenuPopWindow target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each listener releases the anonymous listener holding target, so the views stop
        // reaching the popup.
        view7f080477.setOnClickListener(null);
        view7f080477 = null;
        view7f08045c.setOnClickListener(null);
        view7f08045c = null;
        view7f080398.setOnClickListener(null);
        view7f080398 = null;
        view7f08041e.setOnClickListener(null);
        view7f08041e = null;
        view7f0803b7.setOnClickListener(null);
        view7f0803b7 = null;
        view7f080471.setOnClickListener(null);
        view7f080471 = null;
        view7f0803df.setOnClickListener(null);
        view7f0803df = null;
    }
}
