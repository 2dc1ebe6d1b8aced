package com.pelronor.hybird.md.engine.bridge;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.pelronor.hybird.md.engine.util.MDModlueUtil;

import java.util.Set;

import org.json.JSONArray;

public class LocationUpdateListener implements LocationListener {
    public final LocationPermissionListener outer;
    public final JSONArray results;
    public final Set reported;

    public LocationUpdateListener(LocationPermissionListener outer, JSONArray results, Set reported) {
        this.outer = outer;
        this.results = results;
        this.reported = reported;
    }

    @Override
    public void onLocationChanged(Location location) {
        MDModlueUtil.log("位置更新：-------" + location.getProvider() + " : " + location.getLongitude()
                + " : " + location.getLatitude());
        outer.bridge.reportLocation(outer.callbackId, location, outer.forceRefresh, outer.coordType, outer.precision, results, reported);
        if (outer.oneShot) {
            LocationManager lm = outer.bridge.locationManager;
            if (lm != null) {
                lm.removeUpdates(this);
            }
        }
    }
}
