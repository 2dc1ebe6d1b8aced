/*
 * Adapts the Heytap push SDK to IPush through one lazily created shared instance. register stores
 * the caller's IRegisterCallback, initializes the SDK and, when push is supported, registers with
 * the app key and secret from PushConfig. The SDK reports back through mPushCallback: its
 * onRegister completes the stored callback and clears it, and its other methods only log through
 * showResult. stopPush, resumePush and unRegist forward to the matching HeytapPushManager calls.
 */
package com.pelronor.messagepush.platform.oppo;

import android.content.Context;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.pelronor.messagepush.interfaces.IPush;
import com.pelronor.messagepush.pushconfig.PushConfig;
import com.pelronor.messagepush.utils.LogUtil;

public class OPPOPush implements IPush {

    /**
     * volatile so the double-checked locking in getOppoPush publishes a fully constructed instance
     * to other threads.
     */
    static volatile OPPOPush oppoPush;

    private OPPOPush() {

    }

    /**
     * The outer null check skips locking once the instance exists. The inner check under the lock
     * stops two threads that both saw null from creating two instances.
     */
    public static OPPOPush getOppoPush() {
        if (oppoPush == null) {
            synchronized (OPPOPush.class) {
                if (oppoPush == null) {
                    oppoPush = new OPPOPush();
                }
            }
        }
        return oppoPush;
    }

    /**
     * This listener is passed to HeytapPushManager.register and shares mIRegisterCallback with
     * register, so a registration result reaches whichever callback was stored last.
     */
    private ICallBackResultService mPushCallback = new ICallBackResultService() {
        @Override
        public void onRegister(int responseCode, String registerID, String packageName, String content) {
            // A responseCode of 0 means success. On failure, the registerID string is passed to
            // onFail as the error message.
            if (responseCode == 0) {
                showResult("注册成功", "registerId:" + registerID);
                if (mIRegisterCallback!=null){
                    mIRegisterCallback.onSucces(registerID);
                }
                // Cleared so that a repeated onRegister does not call the same caller again.
                mIRegisterCallback = null;
            } else {
                showResult("注册失败", "code=" + responseCode + ",msg=" + registerID);
                if (mIRegisterCallback!=null){
                    mIRegisterCallback.onFail(responseCode,registerID);
                }
                mIRegisterCallback = null;
            }
        }

        @Override
        public void onUnRegister(int responseCode, String packageName, String content) {
            if (responseCode == 0) {
                showResult("注销成功", "code=" + responseCode);
            } else {
                showResult("注销失败", "code=" + responseCode);
            }
        }

        @Override
        public void onGetPushStatus(final int responseCode, int status) {
            // Status counts as normal only when both responseCode and status are 0. For example,
            // code 0 with status 1 takes the error branch.
            if (responseCode == 0 && status == 0) {
                showResult("Push状态正常", "code=" + responseCode + ",status=" + status);
            } else {
                showResult("Push状态错误", "code=" + responseCode + ",status=" + status);
            }
        }

        @Override
        public void onGetNotificationStatus(final int responseCode, int status) {
            if (responseCode == 0 && status == 0) {
                showResult("通知状态正常", "code=" + responseCode + ",status=" + status);
            } else {
                showResult("通知状态错误", "code=" + responseCode + ",status=" + status);
            }
        }

        @Override
        public void onError(int responseCode, String responseMsg, String taskResult, String reason) {
            showResult("注销异常", "code=" + responseCode + ",result:" + responseMsg);
        }

        @Override
        public void onSetPushTime(int responseCode, String pushTime) {
            showResult("SetPushTime", "code=" + responseCode + ",result:" + pushTime);
        }
    };
    private IPush.IRegisterCallback mIRegisterCallback;

    //开启推送并且注册
    public void register(Context context, PushConfig pushConfig, IPush.IRegisterCallback registerCallback) {
        // Stored before registering so onRegister can find it. When push is unsupported the
        // caller is told of the failure directly.
        mIRegisterCallback = registerCallback;
        // Initialization comes before isSupportPush and register, which rely on the SDK being set
        // up.
        HeytapPushManager.init(context, true);
        if (HeytapPushManager.isSupportPush(context)) {
            // Passes the application context, so the SDK keeps no reference to a shorter-lived
            // context such as an activity.
            HeytapPushManager.register(context.getApplicationContext(), pushConfig.getOppoAppKey(), pushConfig.getOppoAppSecret(), mPushCallback);
            HeytapPushManager.requestNotificationPermission();//申请通知权限
        } else {
            LogUtil.d("oppoPush", "当前版本不支持系统推送");
            if (mIRegisterCallback != null) {
                // Without SDK support, failure is reported synchronously with code -1, and no SDK
                // callback follows.
                mIRegisterCallback.onFail(-1, "当前版本不支持系统推送");
            }
            mIRegisterCallback = null;
        }
    }

    //关闭推送
    public void stopPush(Context context, IPush.IResultCallback callback) {
        HeytapPushManager.pausePush();
    }

    //开启推送不注册
    public void resumePush(Context context, IPush.IResultCallback callback) {
        HeytapPushManager.resumePush();
    }

    public void unRegist(Context context, IPush.IResultCallback callback) {
        HeytapPushManager.unRegister();
    }


    public void showResult(String title, String content) {
        // Only writes to the log; nothing is shown to the user.
        LogUtil.i("showResult: ", title + content);
    }

}
