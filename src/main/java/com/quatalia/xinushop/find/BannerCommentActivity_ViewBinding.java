/*
 * Connects the views of BannerCommentActivity's layout to its fields and routes clicks to
 * onViewClicked, then undoes all of it in unbind. The constructor looks up each required view by
 * id and assigns or casts it. iv_left and tv_commit keep their View references here only so unbind
 * can detach their listeners.
 */
package com.quatalia.xinushop.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quatalia.xinushop.R;

public class BannerCommentActivity_ViewBinding implements Unbinder {
    private BannerCommentActivity target;
    private View ivLeftView, tvCommitView;

    /**
     * Uses the activity window's decor view as the root for every id lookup.
     */
    public BannerCommentActivity_ViewBinding(BannerCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BannerCommentActivity_ViewBinding(BannerCommentActivity target, View source) {
        this.target = target;
        View view;
        // iv_left serves both as a field and as a click source, so it is looked up once and used
        // for both.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession,
        // so a double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.rvPostComment = Utils.findRequiredViewAsType(source, R.id.rv_post_comment, "field 'rvPostComment'", RecyclerView.class);
        target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
        target.srlBannerComment = Utils.findRequiredViewAsType(source, R.id.srl_banner_comment, "field 'srlBannerComment'", SmartRefreshLayout.class);
        // tv_commit has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * May be called once; a second call throws, because target is cleared at the start.
     */
    @Override
    public void unbind() {
        BannerCommentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.tvCommentCount = null;
        target.rvPostComment = null;
        target.etMsg = null;
        target.srlBannerComment = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
