/*
 * Adapts the Xiaomi push SDK to IPush through one lazily created instance. register asks
 * MiPushClient to register with the app id and key from PushConfig and keeps the caller's
 * callback. XMPushReceiver later reports the outcome through registerPushSuccess or
 * registerPushFail, which notify that callback and clear it.
 */
package com.pelronor.messagepush.platform.xiaomi;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.pelronor.messagepush.interfaces.IPush;
import com.pelronor.messagepush.pushconfig.PushConfig;

public class MIPush implements IPush {


    static MIPush mMIPush;


    private MIPush() {

    }

    /**
     * Double-checked locking creates the single instance that XMPushReceiver also reaches to
     * deliver registration results.
     */
    public static MIPush getmMIPush() {
        if (mMIPush == null) {
            synchronized (MIPush.class) {
                if (mMIPush == null) {
                    mMIPush = new MIPush();
                }
            }
        }
        return mMIPush;
    }

    /**
     * Shared with XMPushReceiver through registerPushSuccess and registerPushFail, and cleared
     * after each outcome.
     */
    IPush.IRegisterCallback mIRegisterCallback;

    @Override
    public void register(Context context, PushConfig config, IRegisterCallback mIRegisterCallback) {
        MiPushClient.registerPush(context.getApplicationContext(), config.getMiAppId(), config.getMiAppKey());
        this.mIRegisterCallback = mIRegisterCallback;
    }


    public void registerPushSuccess(String regid) {
        if (mIRegisterCallback != null) mIRegisterCallback.onSucces(regid);
        mIRegisterCallback = null;
    }

    public void registerPushFail(int code, String errorInfo) {
        if (mIRegisterCallback != null) mIRegisterCallback.onFail(code, errorInfo);
        mIRegisterCallback = null;
    }

    @Override
    public void unRegist(Context context, IResultCallback callback) {
        MiPushClient.unregisterPush(context);
        // Success is reported right after unregisterPush returns, without waiting for any SDK
        // result. callback must be non-null.
        callback.onSucces();
    }

    @Override
    public void resumePush(Context context, IResultCallback callback) {

    }

    @Override
    public void stopPush(Context context, IResultCallback callback) {

    }
}
