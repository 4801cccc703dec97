/*
 * Stand-in for BasePopup 2.x (razerdp.basepopup), which no registry serves: the members the app
 * calls, over android.widget.PopupWindow. As in 2.x, the constructor builds the content view at
 * once, and a popup built with the application context shows over the window in front.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    private final Context context;
    private final View contentView;
    private final PopupWindow popupWindow;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOnDismissListener(this);
    }

    /** The root view of the window added last (the one in front), or null. */
    private static View frontWindow() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            String[] names = (String[]) global.getMethod("getViewRootNames").invoke(instance);
            return names.length == 0 ? null : (View) global.getMethod("getRootView", String.class).invoke(instance, names[names.length - 1]);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public View getContentView() {
        return contentView;
    }

    public Context getContext() {
        return context;
    }

    public void showPopupWindow() {
        View anchor = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : frontWindow();
        if (anchor != null) {
            showPopupWindow(anchor);
        }
    }

    public void showPopupWindow(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public BasePopupWindow setBlurBackgroundEnable(boolean blur) {
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    @Override
    public void onDismiss() {
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
}
