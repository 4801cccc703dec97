/*
 * Connects a ChatDetailActivity to its layout. It finds the title bar, avatar, name and
 * do-not-disturb views and stores them in the activity's fields, and it routes clicks on the back
 * arrow and on the clear label to onViewClicked. unbind reverses this: it nulls the fields and
 * detaches both click listeners.
 */
package com.quatalia.xinushop.im;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatDetailActivity_ViewBinding implements Unbinder {

    private ChatDetailActivity target;
    /**
     * The two clickable views are kept here so that unbind can remove their listeners; tv_clear
     * has no matching field on the activity.
     */
    private View ivLeftView;
    private View tvClearView;

    public ChatDetailActivity_ViewBinding(ChatDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChatDetailActivity_ViewBinding(ChatDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener ignores repeat clicks until a reset posted to the main thread
        // has run. A fast double tap therefore counts as one click and cannot call finish twice or
        // open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.cbIsDisturb = Utils.findRequiredViewAsType(source, R.id.cb_is_disturb, "field 'cbIsDisturb'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
        tvClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChatDetailActivity target = this.target;
        // Calling unbind twice fails here instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.civHead = null;
        target.tvName = null;
        target.cbIsDisturb = null;

        // Each anonymous listener holds a reference to the activity through target. Detaching the
        // listeners means these views no longer keep the activity reachable.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvClearView.setOnClickListener(null);
        tvClearView = null;
    }
}
