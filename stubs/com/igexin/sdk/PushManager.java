/*
 * Stand-in for the Getui push SDK (com.igexin.sdk, a push service, not rebuilt): nothing is
 * contacted. It keeps, for this install, whether push was set up and whether it is turned on, so
 * the app's calls run as on a device.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
    }

    public void initialize(Context context) {
        prefs(context).edit().putBoolean("initialized", true).apply();
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean("pushOn", true).apply();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean("pushOn", false).apply();
    }

    /** Whether push is on (it is until turned off), as the SDK answers it. */
    public boolean isPushTurnedOn(Context context) {
        return prefs(context).getBoolean("pushOn", true);
    }
}
