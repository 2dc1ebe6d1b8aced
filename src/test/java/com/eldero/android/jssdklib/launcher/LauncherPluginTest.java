package com.eldero.android.jssdklib.launcher;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.eldero.android.jssdklib.CordovaTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LauncherPluginTest extends CordovaTestSupport {

    @Test
    public void checksInstalledAppsAndLaunchesOne() throws Exception {
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.partner";
        pm.installPackage(info);
        ComponentName main = new ComponentName("com.example.partner", "com.example.partner.Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);

        JSONObject installed = new JSONObject(call("LauncherPlugin", "checkInstalledApps",
                "[[\"com.example.partner\",\"com.example.absent\"]]").message());
        assertEquals("[\"com.example.partner\"]", installed.getJSONArray("installed").toString());

        assertEquals("{\"result\":true}", call("LauncherPlugin", "launchApp", "[\"com.example.partner\"]").message());
        Intent launched = shadowOf((Application) activity.getApplicationContext()).getNextStartedActivity();
        assertEquals("com.example.partner", launched.getComponent().getPackageName());
        assertEquals("{\"result\":false}", call("LauncherPlugin", "launchApp", "[\"com.example.absent\"]").message());
    }
}
