/*
 * A second Retrofit view of the same "client/dispatch" endpoint, declaring a subset of the
 * operations in MeetingApi with identical request and response types. Most methods still return
 * RxJava Observables. joinMeeting, cancelMeeting and getMeetingShare return ResponseLiveData
 * instead, so the Retrofit instance that creates this interface needs a call adapter for each
 * return type, or calling those methods throws. Because every method shares one path, the body
 * alone identifies the operation.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.vallalor.cloudmeeting.base.api.model.MeetingListResponse;
import com.vallalor.cloudmeeting.base.api.model.DateListResponse;
import com.vallalor.cloudmeeting.base.api.webentity.params.HasMeetingParams;
import com.vallalor.cloudmeeting.base.api.webentity.params.MeetingListParams;
import com.vallalor.cloudmeeting.base.api.webentity.params.MemberUpdateParams;
import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import io.reactivex.Observable;

import java.util.Map;

import pub.ydl.android.module.network.retrofit.livedata.ResponseLiveData;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MeetingLiveApi {

    @POST("client/dispatch")
    Observable<WrapRep<MeetingListResponse>> fetchMeetingParams(@Body WrapReq<MeetingListParams> params);

    /**
     * Returns ResponseLiveData instead of an Observable. The body is the same ReqJoinMeeting that
     * MeetingApi.joinMeeting sends, including the space-stripped cid and the joinWaitingRoom flag.
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<RepJoinMeeting>> joinMeeting(@Body WrapReq<ReqJoinMeeting> params);

    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> quitMeeting(@Body WrapReq<MeetingRef> params);

    /**
     * Also LiveData-based. Its MeetingStateReq body is the same type MeetingApi uses for both
     * cancelMeeting and setCalendar.
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> cancelMeeting(@Body WrapReq<MeetingStateReq> params);

    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> deleteMeeting(@Body WrapReq<MeetingRequest> params);

    @POST("client/dispatch")
    Observable<WrapRep<MeetingInfo>> createMeeting(@Body WrapReq<ReqMeetingCreate> params);

    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> modifyMeeting(@Body WrapReq<ReqMeetingCreate> params);

    @POST("client/dispatch")
    Observable<WrapRep<RepMeetingInfo>> getMeetingInfo(@Body WrapReq<MeetingIdentity> params);

    @POST("client/dispatch")
    Observable<WrapRep<RepCidState>> queryCidState(@Body WrapReq<Map<String, String>> params);

    /**
     * The third LiveData-based call; its response still arrives wrapped in WrapRep.
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<RepMeetingShare>> getMeetingShare(@Body WrapReq<MeetingPasswordReq> params);

    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> updateMeetingProperty(@Body WrapReq<MemberUpdateParams> params);

    @POST("client/dispatch")
    Observable<WrapRep<RepMeetingInfo>> queryMeetingInfo(@Body WrapReq<NoLoginPreJoinRequest> params);

    @POST("client/dispatch")
    Observable<WrapRep<RepNoLoginJoinMeeting>> joinMeetingWithoutLogin(@Body WrapReq<ReqNoLoginJoinMeeting> params);

    @POST("client/dispatch")
    Observable<WrapRep<DateListResponse>> getMeetingRecord(@Body WrapReq<HasMeetingParams> params);

    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> postMapRequest(@Body WrapReq<Map> params);

    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> closeMeeting(@Body WrapReq<MeetingRefExt> params);
}
