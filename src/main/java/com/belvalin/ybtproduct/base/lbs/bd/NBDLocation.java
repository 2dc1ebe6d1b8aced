package com.belvalin.ybtproduct.base.lbs.bd;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belvalin.ybtproduct.base.lbs.base.BaseLocation;
import com.belvalin.ybtproduct.base.lbs.base.LocationResultListener;
import com.belvalin.ybtproduct.base.lbs.data.LocationData;

/**
 * Location through the Baidu location SDK: a GPS, network, offline or cached fix with its city counts
 * as a success, anything else as a failure.
 */
public class NBDLocation extends BaseLocation {

    private LocationClient client;
    private final BDAbstractLocationListener bdListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (listener == null) {
                return;
            }
            int type = location != null ? location.getLocType() : BDLocation.TypeCriteriaException;
            boolean fixed = type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation || type == BDLocation.TypeOffLineLocation
                    || type == BDLocation.TypeCacheLocation;
            if (fixed && location.getCity() != null) {
                LocationData data = new LocationData();
                data.setLatitude(location.getLatitude());
                data.setLongitude(location.getLongitude());
                data.setProvince(location.getProvince());
                data.setCity(location.getCity());
                listener.onLocationSuccess(data);
            } else {
                listener.onLocationFailed();
            }
        }
    };

    public NBDLocation(Context context, LocationResultListener listener) {
        super(context, listener);
    }

    @Override
    public void initLocation() {
        client = new LocationClient(context.getApplicationContext());
        client.registerLocationListener(bdListener);
    }

    @Override
    public void configLocation(boolean openGps, int scanSpan, int timeout) {
        if (client == null) {
            initLocation();
        }
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(openGps);
        option.setScanSpan(scanSpan < 1000 ? 0 : scanSpan);
        if (timeout >= 0) {
            option.setTimeOut(timeout);
        }
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll");
        client.setLocOption(option);
    }

    @Override
    public void startLocation() {
        if (client == null) {
            initLocation();
        }
        client.start();
    }

    @Override
    public void finishLocation() {
        if (client != null) {
            client.unRegisterLocationListener(bdListener);
            client.stop();
        }
    }
}
