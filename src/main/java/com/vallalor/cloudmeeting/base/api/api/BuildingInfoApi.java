/*
 * Retrofit declaration that POSTs a wrapped BuildingInfoReq to client/dispatch, the path
 * UpdateApi.checkUpdate also uses, and emits a wrapped RepPartBuildingInfo.
 */
package com.vallalor.cloudmeeting.base.api.api;

import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BuildingInfoApi {

    @POST("client/dispatch")
    Observable<WrapRep<RepPartBuildingInfo>> getBuildingInfo(@Body WrapReq<BuildingInfoReq> req);

}
