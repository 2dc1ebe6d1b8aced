package com.eldero.android.utils.http.callback;

public interface RequestCallBack<T> {
    void onSuccess(T t);

    void onFail(int errCode, String errMsg);
}
