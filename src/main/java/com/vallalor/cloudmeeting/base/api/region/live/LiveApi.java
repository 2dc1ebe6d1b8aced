package com.vallalor.cloudmeeting.base.api.region.live;

import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The live-streaming address of a meeting. */
public interface LiveApi {
    @POST("client/dispatch")
    Observable<WrapRep<RepLiveAddress>> fetchLiveAddress(@Body WrapReq<LiveAddressReq> req);
}
