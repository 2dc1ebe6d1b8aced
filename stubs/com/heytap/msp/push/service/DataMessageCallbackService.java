// Stand-in for the OPPO (HeyTap) Push SDK (com.heytap.msp.push.service.DataMessageCallbackService). The
// HeyTap push service reaches the app by starting its service for ACTION; a run does the same with an
// intent carrying EXTRA_MESSAGE_ID, EXTRA_TITLE, EXTRA_CONTENT, EXTRA_DESCRIPTION. Messages are dropped
// while push is paused.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {

    public static final String ACTION = "com.heytap.mcs.action.RECEIVE_MCS_MESSAGE";
    public static final String EXTRA_MESSAGE_ID = "messageID";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_DESCRIPTION = "description";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && !HeytapPushManager.isPaused()) {
            processMessage(this, new DataMessage(intent.getStringExtra(EXTRA_MESSAGE_ID),
                    intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT),
                    intent.getStringExtra(EXTRA_DESCRIPTION), DataMessage.TYPE_DATA));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void processMessage(Context context, DataMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
