/*
 * Wires a LivingActivity's views and click handlers from a root view, and undoes that wiring on
 * unbind. The constructor looks up each required view by id and stores it into the activity's
 * fields. It also attaches a debouncing click listener to five views, and every listener forwards
 * to the same target.onViewClicked(View), so the activity must tell the clicks apart by the view
 * passed in. The clicked views are also kept in this object's own fields so unbind can detach
 * their listeners after clearing the activity's fields.
 */
package com.quatalia.xinushop.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pili.pldroid.player.widget.PLVideoView;
import com.quatalia.xinushop.R;

import de.hdodenhof.circleimageview.CircleImageView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class LivingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private LivingActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this view; the same holds for the
     * four other View fields below.
     */
    private View view7f080183;

    private View view7f08015e;

    private View view7f080182;

    private View view7f080185;

    private View view7f080184;

    /**
     * Uses the window's decor view as the search root, so every id must already exist in the
     * activity's current content when this runs.
     */
    public LivingActivity_ViewBinding(LivingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LivingActivity_ViewBinding(final LivingActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws IllegalStateException if the id is missing from
        // source or the view has another type, so a layout that drops one of these ids fails here
        // rather than later.
        target.plvLiving = Utils.findRequiredViewAsType(source, R.id.plv_living, "field 'plvLiving'", PLVideoView.class);
        target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", TabLayout.class);
        target.danmuLive = Utils.findRequiredViewAsType(source, R.id.danmu_live, "field 'danmuLive'", DanmakuView.class);
        target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // Looked up first as a plain View so the same instance can both be cast into the field and
        // receive the click listener.
        view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
        target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
        view7f080183 = view;
        // The debouncing listener ignores further clicks on any debounced view until the main
        // thread has run the re-enable step it posts after a click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
        target.rvLiveHead = Utils.findRequiredViewAsType(source, R.id.rv_live_head, "field 'rvLiveHead'", RecyclerView.class);
        target.etLive = Utils.findRequiredViewAsType(source, R.id.et_live, "field 'etLive'", EditText.class);
        target.tvOnlineCount = Utils.findRequiredViewAsType(source, R.id.tv_online_count, "field 'tvOnlineCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart' and method 'onViewClicked'");
        target.ivCart = Utils.castView(view, R.id.iv_cart, "field 'ivCart'", ImageView.class);
        view7f08015e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pbLiving = Utils.findRequiredViewAsType(source, R.id.pb_living, "field 'pbLiving'", ProgressBar.class);
        // iv_left, iv_live_submit and iv_live_gift are bound for clicks only; the activity gets no
        // field for them.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        view7f080182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_submit, "method 'onViewClicked'");
        view7f080185 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_gift, "method 'onViewClicked'");
        view7f080184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must be called once: a second call throws IllegalStateException because target is nulled
     * first. Clearing the listeners as well as the fields stops the views from holding the
     * activity through the anonymous listener classes.
     */
    @Override
    public void unbind() {
        LivingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.plvLiving = null;
        target.tlTitle = null;
        target.danmuLive = null;
        target.civHead = null;
        target.tvName = null;
        target.ivLike = null;
        target.tvLikeCount = null;
        target.rvLiveHead = null;
        target.etLive = null;
        target.tvOnlineCount = null;
        target.ivCart = null;
        target.pbLiving = null;

        view7f080183.setOnClickListener(null);
        view7f080183 = null;
        view7f08015e.setOnClickListener(null);
        view7f08015e = null;
        view7f080182.setOnClickListener(null);
        view7f080182 = null;
        view7f080185.setOnClickListener(null);
        view7f080185 = null;
        view7f080184.setOnClickListener(null);
        view7f080184 = null;
    }
}
