/*
 * Connects BannerDetailActivity's layout views to its fields and sends clicks from four views to
 * onViewClicked. It keeps each clickable View so unbind can remove its listener. unbind nulls
 * every field it set and can run only once.
 */
package com.quatalia.xinushop.find;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class BannerDetailActivity_ViewBinding implements Unbinder {
    private BannerDetailActivity target;
    private View ivLeftView, llLikeView, llCommentView, llShareView;

    /**
     * Uses the activity window's decor view as the root for every id lookup.
     */
    public BannerDetailActivity_ViewBinding(BannerDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BannerDetailActivity_ViewBinding(BannerDetailActivity target, View source) {
        this.target = target;
        View view;
        // iv_left is both a field and a click source, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
        // rapid double tap on like sends one request, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These three views are used only as fields and get no click handling.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.wbBanner = Utils.findRequiredViewAsType(source, R.id.wb_banner, "field 'wbBanner'", WebView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        // ll_like, ll_comment and ll_share get no field in the activity; only their clicks are
        // bound, each through its own debouncing listener.
        view = Utils.findRequiredView(source, R.id.ll_like, "method 'onViewClicked'");
        llLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
        llCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
        llShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Throws if the bindings were already cleared. Otherwise it clears the target first, nulls the
     * four view fields, then detaches and drops all four click listeners, so none of them keeps
     * the activity reachable.
     */
    @Override
    public void unbind() {
        BannerDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.wbBanner = null;
        target.ivLike = null;

        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        llLikeView.setOnClickListener(null);
        llLikeView = null;
        llCommentView.setOnClickListener(null);
        llCommentView = null;
        llShareView.setOnClickListener(null);
        llShareView = null;
    }
}
