// Stand-in for the Honor Push SDK (com.hihonor.push.sdk.HonorMessageService). The Honor push service
// reaches the app by starting its service for ACTION; a run does the same with an intent carrying
// EXTRA_TYPE = TYPE_NEW_TOKEN (+ EXTRA_TOKEN) or TYPE_MESSAGE (+ EXTRA_MSG_ID, EXTRA_DATA).
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {

    public static final String ACTION = "com.hihonor.push.action.MESSAGING_EVENT";
    public static final String EXTRA_TYPE = "event_type";
    public static final String TYPE_NEW_TOKEN = "new_token";
    public static final String TYPE_MESSAGE = "data_message";
    public static final String EXTRA_TOKEN = "push_token";
    public static final String EXTRA_MSG_ID = "msg_id";
    public static final String EXTRA_DATA = "data";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String type = intent.getStringExtra(EXTRA_TYPE);
            if (TYPE_NEW_TOKEN.equals(type)) {
                onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            } else if (TYPE_MESSAGE.equals(type)) {
                onMessageReceived(new HonorPushDataMsg(intent.getLongExtra(EXTRA_MSG_ID, 0), intent.getStringExtra(EXTRA_DATA)));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(HonorPushDataMsg msg) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
