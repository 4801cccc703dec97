/*
 * Detects the soft keyboard opening and closing by comparing the window's visible height, read on
 * each global layout of the activity's decor view, against a remembered baseline, and reports the
 * difference to the single listener given through the setter.
 */
package com.quatalia.xinushop.utils.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 监听软键盘弹出与收起：根布局可见高度变化超过 200px 视为键盘变化
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            // The first layout only records the baseline. After that, a drop of more than 200 px
            // calls keyBoardShow and a rise of more than 200 px calls keyBoardHide, and either one
            // moves the baseline. For example, baseline 1920 and visible height 1100 gives
            // keyBoardShow(820) and a new baseline of 1100. Changes of 200 or less, and any change
            // while no listener is set, leave the baseline as it was.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
            } else if (listener != null && rootViewVisibleHeight - visibleHeight > 200) {
                listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                rootViewVisibleHeight = visibleHeight;
            } else if (listener != null && visibleHeight - rootViewVisibleHeight > 200) {
                listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }
}
