/*
 * Receives the single passive-provider fix requested on Android R and above. It passes a non-null
 * location to the bridge's reportLocation, using the request's options and the results array and
 * reported set shared with the GPS and network consumers.
 */
package com.pelronor.hybird.md.engine.bridge;

import android.location.Location;

import java.util.Set;
import java.util.function.Consumer;

import org.json.JSONArray;

public class PassiveLocationConsumer implements Consumer<Location> {
    public final LocationPermissionListener permissionListener;
    public final JSONArray results;
    public final Set reported;

    public PassiveLocationConsumer(LocationPermissionListener permissionListener, JSONArray results, Set reported) {
        this.permissionListener = permissionListener;
        this.results = results;
        this.reported = reported;
    }

    @Override
    public void accept(Location location) {
        // A null result means no fix was available, so nothing is reported.
        if (location != null) {
            permissionListener.bridge.reportLocation(permissionListener.callbackId, location, permissionListener.forceRefresh, permissionListener.coordType, permissionListener.precision, results, reported);
        }
    }
}
