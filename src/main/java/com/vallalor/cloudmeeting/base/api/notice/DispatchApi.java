/*
 * Retrofit interface for notice calls. All four methods POST to the same client/dispatch path with
 * no other annotations, so the WrapReq body is the only thing that differs between calls. Each
 * call returns a ResponseLiveData holding a WrapRep around its own response type.
 */
package com.vallalor.cloudmeeting.base.api.notice;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import pub.ydl.android.module.network.retrofit.livedata.ResponseLiveData;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DispatchApi {

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<NoticeListRep>> queryNoticeList(@Body WrapReq<NoticeStateReq> req);

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<NoticePageRep>> queryNoticePage(@Body WrapReq<NoticePageReq> req);

    /**
     * The response type is just BaseRep, with no notice-specific payload class.
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> updateNoticeState(@Body WrapReq<NoticeStateUpdateReq> req);

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<RelationRep>> queryRelation(@Body WrapReq<MsgRelationReq> req);
}
