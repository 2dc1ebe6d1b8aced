/*
 * Declares the area-list and login calls on the dispatch endpoint, both as RxJava Observables.
 */
package com.vallalor.cloudmeeting.base.api.region.area;

import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.RepLogin;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.AuthRequest;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * fetchAreaList takes an untyped WrapReq and parses an AreaListRep. fetchLogin sends an
 * AuthRequest and parses a RepLogin.
 */
public interface AreaApi {
    /**
     * 获取区域列表
     */
    @POST("client/dispatch")
    Observable<WrapRep<AreaListRep>> fetchAreaList(@Body WrapReq req);

    /**
     * 登录
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepLogin>> fetchLogin(@Body WrapReq<AuthRequest> loginReq);
}
