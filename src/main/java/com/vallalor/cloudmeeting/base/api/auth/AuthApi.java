/*
 * Declares the auth calls as a Retrofit interface: fetching an skey and fetching the app
 * configuration for the current device.
 */
package com.vallalor.cloudmeeting.base.api.auth;

import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import io.reactivex.Observable;

import pub.ydl.android.module.network.retrofit.livedata.ResponseLiveData;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * fetchSkey posts to its own "api/auth.skey" path and returns an RxJava Observable. fetchAppConfig
 * goes through the shared dispatch path and returns a ResponseLiveData.
 */
public interface AuthApi {

    /**
     * 获取Skey
     */
    @POST("api/auth.skey")
    Observable<WrapRep<SkeyResponse>> fetchSkey(@Body WrapReq<AuthIdRequest> request);

    /**
     * 获取App配置
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<AppConfig>> fetchAppConfig(@Body WrapReq<DeviceInfo> req);
}
