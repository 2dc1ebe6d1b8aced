/*
 * Receives vivo push events. A clicked notification becomes a PushMessage passed to PushManager
 * under the VIVO type, and PushIntentUtils.startApp is then called with the notification's skip
 * content. A received registration id is only logged.
 */
package com.pelronor.messagepush.platform.vivo;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.pelronor.messagepush.PushManager;
import com.pelronor.messagepush.entity.PushType;
import com.pelronor.messagepush.platform.PushIntentUtils;
import com.pelronor.messagepush.platform.PushMessage;
import com.pelronor.messagepush.utils.LogUtil;

public class VIVOPushReceiver extends OpenClientPushMessageReceiver {
    /**
     * 回调说明 通知点击回调
     * @param context 应用上下文
     * @param data    点击的通知参数,详见{@link UPSNotificationMessage}
     */
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage data) {
        LogUtil.i("vivopush", "onNotificationMessageClicked  " + data.toString());
        // The skip content fills the description slot and is also what startApp receives. The
        // message id and notify type are converted to Strings.
        PushMessage pushMessage = new PushMessage(data.getMsgId()+"",
                data.getSkipContent(),
                data.getContent(),
                data.getNotifyType()+"",
                data.getTitle());
        PushManager.getInstance().notifyReciveMessage(PushType.VIVO,pushMessage);
        PushIntentUtils.startApp(context,data.getSkipContent());
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        // This regId is not forwarded to VIVOPush. Callers of register get their result from the
        // token callback in VIVOPush instead.
        LogUtil.i("vivopush", "获取注册的regID = " + regId);
    }
}
