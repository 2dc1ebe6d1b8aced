package com.pelronor.messagepush.platform.huaweipush;

import android.content.Intent;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.pelronor.messagepush.utils.LogUtil;

/**
 * 华为推送服务：新 token 与透传消息以 push_tag 广播转给 HWPush 的接收器
 */
public class MyHmsMsgService extends HmsMessageService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtil.d(ConstantClass.PUSH_TAG, token);
        sendPushBroadcast(ConstantClass.newTokenType, token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        sendPushBroadcast(ConstantClass.newMessageType, remoteMessage.getData());
    }

    private void sendPushBroadcast(String method, String msg) {
        Intent intentBroadcast = new Intent();
        intentBroadcast.setAction(ConstantClass.PUSH_ACTION);
        intentBroadcast.putExtra(ConstantClass.METHODWHAT, method);
        intentBroadcast.putExtra(ConstantClass.MSGWHAT, msg);
        intentBroadcast.setPackage(getPackageName());
        sendBroadcast(intentBroadcast);
    }
}
