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

/** The meeting calls of MeetingRepository; the WrapReq's method names the operation. */
public interface DispatchApi {
    @POST("client/dispatch")
    Observable<WrapRep<BaseRep>> reportCallStatus(@Body WrapReq<ReqCall> req);

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<RepAdvancedJoinTimeList>> getAdvancedJoinTimeList(@Body WrapReq<NidHolder> req);

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<RepGetPeriodList>> getPeriodList(@Body WrapReq<PeriodListReq> req);

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<RepRepeatPeriodCount>> preCountPeriod(@Body WrapReq<MeetingSchedule> req);

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> cancelMeeting(@Body WrapReq<MeetingRequest> req);

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<MeetingInfo>> createMeeting(@Body WrapReq<ReqMeetingCreate> req);

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> modifyPeriod(@Body WrapReq<ModifyPeriodReq> req);

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> setMembers(@Body WrapReq<SetMembersReq> req);

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> setCalendar(@Body WrapReq<MeetingStateReq> req);

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<RepJoinMeeting>> joinMeeting(@Body WrapReq<ReqJoinMeeting> req);

    @POST("client/dispatch")
    Call<WrapRep<MeetingListResponse>> getMeetingList(@Body WrapReq<MeetingListParams> req);

    @POST("client/dispatch")
    Observable<WrapRep<RepMeetingOptions>> getMeetingOptions(@Body WrapReq<MeetingOptionsRequest> req);

    @POST("client/dispatch")
    Observable<WrapRep<RepJoinMeeting>> joinCommonMeeting(@Body WrapReq<ReqCommonJoinMeeting> req);

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> modifyMeeting(@Body WrapReq<ReqMeetingCreate> req);

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<CidStateRep>> queryCidState(@Body WrapReq<CidStateReq> req);

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<Result<MeetingCreateParams>>> getInstantConfDetail(@Body WrapReq<Object> req);

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<RecordingDetails>> getRecordingDetails(@Body WrapReq<ConferenceRef> req);

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<DataResourcesResponse>> getVendorDataRes(@Body WrapReq<Object> req);

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<RepMeetingInfo>> getMeetingInfo(@Body WrapReq<MeetingIdentity> req);

    @POST("client/dispatch")
    Observable<WrapRep<RepMeetingInfo>> getMeetingInfoObservable(@Body WrapReq<MeetingIdentity> req);

    @POST("client/dispatch")
    ResponseLiveData<WrapRep<BaseRep>> startMeetingNow(@Body WrapReq<MeetingRef> req);
}
