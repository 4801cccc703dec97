/*
 * Connects a MallItemActivity's views to its fields and its click handler. The constructor finds
 * the back icon, title, list and refresh layout in the source view and assigns them to the
 * activity. unbind later clears them. Construction has to come first, and unbind can run only
 * once.
 */
package com.quatalia.xinushop.find.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quatalia.xinushop.R;

public class MallItemActivity_ViewBinding implements Unbinder {
    private MallItemActivity target;

    private View ivLeftView;

    /**
     * With no source given, the lookup starts at the activity window's decor view, so the
     * activity's content layout must already be set or the required lookups fail.
     */
    public MallItemActivity_ViewBinding(MallItemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MallItemActivity_ViewBinding(final MallItemActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click listener, so the view is also kept in
        // ivLeftView; unbind uses it to detach the listener.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvMall = Utils.findRequiredViewAsType(source, R.id.rv_mall, "field 'rvMall'", RecyclerView.class);
        target.srlMall = Utils.findRequiredViewAsType(source, R.id.srl_mall, "field 'srlMall'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MallItemActivity target = this.target;
        // Nulling target first makes a second unbind call throw instead of repeating the cleanup
        // on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.rvMall = null;
        target.srlMall = null;

        // Removing the listener releases the anonymous listener's reference to the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
