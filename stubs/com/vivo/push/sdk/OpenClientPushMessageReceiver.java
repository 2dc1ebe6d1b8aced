// Stand-in for the vivo Push SDK (com.vivo.push.sdk.OpenClientPushMessageReceiver). The vivo push service
// reaches the app with a broadcast to the receiver declared for ACTION; a run does the same:
// EXTRA_TYPE = TYPE_CLICKED (EXTRA_MESSAGE: UPSNotificationMessage) or TYPE_REG_ID (EXTRA_REG_ID).
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_TYPE = "vivo_push_type";
    public static final String TYPE_CLICKED = "notification_clicked";
    public static final String TYPE_REG_ID = "reg_id";
    public static final String EXTRA_MESSAGE = "vivo_push_message";
    public static final String EXTRA_REG_ID = "vivo_push_reg_id";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (TYPE_CLICKED.equals(type)) {
            Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
            if (message instanceof UPSNotificationMessage) {
                onNotificationMessageClicked(context, (UPSNotificationMessage) message);
            }
        } else if (TYPE_REG_ID.equals(type)) {
            onReceiveRegId(context, intent.getStringExtra(EXTRA_REG_ID));
        }
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
