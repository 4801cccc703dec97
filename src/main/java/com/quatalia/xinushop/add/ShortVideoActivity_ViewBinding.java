/*
 * Connects the short-video recording screen's views to the fields of a ShortVideoActivity, and
 * routes taps on eight views to that activity's single onViewClicked handler. The constructor
 * looks up each view by id under the given root and casts it into the matching activity field. For
 * each clickable view it also keeps its own reference, so unbind can later detach that view's
 * listener. unbind may run only once after construction: it clears every bound field and listener,
 * and a second call throws IllegalStateException.
 */
package com.quatalia.xinushop.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.vcloud.video.render.NeteaseView;
import com.quatalia.xinushop.R;

public class ShortVideoActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null is how it tells that the bindings were already
     * cleared.
     */
    private ShortVideoActivity target;

    /**
     * These keep the clickable views apart from the activity's fields because iv_close is never
     * stored in the activity, yet unbind still has to remove its listener.
     */
    private View viewFlash;
    private View viewCamera;
    private View viewSound;
    private View viewRedo;
    private View viewShoot;
    private View viewTodo;
    private View viewAlbums;
    private View viewClose;

    public ShortVideoActivity_ViewBinding(ShortVideoActivity activity) {
        // The window's decor view is used as the root, so any id inside the activity's content can
        // be found.
        this(activity, activity.getWindow().getDecorView());
    }

    public ShortVideoActivity_ViewBinding(final ShortVideoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text only names the field in that error message.
        target.nvVideo = Utils.findRequiredViewAsType(source, R.id.nv_video, "field 'nvVideo'", NeteaseView.class);
        target.pbVideoTime = Utils.findRequiredViewAsType(source, R.id.pb_video_time, "field 'pbVideoTime'", ProgressBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_flash, "field 'ivFlash' and method 'onViewClicked'");
        target.ivFlash = Utils.castView(view, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
        viewFlash = view;
        // All eight listeners forward to the same onViewClicked, so the activity must tell the
        // buttons apart by view id; the debouncing base class drops a repeated tap that arrives
        // before the first one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
        target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
        viewCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_sound, "field 'tvSound' and method 'onViewClicked'");
        target.tvSound = Utils.castView(view, R.id.tv_sound, "field 'tvSound'", TextView.class);
        viewSound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_redo, "field 'ivRedo' and method 'onViewClicked'");
        target.ivRedo = Utils.castView(view, R.id.iv_redo, "field 'ivRedo'", ImageView.class);
        viewRedo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shoot, "field 'ivShoot' and method 'onViewClicked'");
        target.ivShoot = Utils.castView(view, R.id.iv_shoot, "field 'ivShoot'", ImageView.class);
        viewShoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_todo, "field 'ivTodo' and method 'onViewClicked'");
        target.ivTodo = Utils.castView(view, R.id.iv_todo, "field 'ivTodo'", ImageView.class);
        viewTodo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_albums, "field 'tvAlbums' and method 'onViewClicked'");
        target.tvAlbums = Utils.castView(view, R.id.tv_albums, "field 'tvAlbums'", TextView.class);
        viewAlbums = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_close is bound only for its click, so no activity field receives it.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShortVideoActivity target = this.target;
        // A second unbind call fails here instead of dereferencing the views that the first call
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, so the guard above also catches a call that arrives after
        // this one has started.
        this.target = null;

        target.nvVideo = null;
        target.pbVideoTime = null;
        target.ivFlash = null;
        target.ivCamera = null;
        target.tvVideoTime = null;
        target.llRight = null;
        target.tvSound = null;
        target.ivRedo = null;
        target.ivShoot = null;
        target.ivTodo = null;
        target.tvAlbums = null;

        // Each listener captures the activity, so it is detached before the reference is dropped;
        // otherwise the view would keep calling onViewClicked on an unbound activity.
        viewFlash.setOnClickListener(null);
        viewFlash = null;
        viewCamera.setOnClickListener(null);
        viewCamera = null;
        viewSound.setOnClickListener(null);
        viewSound = null;
        viewRedo.setOnClickListener(null);
        viewRedo = null;
        viewShoot.setOnClickListener(null);
        viewShoot = null;
        viewTodo.setOnClickListener(null);
        viewTodo = null;
        viewAlbums.setOnClickListener(null);
        viewAlbums = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
