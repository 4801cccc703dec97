/*
 * Connects the share popup's nine clickable views to VideoSharePopWindow.onViewClicked, and undoes
 * that connection in unbind. The constructor looks up each view under source, keeps it in its own
 * field and gives it a debouncing click listener that forwards the clicked view. unbind then
 * detaches every listener and drops every reference, and it may run only once per binding.
 */
package com.quatalia.xinushop.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class VideoSharePopWindow_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * released.
     */
    private VideoSharePopWindow target;

    /**
     * Each view field keeps a view found in the constructor, so unbind can remove its listener
     * without searching source again.
     */
    private View view7f080211;
    private View view7f08020c;
    private View view7f080212;
    private View view7f08020e;
    private View view7f08020f;
    private View view7f08020b;
    private View view7f080210;
    private View view7f08020d;
    private View view7f0802bc;

    /**
     * source is the root holding the popup's views. findRequiredView throws IllegalStateException,
     * naming the id and the "method 'onViewClicked'" text, when an id is absent, so a layout
     * missing any of the nine views fails here rather than on a click.
     */
    public VideoSharePopWindow_ViewBinding(final VideoSharePopWindow target, View source) {
        this.target = target;

        // One local is reused for every lookup, and each result is copied to its field before the
        // next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_share_weibo, "method 'onViewClicked'");
        view7f080211 = view;
        // All nine listeners call the same method, so onViewClicked has to tell the sources apart
        // by the view it receives; the debouncing base class passes on one of several rapid
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_friends, "method 'onViewClicked'");
        view7f08020c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_wx, "method 'onViewClicked'");
        view7f080212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_qq, "method 'onViewClicked'");
        view7f08020e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_report, "method 'onViewClicked'");
        view7f08020f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_copy, "method 'onViewClicked'");
        view7f08020b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_save, "method 'onViewClicked'");
        view7f080210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_no_interest, "method 'onViewClicked'");
        view7f08020d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The close area goes through the same handler as the share and action items.
        view = Utils.findRequiredView(source, R.id.rl_share_close, "method 'onViewClicked'");
        view7f0802bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Checking target first makes a second unbind fail at once instead of calling
        // setOnClickListener on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        // Each anonymous listener captures target, so the popup stays reachable from a view until
        // that view's listener is removed here.
        view7f080211.setOnClickListener(null);
        view7f080211 = null;
        view7f08020c.setOnClickListener(null);
        view7f08020c = null;
        view7f080212.setOnClickListener(null);
        view7f080212 = null;
        view7f08020e.setOnClickListener(null);
        view7f08020e = null;
        view7f08020f.setOnClickListener(null);
        view7f08020f = null;
        view7f08020b.setOnClickListener(null);
        view7f08020b = null;
        view7f080210.setOnClickListener(null);
        view7f080210 = null;
        view7f08020d.setOnClickListener(null);
        view7f08020d = null;
        view7f0802bc.setOnClickListener(null);
        view7f0802bc = null;
    }
}
