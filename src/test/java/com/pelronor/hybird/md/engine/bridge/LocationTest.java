package com.pelronor.hybird.md.engine.bridge;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.pelronor.hybird.md.engine.EngineTestBase;

import org.json.JSONObject;
import standin.engine.EngineServer;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device's location through the location manager, converted to the coordinate system the page asks for. */
public class LocationTest extends EngineTestBase {

    @Test
    public void locationInGcj02() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(32.06);
        here.setLongitude(118.79);
        here.setTime(1000);
        shadowOf(lm).simulateLocation(here);

        JSONObject r = new JSONObject(call(root(), "getLocation", "{\"locType\":\"GCJ02\"}").getString(0));
        assertEquals(0, r.getInt("code"));
        assertEquals(32.06, r.getDouble("WGS84lat"), 1e-9);
        // GCJ02 in China is offset by a few hundred metres from WGS84
        assertTrue(Math.abs(r.getDouble("lat") - 32.06) > 1e-4 && Math.abs(r.getDouble("lat") - 32.06) < 0.01);

        JSONObject back = new JSONObject(call(root(), "bd09ToWgs84", "{\"lat\":32.0664,\"lon\":118.8026}").getString(0));
        assertTrue(Math.abs(back.getDouble("WGS84lat") - 32.06) < 0.01);
    }

    @Test
    public void addressFromGeocoder() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        EngineServer server = new EngineServer(EngineServer.DEFAULT_PORT).start();
        try {
            post(server.baseUrl() + "/geocoder/places", "{\"lat\":32.06,\"lon\":118.79,\"formatted_address\":\"Xinjiekou\","
                    + "\"addressComponent\":{\"country\":\"CN\",\"province\":\"JS\",\"city\":\"NJ\",\"district\":\"QH\",\"street\":\"Zhongshan Rd\",\"street_number\":\"1\"}}");
            JSONObject r = new JSONObject(call(root(), "getAddress", "{\"latitude\":32.061,\"longitude\":118.79}").getString(0));
            assertEquals("Xinjiekou", r.getString("address"));
            assertEquals("Zhongshan Rd1", r.getJSONObject("component").getString("street"));
        } finally {
            server.stop();
        }
    }

    static void post(String url, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
