/*
 * Binds SearchActivity's four view fields and routes clicks on the back and find views to
 * onViewClicked, then releases them all in unbind. The one-argument constructor searches the
 * window's decor view, so it must run after the content view is set. findRequiredViewAsType checks
 * both that the view exists and that it has the given class, and it throws when either check
 * fails.
 */
package com.quatalia.xinushop.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quatalia.xinushop.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View view7f080182;
    private View view7f0803c3;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // Using the decor view as root lets the activity's whole layout be searched.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.srlSearch = Utils.findRequiredViewAsType(source, R.id.srl_search, "field 'srlSearch'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        view7f080182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both views share onViewClicked, which tells them apart by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.tv_find, "method 'onViewClicked'");
        view7f0803c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets this.target be nulled first, marking the binding as cleared
        // before the activity's fields are reset.
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After unbind the activity's view fields are null, so any later use of them throws
        // NullPointerException.
        target.etSearch = null;
        target.rvSearch = null;
        target.tvEmpty = null;
        target.srlSearch = null;
        view7f080182.setOnClickListener(null);
        view7f080182 = null;
        view7f0803c3.setOnClickListener(null);
        view7f0803c3 = null;
    }
}
