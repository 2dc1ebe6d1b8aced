/*
 * Huawei HMS push backend behind IPush. register starts a background thread that fetches the
 * token, waits briefly for one to appear, turns push on and only then reports success or failure.
 * It also registers MyReceiver for the broadcasts carrying token refreshes and data messages. The
 * token field is shared between that thread and the receiver, so a token delivered by broadcast
 * ends the wait early. Stop, resume and unRegist all map onto HmsMessaging's turnOffPush and
 * turnOnPush.
 */
package com.pelronor.messagepush.platform.huaweipush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;
import com.pelronor.messagepush.PushManager;
import com.pelronor.messagepush.entity.PushType;
import com.pelronor.messagepush.interfaces.IPush;
import com.pelronor.messagepush.platform.PushMessage;
import com.pelronor.messagepush.pushconfig.PushConfig;
import com.pelronor.messagepush.utils.LogUtil;

public class HWPush implements IPush {


    /**
     * Volatile because the registration thread polls it while MyReceiver writes it on another
     * thread; without it the loop might never see a broadcast token.
     */
    private volatile String token;
    /**
     * Non-null while registered; registerBroadcast and unregisterReceiver both check it.
     */
    private MyReceiver receiver;

    @Override
    public void register(Context context,final PushConfig config, IRegisterCallback mIRegisterCallback) {
        // Only the Huawei app id is taken from config.
        registHW(context, config.getHwAppId(), mIRegisterCallback);
        registerBroadcast(context);
    }

    @Override
    public void stopPush(Context context, IResultCallback mIResultCallback) {
        HmsMessaging.getInstance(context).turnOffPush()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            if (mIResultCallback != null) {
                                mIResultCallback.onSucces();
                            }
                        } else {
                            if (mIResultCallback != null) {
                                // A failed task maps to code -2 with the exception's message; a
                                // null callback is tolerated.
                                mIResultCallback.onFail(-2, task.getException().getMessage());
                            }
                        }


                    }
                });
    }

    @Override
    public void resumePush(Context context, IResultCallback mIResultCallback) {
        HmsMessaging.getInstance(context).turnOnPush()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            if (mIResultCallback != null) {
                                mIResultCallback.onSucces();
                            }
                        } else {
                            if (mIResultCallback != null) {
                                mIResultCallback.onFail(-2, task.getException().getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 在子线程中获取华为token，等待token就绪后开启推送并回调结果
     */
    private void registHW(Context context, String appid, IRegisterCallback mIRegisterCallback) {


        // getToken is a blocking call, so it runs on a new thread; every result reaches
        // mIRegisterCallback from here or from the resumePush listener.
        new Thread() {
            @Override
            public void run() {
                try {
                    HmsInstanceId hmsInstanceId = HmsInstanceId.getInstance(context);
                    // May return an empty string; a token broadcast handled by MyReceiver then
                    // fills the field.
                    token = hmsInstanceId.getToken(appid, "HCM");
                    int i = 0;
                    // token可能稍后通过广播送达，最多等待约11秒
                    while (TextUtils.isEmpty(token)) {
                        Thread.sleep(1000);
                        // Each pass sleeps one second and the break fires once i exceeds 10, so at
                        // most 12 sleeps run before the code continues with an empty token.
                        if (i > 10) {
                            break;
                        }
                        i++;
                    }

                    // Push is turned on even if no token arrived; the empty-token case is reported
                    // as a failure only after turnOnPush succeeds.
                    resumePush(context, new IResultCallback() {
                        @Override
                        public void onSucces() {
                            LogUtil.i("hw--------------", " onSucces ");

                            // -1 is used both here and for exceptions below; -2 only for failed
                            // HMS tasks.
                            if (TextUtils.isEmpty(token)) {
                                if (mIRegisterCallback != null) {
                                    mIRegisterCallback.onFail(-1, "token 为空");
                                }
                            } else {
                                if (mIRegisterCallback != null) {
                                    mIRegisterCallback.onSucces(token);
                                }
                            }
                        }

                        @Override
                        public void onFail(int returnCode, String errMsg) {
                            LogUtil.i("hw--------------", " onFail ");
                            if (mIRegisterCallback != null) {
                                mIRegisterCallback.onFail(returnCode, errMsg);
                            }
                        }
                    });

                    return;
                } catch (Exception e) {
                    if (mIRegisterCallback != null) {
                        mIRegisterCallback.onFail(-1, e.getMessage());
                    }


                }
            }
        }.start();

    }

    private void registerBroadcast(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConstantClass.PUSH_ACTION);
        // Same version split as HonorPush: RECEIVER_NOT_EXPORTED on Android 13+, a package-scoped
        // permission before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * Must receive the Context used for registration; clearing the field lets a later register
     * attach a new receiver.
     */
    public void unregisterReceiver(Context context) {
        if (receiver == null) {
            return;
        }
        context.unregisterReceiver(receiver);
        receiver = null;
    }

    @Override
    public void unRegist(Context context, IResultCallback callback) {
        // Same turnOffPush call as stopPush; no token deletion is requested, and failures map to
        // -2.
        HmsMessaging.getInstance(context).turnOffPush()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            if (callback != null) {
                                callback.onSucces();
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail(-2, task.getException().getMessage());
                            }
                        }


                    }
                });
    }

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();

            // Broadcasts lacking a "msg" extra are ignored; "method" picks token or message
            // handling, and unknown methods do nothing.
            if (bundle != null && bundle.getString(ConstantClass.MSGWHAT) != null) {
                String method = bundle.getString(ConstantClass.METHODWHAT);
                if (ConstantClass.newTokenType.equals(method)) {
                    // Writing the volatile field also ends registHW's wait loop if it is still
                    // polling.
                    token = bundle.getString(ConstantClass.MSGWHAT);
                    LogUtil.i(ConstantClass.PUSH_TAG, "华为token---" + token);
                    PushManager.getInstance().notifyUpdateToken(PushType.HUAWEI, token);
                } else if (ConstantClass.newMessageType.equals(bundle.getString("method"))) {
                    String msg = bundle.getString(ConstantClass.MSGWHAT);
                    PushMessage message = new PushMessage();
                    // Only message is filled; the other PushMessage fields stay null.
                    message.message = msg;
                    PushManager.getInstance().notifyReciveMessage(PushType.HUAWEI, message);
                    LogUtil.i(ConstantClass.PUSH_TAG, "华为新消息---" + message.message);
                }
            }


        }
    }
}
