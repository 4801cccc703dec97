/*
 * Keeps a process-wide stack of activities and finishes one chosen activity, or all of them newest
 * first.
 */
package com.quatalia.xinushop.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 当前（最后加入的）Activity
     */
    public Activity currentActivity() {
        // Returns null when the stack is empty.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishActivity(Activity activity) {
        // remove is false for an activity that is not in the stack, so only tracked activities are
        // finished; one that is already finishing is only removed.
        if (activity != null && activityStack.remove(activity) && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // Each pass removes the last element through finishActivity, so the loop ends once the
        // stack is empty.
        while (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }
}
