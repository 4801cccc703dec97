/*
 * Stand-in for the JPush SDK (a push service, not rebuilt): nothing is contacted. The registration
 * id is made once per install and the alias is kept locally, so the app's calls run as on a device.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        SharedPreferences p = prefs(context);
        if (!p.contains("registrationId")) {
            p.edit().putString("registrationId", UUID.randomUUID().toString().replace("-", "").substring(0, 18)).apply();
        }
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registrationId", "");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
    }

    /** The alias set last, or null: what the push service would address. */
    public static String getAlias(Context context) {
        return prefs(context).getString("alias", null);
    }
}
