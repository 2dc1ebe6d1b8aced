package com.pelronor.hybird.md.engine.bridge;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.pelronor.hybird.md.engine.EngineTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Dialling, SMS (composer and silent), and local notifications. */
public class CommunicationTest extends EngineTestBase {

    @Test
    public void callSmsNotification() throws Exception {
        callSync(root(), "call", "{\"number\":\"10086\"}");
        Intent dial = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        callSync(root(), "sms", "{\"numbers\":[\"123\"],\"text\":\"hi\"}");
        Intent compose = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:123", compose.getDataString());
        assertEquals("hi", compose.getStringExtra("sms_body"));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        JSONObject sent = new JSONObject(call(root(), "sms", "{\"numbers\":[\"456\"],\"text\":\"silent\",\"silent\":true}").getString(0));
        assertEquals(true, sent.getBoolean("status"));
        assertEquals("silent", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());

        String id = callSync(root(), "sendLocalNotification", "{\"id\":7,\"title\":\"T\",\"content\":\"C\"}");
        assertEquals("7", id);
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        callSync(root(), "cancelLocalNotification", "{\"id\":7}");
        ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(nm).size());
    }
}
