package com.eldero.android.jssdklib.device;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.eldero.android.jssdklib.CordovaTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DevicePluginsTest extends CordovaTestSupport {

    @Test
    public void cookiesSystemInfoNetworkAndUuid() throws Exception {
        assertEquals("true", call("CookiePlugin", "setCookie", "[\"http://127.0.0.1/a\",\"sid=42\"]").message());
        assertEquals("sid=42", call("CookiePlugin", "getCookie", "[\"http://127.0.0.1/a\"]").message());

        JSONObject info = new JSONObject(call("DevicePlugin", "getSystemInformation", "[]").message());
        assertEquals("android", info.getString("deviceType"));
        assertEquals(android.os.Build.VERSION.RELEASE, info.getString("systemVersion"));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", call("NetworkTypePlugin", "getNetworkType", "[]").message());

        // no phone permission: the plug-in asks; a refusal answers the fallback id
        Page uuid = call("UUIDPlugin", "getUUID", "[]");
        assertTrue(uuid.results.isEmpty());
        appView(activity).getPluginManager().getPlugin("UUIDPlugin")
                .onRequestPermissionResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{-1});
        assertEquals("defaultIMEI", uuid.message());
    }

    @Test
    public void locationAndDistanceFromTheDevicesPosition() throws Exception {
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Page page = call("GetLocationPlugin", "getLocation", "[]");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.0603);
        fix.setLongitude(118.7969);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        JSONObject at = new JSONObject(await(page));
        assertEquals(32.0603, at.getDouble("latitude"), 1e-9);
        assertEquals(118.7969, at.getDouble("longitude"), 1e-9);

        // the last known position answers at once; 0.01 degrees of latitude north of it
        assertEquals("1.11km", await(call("GetLocationPlugin", "getDistance", "[\"32.0703,118.7969\"]")));
    }

    @Test
    public void distanceToAPointWithoutACommaIsAnError() throws Exception {
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.0603);
        fix.setLongitude(118.7969);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        Page page = call("GetLocationPlugin", "getDistance", "[\"32.0703\"]");
        assertEquals("坐标格式错误", await(page));
        assertFalse(page.ok());
    }

    @Test
    public void locationWithoutAFixTimesOut() throws Exception {
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Page page = call("GetLocationPlugin", "getLocation", "[]");
        idleFor(5600);
        assertEquals("定位超时", page.message());
        assertFalse(page.ok());
    }
}
