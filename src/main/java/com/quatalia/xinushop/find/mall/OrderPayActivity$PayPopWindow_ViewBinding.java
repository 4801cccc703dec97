/*
 * Connects the payment popup's two check icons and its two option rows. The icons become fields on
 * the popup. Both rows send their clicks to the popup's single onViewClicked(View), which switches
 * on the clicked view's id. unbind reverses all of this and can run only once.
 */
package com.quatalia.xinushop.find.mall;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class OrderPayActivity$PayPopWindow_ViewBinding implements Unbinder {
    private OrderPayActivity.PayPopWindow target;

    private View llPayOrderAliView;
    private View llPayOrderWxView;

    /**
     * Only this two-argument form exists, so the caller must supply the popup's content view as
     * the root to search.
     */
    public OrderPayActivity$PayPopWindow_ViewBinding(final OrderPayActivity.PayPopWindow target,
            View source) {
        this.target = target;

        View view;
        target.ivPayOrderAli = Utils.findRequiredViewAsType(source, R.id.iv_pay_order_ali, "field 'ivPayOrderAli'", ImageView.class);
        target.ivPayOrderWx = Utils.findRequiredViewAsType(source, R.id.iv_pay_order_wx, "field 'ivPayOrderWx'", ImageView.class);
        // The rows are looked up only for their clicks, so they are kept here rather than on the
        // target, which lets unbind detach their listeners. The debouncing listener ignores rapid
        // repeat taps.
        view = Utils.findRequiredView(source, R.id.ll_pay_order_ali, "method 'onViewClicked'");
        llPayOrderAliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pay_order_wx, "method 'onViewClicked'");
        llPayOrderWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderPayActivity.PayPopWindow target = this.target;
        // A null target means unbind already ran, so a repeat call fails right away.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPayOrderAli = null;
        target.ivPayOrderWx = null;

        llPayOrderAliView.setOnClickListener(null);
        llPayOrderAliView = null;
        llPayOrderWxView.setOnClickListener(null);
        llPayOrderWxView = null;
    }
}
