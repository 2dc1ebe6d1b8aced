// Stand-in for the Huawei HMS Core SDK (com.huawei.hms.push.HmsMessageService). HMS Core reaches the app
// by starting its service for ACTION; a run does the same with an intent carrying
// EXTRA_TYPE = TYPE_NEW_TOKEN (+ EXTRA_TOKEN) or TYPE_MESSAGE (+ EXTRA_MESSAGE_ID, EXTRA_DATA).
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public static final String ACTION = "com.huawei.push.action.MESSAGING_EVENT";
    public static final String EXTRA_TYPE = "message_type";
    public static final String TYPE_NEW_TOKEN = "new_token";
    public static final String TYPE_MESSAGE = "received_message";
    public static final String EXTRA_TOKEN = "device_token";
    public static final String EXTRA_MESSAGE_ID = "message_id";
    public static final String EXTRA_DATA = "message_body";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String type = intent.getStringExtra(EXTRA_TYPE);
            if (TYPE_NEW_TOKEN.equals(type)) {
                onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            } else if (TYPE_MESSAGE.equals(type) && HmsMessaging.isPushOn(this)) {
                onMessageReceived(new RemoteMessage(intent.getStringExtra(EXTRA_MESSAGE_ID), intent.getStringExtra(EXTRA_DATA)));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
