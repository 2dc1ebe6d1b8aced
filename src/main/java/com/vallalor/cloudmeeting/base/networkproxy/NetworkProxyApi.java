/*
 * Retrofit interface with two POST calls relative to the base URL; each sends a WrapReq body and
 * emits one WrapRep through an RxJava Observable.
 */
package com.vallalor.cloudmeeting.base.networkproxy;

import com.vallalor.cloudmeeting.base.api.auth.PingReq;
import com.vallalor.cloudmeeting.base.api.auth.AuthIdRequest;
import com.vallalor.cloudmeeting.base.api.auth.SkeyRep;
import com.vallalor.cloudmeeting.base.api.auth.SkeyResponse;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NetworkProxyApi {


    @POST("api/auth.skey")
    Observable<WrapRep<SkeyResponse>> requestSkey(@Body WrapReq<AuthIdRequest> authReq);


    /**
     * NetworkProxyManager.pingProxy uses this to test a proxy; the result's code decides success.
     */
    @POST("api/auth.ping")
    Observable<WrapRep<SkeyRep>> requestPing(@Body WrapReq<PingReq> pingReqWrapReq);
}
