package com.pelronor.hybird.md.engine.bridge;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.pelronor.hybird.md.engine.EngineTestBase;
import com.pelronor.hybird.md.engine.util.PermissionUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Device information and the permission check, refused then granted. */
public class DeviceTest extends EngineTestBase {

    @Test
    public void deviceInfoAndApps() throws Exception {
        JSONObject info = new JSONObject(call(root(), "getDeviceInfo", "{}").getString(0));
        assertEquals(Build.VERSION.RELEASE, info.getString("versionRelease"));
        assertEquals("true", callSync(root(), "appIsInstalled", "{\"appBundle\":\"" + activity.getPackageName() + "\"}"));
        assertEquals("false", callSync(root(), "appIsInstalled", "{\"appBundle\":\"no.such.app\"}"));
        Settings.Secure.putInt(activity.getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 1);
        assertEquals("true", callSync(root(), "isDeveloperModel", "{}"));
    }

    @Test
    public void devicesAnswersOnceThePhonePermissionIsGranted() throws Exception {
        assertEquals("{}", root().call("md", "devices", "{}", "d1"));
        ShadowLooper.idleMainLooper();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PermissionUtils.RequestFragment) {
                f.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
            }
        }
        JSONObject devices = new JSONObject(awaitCallback(root(), "d1").getString(0));
        assertEquals(Build.SERIAL, devices.getString("serial"));
    }

    @Test
    public void permissionCheck() throws Exception {
        JSONObject refused = new JSONObject(call(root(), "checkApiPermiss", "{\"type\":[\"camera\"]}").getString(0));
        assertEquals(-1, refused.getInt("code"));
        assertEquals(Manifest.permission.CAMERA, refused.getJSONArray("permissList").getString(0));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(0, new JSONObject(call(root(), "checkApiPermiss", "{\"type\":[\"camera\"]}").getString(0)).getInt("code"));
    }
}
