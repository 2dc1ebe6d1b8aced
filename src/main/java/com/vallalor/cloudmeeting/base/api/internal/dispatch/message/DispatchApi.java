/*
 * Retrofit interface for sending and checking email and mobile verification codes. All four calls
 * POST to the same client/dispatch path, so they differ only by the wrapped body type and the
 * expected reply type. With the RxJava adapter, each returned Observable sends its request when
 * subscribed to.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.message;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DispatchApi {
    /**
     * 发送邮箱验证码
     */
    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> sendEmailRequest(@Body WrapReq<EmailBusinessReq> perfStats);

    /**
     * 邮箱验证码校验
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepCheckMail>> checkMail(@Body WrapReq<EmailVerifyReq> perfStats);

    /**
     * 发送手机验证码
     */
    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> sendMobileRequest(@Body WrapReq<MobileBusinessReq> perfStats);

    /**
     * 手机验证码校验
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepCheckMobile>> checkMobile(@Body WrapReq<MobileCodeReq> perfStats);
}
