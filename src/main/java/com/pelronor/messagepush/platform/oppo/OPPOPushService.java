/*
 * Handles data messages for the Heytap SDK's compatible callback service. Each message is logged,
 * converted into a PushMessage and handed to PushManager under the OPPO type. Unlike
 * APPOPPOPushService, it does not start the app, and it passes the application context to the base
 * class.
 */
package com.pelronor.messagepush.platform.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;
import com.pelronor.messagepush.PushManager;
import com.pelronor.messagepush.entity.PushType;
import com.pelronor.messagepush.platform.PushMessage;
import com.pelronor.messagepush.utils.LogUtil;

public class OPPOPushService extends CompatibleDataMessageCallbackService{

    @Override
    public void processMessage(Context context, DataMessage message) {
        super.processMessage(context.getApplicationContext(), message);
        LogUtil.d("processMessage: ", message.getContent());
        // Same field mapping as the other Heytap service: the id and type become Strings, and the
        // description fills the second slot.
        PushMessage pushMessage = new PushMessage(message.getMessageID()+"",
                message.getDescription(),
                message.getContent(),
                message.getType()+"",
                message.getTitle());
        PushManager.getInstance().notifyReciveMessage(PushType.OPPO,pushMessage);
    }
}
