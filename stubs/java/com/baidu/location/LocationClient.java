// Stand-in for com.baidu.location.LocationClient (Baidu location SDK, served by no registry here).
// There is no positioning service: a fix is taken from the system properties
// marryapp.location.lat and marryapp.location.lng (degrees; defaults 39.9087, 116.3975, in
// Beijing) when start() or, once started, requestLocation() is called, and is delivered on the
// main thread to every registered listener. A property that is not a number gives a failed fix
// (latitude and longitude Double.MIN_VALUE).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void requestLocation() {
        if (!started) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = locate();
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private BDLocation locate() {
        try {
            double latitude = Double.parseDouble(System.getProperty("marryapp.location.lat", "39.9087"));
            double longitude = Double.parseDouble(System.getProperty("marryapp.location.lng", "116.3975"));
            return new BDLocation(latitude, longitude, 0f);
        } catch (NumberFormatException e) {
            return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, 0f);
        }
    }
}
