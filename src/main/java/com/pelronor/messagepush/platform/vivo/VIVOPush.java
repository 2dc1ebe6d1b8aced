/*
 * Adapts the vivo push SDK to IPush through one lazily created shared instance. register
 * initializes PushClient and stores the caller's callback. If the device supports push, it turns
 * push on and, inside that result, requests a token using the app id, key and secret from
 * PushConfig. The token result goes to registerPushSuccess or registerPushFail, each of which
 * notifies the stored callback and clears it. stopPush and unRegist report the SDK's return code
 * to the given IResultCallback, with 0 meaning success.
 */
package com.pelronor.messagepush.platform.vivo;

import android.content.Context;

import com.vivo.push.PushClient;
import com.vivo.push.ups.CodeResult;
import com.vivo.push.ups.TokenResult;
import com.vivo.push.ups.UPSRegisterCallback;
import com.vivo.push.ups.UPSTurnCallback;
import com.vivo.push.ups.VUpsManager;
import com.vivo.push.util.VivoPushException;
import com.pelronor.messagepush.interfaces.IPush;
import com.pelronor.messagepush.pushconfig.PushConfig;
import com.pelronor.messagepush.utils.LogUtil;

public class VIVOPush implements IPush {

    /**
     * volatile so getVivoPush's double-checked locking publishes a fully built instance.
     */
    static volatile VIVOPush vivoPush;

    private VIVOPush() {

    }

    /**
     * The inner check under the lock keeps two racing threads from each creating an instance.
     */
    public static VIVOPush getVivoPush() {
        if (vivoPush == null) {
            synchronized (VIVOPush.class) {
                if (vivoPush == null) {
                    vivoPush = new VIVOPush();
                }
            }
        }
        return vivoPush;
    }

    /**
     * Holds the pending register callback between register and the asynchronous token result.
     */
    IPush.IRegisterCallback mIRegisterCallback;

    //开启推送并且注册
    public void register(final Context context, final PushConfig pushconfig, IPush.IRegisterCallback registerCallback) {
        try {
            // The privacy statement is passed as agreed. An initialization exception is only
            // logged, and registration continues.
            PushClient.getInstance(context.getApplicationContext()).initialize(new com.vivo.push.PushConfig.Builder().agreePrivacyStatement(true).build());
        } catch (VivoPushException e) {
            e.printStackTrace();
            LogUtil.i("vivopush", "initialize异常------" + e.getLocalizedMessage());
        }
        // Stored before the support check, so both the unsupported branch and the later token
        // result can complete it through registerPushFail or registerPushSuccess.
        mIRegisterCallback = registerCallback;

        // 通过PushClient 的isSupport接口判断是否支持系统推送
        if (PushClient.getInstance(context).isSupport()) {
            // registerToken runs inside turnOnPush's result, so the token request waits for the
            // switch call. It runs whatever return code turnOnPush gives; that code is only
            // logged.
            VUpsManager.getInstance().turnOnPush(context, new UPSTurnCallback() {
                @Override
                public void onResult(CodeResult result) {
                    LogUtil.i("vivopush", "推送开关打开状态：----" + result.getReturnCode());
                    //调用接口传入appid,appkey和appsecret
                    VUpsManager.getInstance().registerToken(context,
                            pushconfig.getVivoAppId(),
                            pushconfig.getVivoAppKey(),
                            pushconfig.getVivoAppSecret(),
                            new UPSRegisterCallback() {
                                @Override
                                public void onResult(TokenResult result) {
                                    if (result.getReturnCode() == 0) {
                                        LogUtil.i("vivopush", "注册成功,token已返回");
                                        //获得token
                                        registerPushSuccess(result.getToken());
                                    } else {
                                        LogUtil.d("vivopush", "注册失败----" + result.getReturnCode());
                                        // A non-zero return code is passed through as the failure
                                        // code, with an empty message.
                                        registerPushFail(result.getReturnCode(), "");
                                    }
                                }
                            });
                }
            });
        } else {
            LogUtil.d("vivopush", "当前版本不支持系统推送");
            // Unsupported devices fail at once with code -1, and no SDK calls follow.
            registerPushFail(-1, "当前版本不支持系统推送");
        }
    }

    //关闭推送
    public void stopPush(Context context, final IResultCallback callback) {
        // callback is dereferenced without a null check, so callers must pass a non-null
        // IResultCallback. unRegist has the same rule.
        VUpsManager.getInstance().turnOffPush(context, new UPSTurnCallback() {
            @Override
            public void onResult(CodeResult result) {
                if (result.getReturnCode() == 0) {
                    callback.onSucces();
                } else {
                    callback.onFail(result.getReturnCode(), "");
                }
            }
        });
    }

    public void resumePush(Context context, IPush.IResultCallback callback) {

    }

    public void unRegist(Context context, final IPush.IResultCallback callback) {
        VUpsManager.getInstance().unRegisterToken(context, new UPSRegisterCallback() {
            @Override
            public void onResult(TokenResult result) {
                if (result.getReturnCode() == 0) {
                    callback.onSucces();
                } else {
                    callback.onFail(result.getReturnCode(), "");
                }
            }
        });
    }


    /**
     * Clearing after the call means one register call is completed at most once, even if the SDK
     * reports again.
     */
    public void registerPushSuccess(String regId) {
        if (mIRegisterCallback != null) {
            mIRegisterCallback.onSucces(regId);
        }
        mIRegisterCallback = null;
    }

    public void registerPushFail(int code, String errorInfo) {
        if (mIRegisterCallback != null) {
            mIRegisterCallback.onFail(code, errorInfo);
        }
        mIRegisterCallback = null;
    }


}
