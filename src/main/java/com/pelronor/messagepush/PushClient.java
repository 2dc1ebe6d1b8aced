/*
 * Static entry point for push. registPush wraps the caller's listener and hands it, with the built
 * config, to the PushManager singleton, which registers each platform. Registration and token
 * events go to the caller's listener. Incoming messages go to a separately registered receiver
 * held in a static field. unRegist removes all manager listeners whenever a platform reports a
 * successful unregister.
 */
package com.pelronor.messagepush;

import android.content.Context;
import android.content.Intent;

import com.pelronor.messagepush.entity.PushType;
import com.pelronor.messagepush.interfaces.IPush;
import com.pelronor.messagepush.interfaces.IPushMessage;
import com.pelronor.messagepush.interfaces.IPushMessageLinstner;
import com.pelronor.messagepush.interfaces.IPushMsgClickEnterApp;
import com.pelronor.messagepush.interfaces.IReceiveMessageLinstner;
import com.pelronor.messagepush.pushconfig.PushConfig;

public class PushClient {

    /**
     * Shared receiver for incoming messages. It can be set before or after registPush, and while
     * it is null, received messages are dropped.
     */
    private static IReceiveMessageLinstner mReceiveMessageLinstner;



    /**
     * 注册push service
     *
     * @param mContext
     * @param builder          config
     * @param iPushMessageLinstner push消息监听
     */
    public static void registPush(Context mContext, PushConfig.Builder builder, final IPushMessageLinstner iPushMessageLinstner) {
        PushConfig build = builder.build();
        // The wrapper is added before init so that register callbacks already reach it, including
        // any that fire during init. Each registPush call adds another wrapper, so calling it
        // twice doubles every notification.
        PushManager.getInstance().addIPushMessageLinstner(new IPushMessageLinstner() {
            @Override
            public void registFail(PushType pushType, int code, String msg) {
                iPushMessageLinstner.registFail(pushType, code, msg);
            }

            @Override
            public void registSuccess(PushType pushType, String token) {
                iPushMessageLinstner.registSuccess(pushType, token);
            }

            @Override
            public void registAllSuccess() {
                iPushMessageLinstner.registAllSuccess();
            }

            @Override
            public void reciveMessage(PushType pushType, IPushMessage pushMessage) {
                // The static field is read at delivery time rather than captured at registration,
                // so the receiver set most recently by registReceiveMsgListner gets the message.
                if (mReceiveMessageLinstner != null) {
                    mReceiveMessageLinstner.reciveMessage(pushType, pushMessage);
                }
            }

            @Override
            public void updateToken(PushType pushType, String pushToken) {
                iPushMessageLinstner.updateToken(pushType, pushToken);
            }
        });
        PushManager.getInstance().init(mContext, build);
    }


    /**
     * 添加消息推送点击监听，如果intent中带有推送消息数据，该回调会被回调
     *
     * @param intent
     * @param iPushMsgClickEnterApp
     */
    public static void registEnterAppByNotifyListner(Intent intent, final IPushMsgClickEnterApp iPushMsgClickEnterApp) {
        // This handles only the intent passed in now. The caller's callback fires at most once,
        // and only when PushManager finds non-empty message data in that intent.
        PushManager.getInstance().parseEnterAppIntent(intent, new IPushMsgClickEnterApp() {
            @Override
            public void enterAppByPush(String msgData) {
                iPushMsgClickEnterApp.enterAppByPush(msgData);
            }
        });
    }

    /**
     * 添加消息推送监听
     *
     * @param receiveMessageLinstner
     */
    public static void registReceiveMsgListner(IReceiveMessageLinstner receiveMessageLinstner) {
        // This replaces any earlier receiver; passing null stops delivery of incoming messages.
        mReceiveMessageLinstner = receiveMessageLinstner;
    }

    public static void unRegist(final IPush.IResultCallback iResultCallback){
        PushManager.getInstance().unRegist(new IPush.IResultCallback() {
            @Override
            public void onFail(int code, String msg) {
                iResultCallback.onFail(code,msg);
            }

            @Override
            public void onSucces() {
                // This runs once for each platform that reports success, because PushManager hands
                // this same callback to every stored platform. Listeners are cleared before the
                // caller is told.
                PushManager.getInstance().removeIPushMessageLinstner();
                iResultCallback.onSucces();
            }
        });
    }

}
