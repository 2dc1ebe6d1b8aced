/*
 * Retrofit declaration that POSTs a wrapped VersionReq to client/dispatch, the path
 * BuildingInfoApi also uses, and emits a wrapped RepUpdateInfo.
 */
package com.vallalor.cloudmeeting.base.api.api;

import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UpdateApi {

    /**
     * 更新
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepUpdateInfo>> checkUpdate(@Body WrapReq<VersionReq> req);

}
