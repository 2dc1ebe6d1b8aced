package com.eldero.android.utils;

public interface RealCallBack {
    void onSuccess(String msg, String data);

    void onFail(String msg);
}
