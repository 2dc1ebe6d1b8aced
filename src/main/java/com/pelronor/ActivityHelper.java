package com.pelronor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.pelronor.hybird.md.engine.bridge.MDModule;

/** Continuous location for md.startLocation: updates go to the callback until stop (or the first, with autoStop). */
public class ActivityHelper implements LocationListener {
    private final LocationCallback callback;
    private LocationManager manager;
    private int accuracy = Criteria.ACCURACY_FINE;
    private boolean autoStop;
    private float filter;

    public ActivityHelper(LocationCallback callback) {
        this.callback = callback;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public void setAutoStop(boolean autoStop) {
        this.autoStop = autoStop;
    }

    /** Minimum distance in metres between updates. */
    public void setFilter(Float filter) {
        this.filter = filter == null ? 0 : filter;
    }

    @SuppressLint("MissingPermission")
    public void start(Context context, MDModule module, String callbackId) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Criteria c = new Criteria();
        c.setAccuracy(accuracy == Criteria.ACCURACY_COARSE ? Criteria.ACCURACY_COARSE : Criteria.ACCURACY_FINE);
        String provider = manager.getBestProvider(c, true);
        if (provider == null) {
            module.excuteCallback(callbackId, null, ErrorUtil.buildError(-1, "no location provider"));
            return;
        }
        Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            onLocationChanged(last);
            if (autoStop) {
                return;
            }
        }
        manager.requestLocationUpdates(provider, 1000, filter, this, Looper.getMainLooper());
    }

    public void stop() {
        if (manager != null) {
            manager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        callback.onLocationChanged(location);
        if (autoStop) {
            stop();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
