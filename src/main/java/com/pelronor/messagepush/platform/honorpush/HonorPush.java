/*
 * Honor push backend behind IPush. register initialises the Honor client, registers a receiver for
 * in-app broadcasts, fetches the token and forwards it to the caller, then tries to enable the
 * notification center if it is off. MyHonorMsgService posts token refreshes and data messages as
 * broadcasts, and MyReceiver turns them into PushManager notifications tagged HONOR. Stop and
 * resume toggle the notification center rather than the token, while unRegist deletes the token.
 */
package com.pelronor.messagepush.platform.honorpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.pelronor.messagepush.PushManager;
import com.pelronor.messagepush.entity.PushType;
import com.pelronor.messagepush.interfaces.IPush;
import com.pelronor.messagepush.platform.PushMessage;
import com.pelronor.messagepush.platform.huaweipush.ConstantClass;
import com.pelronor.messagepush.pushconfig.PushConfig;
import com.pelronor.messagepush.utils.LogUtil;

public class HonorPush implements IPush {

    /**
     * Non-null once registered; guards against a second receiver being registered from the same
     * instance.
     */
    private MyReceiver receiver;


    @Override
    public void register(Context context, PushConfig config, IRegisterCallback mIRegisterCallback) {
        HonorPushClient.getInstance().init(context, false);
        // Registering before requesting the token means a refresh broadcast that arrives while the
        // request is in flight already has a listener.
        registerBroadcast(context);

        HonorPushClient.getInstance().getPushToken(new HonorPushCallback<String>() {
            @Override
            public void onSuccess(String token) {
                // These callbacks are invoked without null checks, so mIRegisterCallback must be
                // non-null.
                mIRegisterCallback.onSucces(token);
            }

            @Override
            public void onFailure(int errorCode, String errorString) {
                mIRegisterCallback.onFail(errorCode, errorString);
            }
        });

        //通知栏未开启时尝试开启
        queryNotificationStatus(new HonorPushCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // A false status triggers a turn-on attempt; its result and any query failure are
                // ignored.
                if (aBoolean != true) {
                    HonorPushClient.getInstance().turnOnNotificationCenter(new HonorPushCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {

                        }

                        @Override
                        public void onFailure(int i, String s) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });

    }

    @Override
    public void stopPush(Context context, IResultCallback callback) {
        // Turns off the notification center only; the token stays registered. callback must be
        // non-null.
        HonorPushClient.getInstance().turnOffNotificationCenter(new HonorPushCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                callback.onSucces();
            }

            public void onFailure(int errorCode, String errorString) {
                callback.onFail(errorCode, errorString);
            }
        });
    }

    @Override
    public void resumePush(Context context, IResultCallback callback) {
        HonorPushClient.getInstance().turnOnNotificationCenter(new HonorPushCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                callback.onSucces();
            }

            public void onFailure(int errorCode, String errorString) {
                callback.onFail(errorCode, errorString);
            }
        });
    }

    @Override
    public void unRegist(Context context, IResultCallback callback) {
        // Deletes the push token; success and failure pass straight to callback, which must be
        // non-null.
        HonorPushClient.getInstance().deletePushToken(new HonorPushCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                callback.onSucces();
            }

            @Override
            public void onFailure(int errorCode, String errorString) {
                callback.onFail(errorCode, errorString);
            }
        });
    }

    /**
     * Thin wrapper over getNotificationCenterStatus; register uses it to decide whether to enable
     * the center.
     */
    public void queryNotificationStatus(HonorPushCallback<Boolean> callback) {
        HonorPushClient.getInstance().getNotificationCenterStatus(callback);
    }

    private void registerBroadcast(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConstantClass.PUSH_ACTION);
        // Android 13+ accepts the RECEIVER_NOT_EXPORTED flag. Older versions instead require
        // senders to hold the package-scoped permission string, which limits delivery to holders
        // of that permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();

            // A broadcast with no "msg" extra is dropped, whatever its method.
            if (bundle != null && bundle.getString(ConstantClass.MSGWHAT) != null) {
                String method = bundle.getString(ConstantClass.METHODWHAT);
                // "method" picks the branch: onNewToken forwards a refreshed token, onNewMessage
                // wraps the payload, and any other method is ignored.
                if (ConstantClass.newTokenType.equals(method)) {
                    String token = bundle.getString(ConstantClass.MSGWHAT);

                    LogUtil.i(ConstantClass.PUSH_TAG, "荣耀token---" + token);
                    PushManager.getInstance().notifyUpdateToken(PushType.HONOR, token);
                } else if (ConstantClass.newMessageType.equals(bundle.getString("method"))) {
                    String msg = bundle.getString(ConstantClass.MSGWHAT);
                    // Only message is set; id, title and the other fields stay null.
                    PushMessage message = new PushMessage();
                    message.message = msg;
                    PushManager.getInstance().notifyReciveMessage(PushType.HONOR, message);
                    LogUtil.i(ConstantClass.PUSH_TAG, "荣耀新消息---" + message.message);
                }
            }


        }
    }
}
