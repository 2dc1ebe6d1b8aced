/*
 * Retrofit service for the dispatch server's authentication calls: every method POSTs to the same
 * "client/dispatch" path, and the payload type inside WrapReq tells the calls apart. Responses
 * come back wrapped in WrapRep, with the login variants decoding to RepLogin or its two refresh
 * subclasses. Most methods return an RxJava Observable, whose request is made when it is
 * subscribed, while refreshLogin returns a Retrofit Call that the caller runs with execute or
 * enqueue.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.auth;

import com.vallalor.cloudmeeting.base.api.api.LoginKeyReq;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime from these annotations, so changing a path or body
 * type here directly changes the request sent.
 */
public interface DispatchApi {
    /**
     * 账号密码登录
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepLogin>> loginWithPassword(@Body WrapReq<AuthRequest> repWrapBean);

    /**
     * 获取单点登录票据
     */
    @POST("client/dispatch")
    Observable<WrapRep<SsoRep>> getSsoTicket(@Body WrapReq<ResourceReq> repWrapBean);

    /**
     * token登录
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepLogin>> loginWithAccessToken(@Body WrapReq<AccessTokenLoginReq> repWrapBean);

    /**
     * 刷新调度服务登录
     */
    @POST("client/dispatch")
    Observable<WrapRep<RefreshGatewayLoginRep>> refreshGatewayLogin(@Body WrapReq<RefreshGatewayLoginReq> tWrapRep);

    /**
     * 设备短码登录
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepLogin>> loginByUcode(@Body WrapReq<DeviceLoginReq> tWrapRep);

    /**
     * 获取云盘Token
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepCloudPanAccessToken>> getCloudPanAccessToken(@Body WrapReq<CloudPanTokenReq> tWrapRep);

    /**
     * 用来处理自定义的登录请求
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepLogin>> loginWithCustomRequest(@Body WrapReq<LoginKeyReq> tWrapRep);

    /**
     * 用来处理自定义的登录请求
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepLogin>> loginWithMap(@Body WrapReq<Map<String, Object>> tWrapRep);

    /**
     * 手机验证码登录
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepLogin>> loginWithMobileCode(@Body WrapReq<MobileCodeLoginReq> tWrapRep);

    /**
     * 刷新登录
     */
    @POST("client/dispatch")
    Call<WrapRep<RefreshLoginRep>> refreshLogin(@Body WrapReq<RefreshTokenReq> tWrapRep);
}
