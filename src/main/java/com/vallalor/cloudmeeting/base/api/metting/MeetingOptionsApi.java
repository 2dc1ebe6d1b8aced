/*
 * Retrofit interface for the meeting calls. Every method posts to the same relative path
 * "client/dispatch"; they differ only in the WrapReq payload and the response type declared inside
 * WrapRep. Three call styles are mixed. Observable methods send when subscribed through Retrofit's
 * RxJava adapter. Call methods send only on execute or enqueue. ResponseLiveData methods follow
 * that library's adapter. Several operations appear in more than one style with the same payload
 * type, so a change to one request shape affects each variant.
 */
package com.vallalor.cloudmeeting.base.api.metting;

import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.ConferenceRef;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingIdentity;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingInfo;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingRef;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingRequest;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingSchedule;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingStateReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.NidHolder;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RecordingDetails;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepJoinMeeting;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepMeetingInfo;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepRepeatPeriodCount;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.ReqCall;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.ReqCommonJoinMeeting;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.ReqJoinMeeting;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.ReqMeetingCreate;
import com.vallalor.cloudmeeting.base.api.model.DataResourcesResponse;
import com.vallalor.cloudmeeting.base.api.model.MeetingListResponse;
import com.vallalor.cloudmeeting.base.api.webentity.params.MeetingListParams;
import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.Result;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import io.reactivex.Observable;

import pub.ydl.android.module.network.retrofit.livedata.ResponseLiveData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MeetingOptionsApi {
    /**
     * Uses MeetingOptionsRequest, which fills the nid from the session when it is built.
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepMeetingOptions>> getMeetingOptions(@Body WrapReq<MeetingOptionsRequest> req);

    /**
     * Same payload as updateMeetingState; this one returns an Observable instead of
     * ResponseLiveData.
     */
    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> updateMeetingStateRx(@Body WrapReq<MeetingStateReq> req);

    /**
     * getMeetingInfoRx, getMeetingInfoObservable and getMeetingInfo all take MeetingIdentity and
     * return RepMeetingInfo; they differ only in wrapper type.
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepMeetingInfo>> getMeetingInfoRx(@Body WrapReq<MeetingIdentity> req);


    /**
     * Takes MeetingListParams, which defaults to page "1" of size "50" and includes history unless
     * changed.
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<MeetingListResponse>> getMeetingList(
            @Body WrapReq<MeetingListParams> rep
    );

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> updateMeetingState(
            @Body WrapReq<MeetingStateReq> req
    );

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> requestMeeting(
            @Body WrapReq<MeetingRequest> req
    );

    /**
     * Returns MeetingInfo. modifyMeeting posts the same ReqMeetingCreate type but gets back only a
     * BaseRep.
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<MeetingInfo>> createMeeting(
            @Body WrapReq<ReqMeetingCreate> req
    );

    /**
     * Reuses the create payload type for edits; the response carries no meeting data.
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> modifyMeeting(
            @Body WrapReq<ReqMeetingCreate> req
    );

    /**
     * The payload is a NidHolder.
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<RepAdvancedJoinTimeList>> getAdvancedJoinTimeList(
            @Body WrapReq<NidHolder> req
    );

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<RepJoinMeeting>> joinMeeting(
            @Body WrapReq<ReqJoinMeeting> req
    );

    /**
     * Second Observable form of the meeting-info request; its signature matches getMeetingInfoRx.
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepMeetingInfo>> getMeetingInfoObservable(
            @Body WrapReq<MeetingIdentity> req
    );

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> updateMeetingRef(
            @Body WrapReq<MeetingRef> req
    );

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<RepMeetingInfo>> getMeetingInfo(
            @Body WrapReq<MeetingIdentity> req
    );


    /**
     * The raw WrapReq accepts any payload type without a compile-time check. The result is a
     * Result wrapping MeetingCreateParams.
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<Result<MeetingCreateParams>>> getMeetingCreateResult(
            @Body WrapReq req
    );

    /**
     * Call form of the list request. It performs nothing until execute or enqueue is called on the
     * returned Call.
     */
    @POST("client/dispatch")
    Call<WrapRep<MeetingListResponse>> getMeetingListCall(
            @Body WrapReq<MeetingListParams> rep
    );

    /**
     * The MeetingMembersRequest body sends empty removal and audience lists unless its Members
     * object was built otherwise.
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> updateMeetingMembers(
            @Body WrapReq<MeetingMembersRequest> req
    );

    /**
     * MeetingPeriodParams always asks for page 1 with size 400 for the given id.
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<RepGetPeriodList>> getPeriodList(
            @Body WrapReq<MeetingPeriodParams> params
    );

    @POST("client/dispatch")
    Observable<WrapRep<MeetingListResponse>> getMeetingListRx(
            @Body WrapReq<MeetingListParams> rep
    );

    /**
     * The payload is a MeetingSchedule.
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<RepRepeatPeriodCount>> getRepeatPeriodCount(
            @Body WrapReq<MeetingSchedule> req
    );

    @POST("client/dispatch")
    Observable<WrapRep<RepJoinMeeting>> joinCommonMeeting(
            @Body WrapReq<ReqCommonJoinMeeting> req
    );

    @POST("client/dispatch")
    Observable<WrapRep<MeetingInfo>> createMeetingRx(
            @Body WrapReq<ReqMeetingCreate> req
    );

    /**
     * Also accepts MeetingNotificationParams, since it extends MeetingTimeParams and so adds a
     * notificationType to the body.
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> updateMeetingTime(
            @Body WrapReq<MeetingTimeParams> req
    );

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<RecordingDetails>> getRecordingDetails(
            @Body WrapReq<ConferenceRef> req
    );

    /**
     * Observable twin of getMeetingCreateResult, with the same untyped WrapReq payload.
     */
    @POST("client/dispatch")
    Observable<WrapRep<Result<MeetingCreateParams>>> getMeetingCreateResultRx(
            @Body WrapReq req
    );
    /**
     * Returns only BaseRep, so a subscriber learns success or failure but gets no data.
     */
    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> callMeeting(
            @Body WrapReq<ReqCall> req
    );

    /**
     * Raw WrapReq payload again.
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<DataResourcesResponse>> getDataResources(
            @Body WrapReq req
    );


    /**
     * Sends a MeetingCidRequest holding the cid and reads the state from MeetingCidState.
     */
    @POST("client/dispatch")
    ResponseLiveData<WrapRep<MeetingCidState>> getMeetingCidState(
            @Body WrapReq<MeetingCidRequest> req
    );

}
