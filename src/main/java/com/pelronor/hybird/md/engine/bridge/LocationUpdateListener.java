/*
 * Receives continuous location updates for one request and reports each one through the bridge's
 * reportLocation, with the request's options and the shared results array and reported set. For
 * one-shot requests it unregisters itself after the first update.
 */
package com.pelronor.hybird.md.engine.bridge;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.pelronor.hybird.md.engine.util.MDModlueUtil;

import java.util.Set;

import org.json.JSONArray;

public class LocationUpdateListener implements LocationListener {
    public final LocationPermissionListener permissionListener;
    public final JSONArray results;
    public final Set reported;

    public LocationUpdateListener(LocationPermissionListener permissionListener, JSONArray results, Set reported) {
        this.permissionListener = permissionListener;
        this.results = results;
        this.reported = reported;
    }

    @Override
    public void onLocationChanged(Location location) {
        MDModlueUtil.log("位置更新：-------" + location.getProvider() + " : " + location.getLongitude()
                + " : " + location.getLatitude());
        permissionListener.bridge.reportLocation(permissionListener.callbackId, location, permissionListener.forceRefresh, permissionListener.coordType, permissionListener.precision, results, reported);
        // The location is reported before unregistering, so a one-shot request still delivers
        // exactly the update that arrived.
        if (permissionListener.oneShot) {
            // The manager is read from the bridge at call time and may be null, so the removal is
            // skipped in that case.
            LocationManager lm = permissionListener.bridge.locationManager;
            if (lm != null) {
                lm.removeUpdates(this);
            }
        }
    }
}
