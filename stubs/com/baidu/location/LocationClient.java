// Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry). The device
// position is what a run sets with LocationClient.setDevicePosition (none: the fix fails, as
// without a signal); start() reports it to the registered listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private static volatile BDLocation devicePosition;

    /** Sets where the device is (null: no fix can be had). */
    public static void setDevicePosition(String province, String city, double latitude, double longitude) {
        BDLocation location = new BDLocation();
        location.setLocType(BDLocation.TypeNetWorkLocation);
        location.setProvince(province);
        location.setCity(city);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        devicePosition = location;
    }

    public static void clearDevicePosition() {
        devicePosition = null;
    }

    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation position = devicePosition;
                BDLocation reported = new BDLocation();
                if (position != null) {
                    reported.setLocType(position.getLocType());
                    reported.setProvince(position.getProvince());
                    reported.setCity(position.getCity());
                    reported.setLatitude(position.getLatitude());
                    reported.setLongitude(position.getLongitude());
                }
                for (BDAbstractLocationListener l : listeners) {
                    l.onReceiveLocation(reported);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
