/*
 * Stand-in for the Baidu location SDK (a positioning device and service, not rebuilt): start()
 * reports one fix, on the main thread, for the place the setting baidu.location.city (a system
 * property, e.g. 杭州市) names; with no place set, no fix comes, as without GPS or network.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        String city = System.getProperty("baidu.location.city");
        if (city == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDAbstractLocationListener listener : listeners) {
                listener.onReceiveLocation(new BDLocation(city));
            }
        });
    }
}
