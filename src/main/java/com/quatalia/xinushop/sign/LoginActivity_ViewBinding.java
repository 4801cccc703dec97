/*
 * Connects LoginActivity's layout to its fields and click handler. The constructor looks up four
 * input views by id into the activity's fields. It also attaches a debouncing click listener to
 * seven clickable views, each of which forwards to onViewClicked. The clickable views are kept so
 * that unbind can remove their listeners and drop every reference to the activity.
 */
package com.quatalia.xinushop.sign;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

/**
 * Holds the target activity and the seven click views between construction and unbind. Once target
 * is null, the binding counts as cleared.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View view7f0803c9;
    private View view7f080446;
    private View view7f0803f0;
    private View view7f080188;
    private View view7f080186;
    private View view7f080187;
    private View view7f0803f1;

    /**
     * Uses the window's decor view as the search root, so every bound id must exist somewhere in
     * the activity's view hierarchy.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType and findRequiredView throw when an id is missing or a view has the
     * wrong type. A layout that drops one of these views therefore fails here, at bind time,
     * rather than later through a null field.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.cbShowPwd = Utils.findRequiredViewAsType(source, R.id.cb_show_pwd, "field 'cbShowPwd'", CheckBox.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
        view7f0803c9 = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled. This keeps a quick double tap from, for example, starting two login requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, and onViewClicked switches on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
        view7f080446 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        view7f0803f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_weixin, "method 'onViewClicked'");
        view7f080188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onViewClicked'");
        view7f080186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_weibo, "method 'onViewClicked'");
        view7f080187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_agreement, "method 'onViewClicked'");
        view7f0803f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the activity's view fields first. It then removes each listener, so no view still
        // reaches the activity through a listener's captured target.
        target.etPhoneNumber = null;
        target.etPwd = null;
        target.cbShowPwd = null;
        target.cbAgree = null;

        view7f0803c9.setOnClickListener(null);
        view7f0803c9 = null;
        view7f080446.setOnClickListener(null);
        view7f080446 = null;
        view7f0803f0.setOnClickListener(null);
        view7f0803f0 = null;
        view7f080188.setOnClickListener(null);
        view7f080188 = null;
        view7f080186.setOnClickListener(null);
        view7f080186 = null;
        view7f080187.setOnClickListener(null);
        view7f080187 = null;
        view7f0803f1.setOnClickListener(null);
        view7f0803f1 = null;
    }
}
