package com.pelronor.messagepush.interfaces;

import android.content.Context;

import com.pelronor.messagepush.pushconfig.PushConfig;

public interface IPush {

    void register(Context context, PushConfig config, IRegisterCallback mIRegisterCallback);


    void stopPush(Context context, IResultCallback IResultCallback);

    void resumePush(Context context, IResultCallback IResultCallback);

    void unRegist(Context context, IResultCallback IResultCallback);


    interface IResultCallback {
        void onSucces();

        void onFail(int code, String errorMsg);
    }

    interface IRegisterCallback {
        void onSucces(String token);

        void onFail(int code, String errorMsg);
    }

}
