/*
 * Honor message service that relays each token refresh and data message as a broadcast restricted
 * to this app's package, using the action and keys HonorPush.MyReceiver listens for.
 */
package com.pelronor.messagepush.platform.honorpush;

import android.content.Intent;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;
import com.pelronor.messagepush.platform.huaweipush.ConstantClass;
import com.pelronor.messagepush.utils.LogUtil;

public class MyHonorMsgService extends HonorMessageService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtil.d(ConstantClass.PUSH_TAG, token);

        Intent intentBroadcast = new Intent();
        //设置广播标识
        intentBroadcast.setAction(ConstantClass.PUSH_ACTION);
        //设置广播内容
        intentBroadcast.putExtra("method", ConstantClass.newTokenType);
        // The "method" and "msg" literals equal ConstantClass.METHODWHAT and MSGWHAT, which the
        // receiver reads by those constants.
        intentBroadcast.putExtra("msg", token);
        // setPackage limits delivery to receivers in this app.
        intentBroadcast.setPackage(getPackageName());
        //发送广播
        sendBroadcast(intentBroadcast);
        LogUtil.d(ConstantClass.PUSH_TAG, token);

    }

    @Override
    public void onMessageReceived(HonorPushDataMsg honorPushDataMsg) {
        super.onMessageReceived(honorPushDataMsg);

        Intent intentBroadcast = new Intent();
        //设置广播标识
        intentBroadcast.setAction(ConstantClass.PUSH_ACTION);
        //设置广播内容
        intentBroadcast.putExtra("method", ConstantClass.newMessageType);
        // If getData returns null, the receiver drops the broadcast, since it requires a non-null
        // msg.
        intentBroadcast.putExtra("msg", honorPushDataMsg.getData());
        intentBroadcast.setPackage(getPackageName());
        //发送广播
        sendBroadcast(intentBroadcast);

    }
}
