/*
 * Stand-in for the Baidu location SDK (a positioning device and service, not rebuilt): start()
 * reports one fix, on the main thread, for the place the setting baidu.location.city (a system
 * property, e.g. 杭州市) names; with no place set, no fix comes, as without GPS or network. A fix
 * not yet handed out when stop() is called is dropped.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        String city = System.getProperty("baidu.location.city");
        if (city == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                return;
            }
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(new BDLocation(city));
            }
        });
    }

    public void stop() {
        started = false;
    }
}
