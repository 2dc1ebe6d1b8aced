/*
 * Declares the feedback calls on the dispatch endpoint, both returning RxJava Observables.
 */
package com.vallalor.cloudmeeting.base.api.feedback;

import com.vallalor.cloudmeeting.base.api.internal.dispatch.feedback.ReqGetRoomsFeedBackQrCode;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.feedback.RepGetRoomsFeedBackQrCode;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * fetchScreenCode sends the current session's device id and serial and reads back a screen code.
 * fetchQrCode sends a feedback QR-code request and reads back the QR-code response. Both share the
 * same path, so only the body and the expected type differ.
 */
public interface FeedbackApi {
    /**
     * 获取用户验证screenId
     */
    @POST("client/dispatch")
    Observable<WrapRep<ScreenCodeRep>> fetchScreenCode(@Body WrapReq<DeviceRequest> req);

    /**
     * 二维码信息
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepGetRoomsFeedBackQrCode>> fetchQrCode(@Body WrapReq<ReqGetRoomsFeedBackQrCode> req);
}
