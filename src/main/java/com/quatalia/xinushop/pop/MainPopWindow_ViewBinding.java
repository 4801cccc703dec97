/*
 * Connects MainPopWindow to the views of its content layout. The constructor looks up the four
 * header TextViews and assigns them into the popup's package-visible fields, then gives each of
 * the nine tappable views a click listener that forwards to onViewClicked. Each of those views is
 * also kept in a field so unbind can remove its listener later. unbind clears the popup's fields
 * and every listener and may run only once.
 */
package com.quatalia.xinushop.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;

public class MainPopWindow_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this doubles as the flag that rejects a second unbind.
     */
    private MainPopWindow target;

    /**
     * One field per clickable view, holding the view that received a listener, so unbind can
     * detach it without looking it up again.
     */
    private View view7f08029f;
    private View view7f080152;
    private View view7f080155;
    private View view7f080153;
    private View view7f08014e;
    private View view7f080150;
    private View view7f08014f;
    private View view7f080156;
    private View view7f080154;

    public MainPopWindow_ViewBinding(final MainPopWindow target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type fails here with an exception; the quoted field
        // text is used only in that error message.
        target.tvAddDay = Utils.findRequiredViewAsType(source, R.id.tv_add_day, "field 'tvAddDay'", TextView.class);
        target.tvAddWeek = Utils.findRequiredViewAsType(source, R.id.tv_add_week, "field 'tvAddWeek'", TextView.class);
        target.tvAddYear = Utils.findRequiredViewAsType(source, R.id.tv_add_year, "field 'tvAddYear'", TextView.class);
        target.tvAddLocation = Utils.findRequiredViewAsType(source, R.id.tv_add_location, "field 'tvAddLocation'", TextView.class);
        // The local view is reused for every lookup; the field assignment right after it is what
        // keeps each one for unbind.
        view = Utils.findRequiredView(source, R.id.rl_add_close, "method 'onViewClicked'");
        view7f08029f = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap does not start the same screen twice; doClick passes the clicked view, whose id
        // onViewClicked switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_plant_diary, "method 'onViewClicked'");
        view7f080152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_short_video, "method 'onViewClicked'");
        view7f080155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_share_life, "method 'onViewClicked'");
        view7f080153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_equipment, "method 'onViewClicked'");
        view7f08014e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_long_post, "method 'onViewClicked'");
        view7f080150 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_live, "method 'onViewClicked'");
        view7f08014f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_topic, "method 'onViewClicked'");
        view7f080156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_shopping, "method 'onViewClicked'");
        view7f080154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local so the check and the clearing work on one value; once
        // this.target is null the binding no longer holds the popup and a second call throws
        // IllegalStateException.
        MainPopWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the popup's TextViews are null, so setLocationAddWeather or other use of them
        // would throw NullPointerException.
        target.tvAddDay = null;
        target.tvAddWeek = null;
        target.tvAddYear = null;
        target.tvAddLocation = null;

        // Removing each listener drops the anonymous listener that captured target, so the views
        // no longer reach the popup.
        view7f08029f.setOnClickListener(null);
        view7f08029f = null;
        view7f080152.setOnClickListener(null);
        view7f080152 = null;
        view7f080155.setOnClickListener(null);
        view7f080155 = null;
        view7f080153.setOnClickListener(null);
        view7f080153 = null;
        view7f08014e.setOnClickListener(null);
        view7f08014e = null;
        view7f080150.setOnClickListener(null);
        view7f080150 = null;
        view7f08014f.setOnClickListener(null);
        view7f08014f = null;
        view7f080156.setOnClickListener(null);
        view7f080156 = null;
        view7f080154.setOnClickListener(null);
        view7f080154 = null;
    }
}
