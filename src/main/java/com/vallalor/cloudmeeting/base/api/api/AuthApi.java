/*
 * Retrofit declarations for the same POST to api/auth.skey, once as an RxJava Observable and once
 * as a Call. Both send a wrapped DeviceIdentity and get back a wrapped AuthKeyRep.
 */
package com.vallalor.cloudmeeting.base.api.api;

import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthApi {

    /**
     * 创建授权
     */
    @POST("api/auth.skey")
    Observable<WrapRep<AuthKeyRep>> authSkey(@Body WrapReq<DeviceIdentity> req);

    /**
     * Call form lets a caller run the request with execute or enqueue instead of subscribing.
     */
    @POST("api/auth.skey")
    Call<WrapRep<AuthKeyRep>> authSkeyCall(@Body WrapReq<DeviceIdentity> req);

}
