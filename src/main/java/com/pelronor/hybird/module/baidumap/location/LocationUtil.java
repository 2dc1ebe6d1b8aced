package com.pelronor.hybird.module.baidumap.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

/**
 * 百度定位：每次定位结果交给 LocationInterface
 */
public class LocationUtil {
    private final LocationClient mClient;
    private final BDAbstractLocationListener mListener;

    public LocationUtil(Context context, final LocationInterface locationInterface) {
        mClient = new LocationClient(context.getApplicationContext());
        mListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                locationInterface.onReceive(location);
            }
        };
        mClient.registerLocationListener(mListener);
    }

    public void startLocation() {
        mClient.start();
    }

    public void stopLocation() {
        mClient.stop();
    }

    public void onDestory() {
        mClient.stop();
        mClient.unRegisterLocationListener(mListener);
    }
}
