package com.pelronor.mdKeepProcess;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.pelronor.hybird.md.engine.EngineTestBase;
import com.pelronor.mdKeepProcess.service.TraceServiceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page's mdKeepProcess: starts the trace service, guides to the battery whitelist, stops the service. */
public class MDKeepProcessTest extends EngineTestBase {

    private void keep(String method) {
        root().call("mdKeepProcess", method, "{}", "");
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startRunsTraceServiceAndCloseStopsIt() {
        keep("startService");
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(TraceServiceImpl.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(TraceServiceImpl.class, started).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.getSharedPreferences(TraceServiceImpl.PREFS, Context.MODE_PRIVATE).getLong("tickCount", 0));
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertEquals(360000, shadowOf(am).getNextScheduledAlarm().interval);

        keep("closeService");
        assertTrue(TraceServiceImpl.sShouldStopService);
        assertNull(shadowOf(am).getNextScheduledAlarm());
        assertEquals(TraceServiceImpl.class.getName(),
                shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void openSettingAsksForBatteryWhitelist() {
        keep("openSetting");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
