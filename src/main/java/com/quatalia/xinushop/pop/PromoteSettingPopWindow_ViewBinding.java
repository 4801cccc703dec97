/*
 * Binds PromoteSettingPopWindow: fills its tvCallPhone field from the layout and points the
 * dismiss and call views at onViewClicked through debouncing listeners. Both views are kept so
 * unbind can clear them, which may happen only once.
 */
package com.quatalia.xinushop.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class PromoteSettingPopWindow_ViewBinding implements Unbinder {
    private PromoteSettingPopWindow target;

    private View view7f0803c0;
    private View view7f080395;

    public PromoteSettingPopWindow_ViewBinding(final PromoteSettingPopWindow target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field if the layout lacks tv_call_phone or it is not
        // a TextView.
        target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onViewClicked'");
        view7f0803c0 = view;
        // Debouncing drops a click that follows another too closely, which keeps a double tap from
        // starting two calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
        view7f080395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PromoteSettingPopWindow target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this tvCallPhone is null, so the call action must not run on this popup again.
        target.tvCallPhone = null;

        view7f0803c0.setOnClickListener(null);
        view7f0803c0 = null;
        view7f080395.setOnClickListener(null);
        view7f080395 = null;
    }
}
