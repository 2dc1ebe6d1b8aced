/*
 * Starts a location request for a JavaScript callback once location permission is granted. It
 * reuses the location manager kept on the bridge, or creates it, and first detaches the listener
 * left by the previous request. It then installs a new LocationUpdateListener on the bridge. On
 * Android R and above, it asks the GPS, network and passive providers for one current fix each. On
 * older versions, it reports the first last known fix and subscribes to updates. Every path hands
 * one shared results array and reported set to reportLocation.
 */
package com.pelronor.hybird.md.engine.bridge;

import android.app.Service;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.util.PermissionUtils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

public class LocationPermissionListener implements PermissionUtils.OnPermissionListener {
    public final JSBridge bridge;
    public final String callbackId;
    public final boolean forceRefresh;
    public final String coordType;
    public final int precision;
    /**
     * When true, LocationUpdateListener unregisters itself after the first update it reports.
     */
    public final boolean oneShot;

    public LocationPermissionListener(JSBridge bridge, String callbackId, boolean forceRefresh, String coordType, int precision, boolean oneShot) {
        this.bridge = bridge;
        this.callbackId = callbackId;
        this.forceRefresh = forceRefresh;
        this.coordType = coordType;
        this.precision = precision;
        this.oneShot = oneShot;
    }

    @Override
    public void onPermissionGranted() {
        // The same array and set are passed to every consumer and to the update listener of this
        // request, so all of their reportLocation calls share them.
        JSONArray results = new JSONArray();
        Set reported = new HashSet();
        // The manager is created lazily. When it already exists, the previous request's listener
        // is removed so that it stops reporting to an old callback.
        if (bridge.locationManager == null) {
            bridge.locationManager = (LocationManager) bridge.mContext.getSystemService(Service.LOCATION_SERVICE);
        } else if (bridge.locationListener != null) {
            bridge.locationManager.removeUpdates(bridge.locationListener);
        }
        // The listener is stored on the bridge before the version check. Only the pre-R branch
        // registers it for updates in this method.
        bridge.locationListener = new LocationUpdateListener(LocationPermissionListener.this, results, reported);
        // If neither GPS nor network is enabled, no request is made and the location service
        // dialog is shown.
        if (bridge.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || bridge.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            try {
                // Any exception here, for example when the app may not manage test providers, is
                // only logged, and the request continues.
                bridge.locationManager.removeTestProvider(LocationManager.GPS_PROVIDER);
                bridge.locationManager.removeTestProvider(LocationManager.NETWORK_PROVIDER);
            } catch (Exception e) {
                MDModlueUtil.log("模拟位置异常-----" + e.getLocalizedMessage());
            }
            // The three getCurrentLocation calls run in parallel. Each delivers at most one result
            // on the main thread, so up to three reports can reach reportLocation for one request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                bridge.locationManager.getCurrentLocation(LocationManager.GPS_PROVIDER, null, bridge.mContext.getMainExecutor(),
                        new GpsLocationConsumer(this, results, reported));
                bridge.locationManager.getCurrentLocation(LocationManager.NETWORK_PROVIDER, null, bridge.mContext.getMainExecutor(),
                        new NetworkLocationConsumer(this, results, reported));
                bridge.locationManager.getCurrentLocation(LocationManager.PASSIVE_PROVIDER, null, bridge.mContext.getMainExecutor(),
                        new PassiveLocationConsumer(this, results, reported));
            } else {
                // Below R, last known fixes are tried in the order GPS, network, passive. For
                // example, with no GPS fix but a network fix, the network fix is reported and
                // updates are requested from the network provider.
                bridge.locationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "delete_aiding_data", null);
                Location gpsLoction = bridge.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                String providerName;
                if (gpsLoction != null) {
                    bridge.reportLocation(callbackId, gpsLoction, forceRefresh, coordType, precision, results, reported);
                    providerName = LocationManager.GPS_PROVIDER;
                } else {
                    bridge.locationManager.sendExtraCommand(LocationManager.NETWORK_PROVIDER, "delete_aiding_data", null);
                    Location networkLocation = bridge.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (networkLocation != null) {
                        bridge.reportLocation(callbackId, networkLocation, forceRefresh, coordType, precision, results, reported);
                        providerName = LocationManager.NETWORK_PROVIDER;
                    } else {
                        bridge.locationManager.sendExtraCommand(LocationManager.PASSIVE_PROVIDER, "delete_aiding_data", null);
                        Location passiveLocation = bridge.locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                        if (passiveLocation != null) {
                            bridge.reportLocation(callbackId, passiveLocation, forceRefresh, coordType, precision, results, reported);
                        }
                        // Passive is chosen even when it has no last fix, so updates are still
                        // requested and the callback can get a later location.
                        providerName = LocationManager.PASSIVE_PROVIDER;
                    }
                }
                // Updates arrive at most every 500 ms, and only after a move of 5 metres or more.
                bridge.locationManager.requestLocationUpdates(providerName, 500L, 5.0F, bridge.locationListener);
            }
        } else {
            bridge.showLocationServiceDialog();
        }
    }

    /**
     * A denial is ignored here, and the caller gets no callback.
     */
    @Override
    public void onPermissionDenied(String[] deniedPermissions) {

    }
}
