package com.eldero.android.utils.httputils;

import android.os.Handler;
import android.os.Looper;

import com.eldero.android.utils.http.common.RetrofitUtils;

import retrofit2.Retrofit;

/** Retrofit for the Call-style services; callbacks arrive on the main thread */
public class RetrofitWrapper {
    public static final RetrofitWrapper intance = new RetrofitWrapper();
    private final Retrofit retrofit;

    private RetrofitWrapper() {
        Handler main = new Handler(Looper.getMainLooper());
        retrofit = RetrofitUtils.getInstance().retrofit().newBuilder().callbackExecutor(main::post).build();
    }

    public <T> T cerate(Class<T> service) {
        return retrofit.create(service);
    }
}
