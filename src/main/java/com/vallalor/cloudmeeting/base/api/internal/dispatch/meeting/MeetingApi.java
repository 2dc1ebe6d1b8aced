/*
 * Declares the meeting operations as a Retrofit service interface. Retrofit generates the
 * implementation, writes each WrapReq argument as the POST body and delivers the decoded WrapRep
 * through an RxJava Observable, which starts the request when subscribed. Every method posts to
 * the same relative path "client/dispatch", so the URL never tells the operations apart. Whatever
 * selects the operation has to travel inside the request body.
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

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MeetingApi {

    @POST("client/dispatch")
    Observable<WrapRep<MeetingListResponse>> fetchMeetingParams(@Body WrapReq<MeetingListParams> params);

    @POST("client/dispatch")
    Observable<WrapRep<RepJoinMeeting>> joinMeeting(@Body WrapReq<ReqJoinMeeting> params);

    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> quitMeeting(@Body WrapReq<MeetingRef> params);

    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> cancelMeeting(@Body WrapReq<MeetingStateReq> params);

    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> deleteMeeting(@Body WrapReq<MeetingRequest> params);

    /**
     * createMeeting and modifyMeeting send the same ReqMeetingCreate body. Only createMeeting
     * decodes a MeetingInfo payload; modifyMeeting yields just the BaseRep envelope.
     */
    @POST("client/dispatch")
    Observable<WrapRep<MeetingInfo>> createMeeting(@Body WrapReq<ReqMeetingCreate> params);

    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> modifyMeeting(@Body WrapReq<ReqMeetingCreate> params);

    /**
     * getMeetingInfo and queryMeetingInfo both decode into RepMeetingInfo but send different
     * bodies: MeetingIdentity here, NoLoginPreJoinRequest in queryMeetingInfo.
     */
    @POST("client/dispatch")
    Observable<WrapRep<RepMeetingInfo>> getMeetingInfo(@Body WrapReq<MeetingIdentity> params);

    @POST("client/dispatch")
    Observable<WrapRep<RepCidState>> queryCidState(@Body WrapReq<Map<String, String>> params);

    @POST("client/dispatch")
    Observable<WrapRep<RepMeetingShare>> getMeetingShare(@Body WrapReq<MeetingPasswordReq> params);

    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> updateMeetingProperty(@Body WrapReq<MemberUpdateParams> params);

    @POST("client/dispatch")
    Observable<WrapRep<RepMeetingInfo>> queryMeetingInfo(@Body WrapReq<NoLoginPreJoinRequest> params);

    @POST("client/dispatch")
    Observable<WrapRep<RepNoLoginJoinMeeting>> joinMeetingWithoutLogin(@Body WrapReq<ReqNoLoginJoinMeeting> params);

    @POST("client/dispatch")
    Observable<WrapRep<DateListResponse>> getMeetingRecord(@Body WrapReq<HasMeetingParams> params);

    /**
     * The raw Map body is serialized with whatever keys the caller puts in it, so this call has no
     * fixed request shape.
     */
    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> postMapRequest(@Body WrapReq<Map> params);

    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> closeMeeting(@Body WrapReq<MeetingRefExt> params);

    /**
     * queryCidInfo and checkAnonymousJoin send the same LoginParams body and both decode only the
     * BaseRep envelope.
     */
    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> queryCidInfo(@Body WrapReq<LoginParams> params);

    @POST("client/dispatch")
    Observable<WrapRep<RepNid>> fetchNid(@Body WrapReq<MobileVerifyReq> params);

    @POST("client/dispatch")
    Observable<WrapRep<MeetingSettingRep>> fetchMeetingSetting(@Body WrapReq<DeviceInfo> params);

    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> checkAnonymousJoin(@Body WrapReq<LoginParams> params);

    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> setCalendar(@Body WrapReq<MeetingStateReq> params);
}
