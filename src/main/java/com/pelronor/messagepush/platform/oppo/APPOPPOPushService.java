/*
 * Receives data messages from the Heytap push SDK, turns each into a PushMessage handed to
 * PushManager under the OPPO type, then calls PushIntentUtils.startApp with the message content.
 */
package com.pelronor.messagepush.platform.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.pelronor.messagepush.PushManager;
import com.pelronor.messagepush.entity.PushType;
import com.pelronor.messagepush.platform.PushIntentUtils;
import com.pelronor.messagepush.platform.PushMessage;
import com.pelronor.messagepush.utils.LogUtil;

public class APPOPPOPushService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage message) {
        // The base class handles the message first, before it is forwarded.
        super.processMessage(context, message);
        String content = message.getContent();
        LogUtil.d("processMessage: ", content);
        // The numeric id and type are concatenated with "" to make Strings. The constructor
        // arguments are, in order, id, description, content, type and title.
        PushMessage pushMessage = new PushMessage(message.getMessageID()+"",
                message.getDescription(),
                message.getContent(),
                message.getType()+"",
                message.getTitle());
        PushManager.getInstance().notifyReciveMessage(PushType.OPPO,pushMessage);
        // Runs only after PushManager listeners have been notified, and uses the raw content as
        // its parameter.
        PushIntentUtils.startApp(context,content);
    }
}
