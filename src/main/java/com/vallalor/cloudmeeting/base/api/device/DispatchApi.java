/*
 * Offers one dispatch call with a VersionReq-based body in two forms: one returning
 * ResponseLiveData and one returning an RxJava Observable.
 */
package com.vallalor.cloudmeeting.base.api.device;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import io.reactivex.Observable;

import pub.ydl.android.module.network.retrofit.livedata.ResponseLiveData;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DispatchApi {
    /**
     * Both methods hit the same path with the same body. The response is parsed only as BaseRep,
     * so Gson drops any extra payload fields.
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> dispatchLive(@Body WrapReq<DispatchRequest> req);

    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> dispatch(@Body WrapReq<DispatchRequest> req);
}
