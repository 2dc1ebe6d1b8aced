/*
 * Contract each push platform implements: register reports a token or an error code through
 * IRegisterCallback, while stop, resume and unregister report plain success or failure through
 * IResultCallback.
 */
package com.pelronor.messagepush.interfaces;

import android.content.Context;

import com.pelronor.messagepush.pushconfig.PushConfig;

public interface IPush {

    void register(Context context, PushConfig config, IRegisterCallback mIRegisterCallback);


    void stopPush(Context context, IResultCallback callback);

    void resumePush(Context context, IResultCallback callback);

    void unRegist(Context context, IResultCallback callback);


    interface IResultCallback {
        void onSucces();

        void onFail(int code, String errorMsg);
    }

    interface IRegisterCallback {
        void onSucces(String token);

        void onFail(int code, String errorMsg);
    }

}
