/*
 * Declares the call that uploads the device's location.
 */
package com.vallalor.cloudmeeting.base.api.region.location;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sends the longitude through the dispatch endpoint. Only the common BaseRep result is parsed
 * back.
 */
public interface LocationApi {
    /**
     * 位置信息上传，默认上传的Lng
     */
    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> fetchLocation(@Body WrapReq<LocationRequest> loginReq);
}
