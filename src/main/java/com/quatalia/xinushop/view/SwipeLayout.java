/*
 * Pull-to-refresh layout that leaves touch moves it judges horizontal, or that fall in a fixed x
 * band, to its children; a down event records the start x and later moves are measured from it.
 */
package com.quatalia.xinushop.view;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.quatalia.xinushop.util.Logger;

public class SwipeLayout extends SwipeRefreshLayout{

    ViewGroup viewGroup;
    /**
     * Set only on ACTION_DOWN, so xDiff is the total drift since touch-down, not since the last
     * move.
     */
    float prevX=0;
    double touchSlop;
    public SwipeLayout(Context context) {
        super(context);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // Uses the scaled double-tap slop, not the plain touch slop.
        touchSlop = configuration.getScaledDoubleTapSlop();
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledDoubleTapSlop();
    }

    public void setViewGroup(ViewGroup viewGroup){
        this.viewGroup = viewGroup;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean flg = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                prevX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float eventX = event.getX();
                // With a slop of 20, a touch that started at x=100 and is now at x=190 gives 90,
                // above 80, so it is not intercepted.
                float xDiff = Math.abs(eventX - prevX);
                Logger.log("refresh","move:eventX,"+eventX+", xDiff:"+xDiff+", mPrevX:"+prevX);
                // Leave clearly horizontal moves to the children
                if (xDiff > touchSlop + 60.0) {
                    Logger.log("refresh","retrun false");
                    return flg;
                }

                // Moves inside this horizontal band are not intercepted
                if (eventX>=300&&eventX<650){
                    Logger.log("refresh","retrun 400 false");
                    return flg;
                }
                break;
        }
        Logger.log("refresh","retrun event");
        // Down events, other actions and moves that pass both checks use the parent's
        // interception.
        return super.onInterceptTouchEvent(event);
    }

}
