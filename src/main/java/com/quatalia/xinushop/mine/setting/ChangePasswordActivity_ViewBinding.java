/*
 * Connects ChangePasswordActivity's annotated fields and its click handler to real views. The
 * constructor looks up each id under the source view and assigns the matching field. It attaches
 * DebouncingOnClickListener instances to iv_left and tv_sure, and both forward to onViewClicked.
 * unbind undoes all of this so the views no longer point back at the activity.
 */
package com.quatalia.xinushop.mine.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    /**
     * These keep the two clickable views so unbind can detach their listeners; tv_sure has no
     * activity field, so this is its only reference.
     */
    private View view2131231106;
    private View view2131231834;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        // iv_left is both a field and a click target, so it is found once with findRequiredView
        // and then cast, instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        view2131231106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType throws, naming the field in its message, if the id is missing or
        // the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
        target.cbPassword = Utils.findRequiredViewAsType(source, R.id.cb_password, "field 'cbPassword'", CheckBox.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
        view2131231834 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.etOldPassword = null;
        target.cbPassword = null;
        target.etNewPassword = null;

        // The anonymous listeners capture target, so they are cleared here to drop the views'
        // references to the activity.
        view2131231106.setOnClickListener(null);
        view2131231106 = null;
        view2131231834.setOnClickListener(null);
        view2131231834 = null;
    }
}
