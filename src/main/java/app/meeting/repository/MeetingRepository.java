/*
 * Builds request payloads for meeting operations, wraps each in a WrapReq tagged with a dispatch
 * method name such as "meeting.join", and sends it through a DispatchApi service obtained from
 * NetworkModule. Results come back in three shapes: RxJava Observables with
 * SchedulerUtils.compose() applied, ResponseLiveData objects, or a raw Retrofit Call that the
 * caller must run itself. Only the day-by-day meeting list keeps state. loadMeetingsForDay holds
 * one in-flight call in pendingCall and publishes its outcome to meetingListLiveData, which the
 * constructor creates. The other methods keep no state and ask NetworkModule for the service on
 * each call.
 */
package app.meeting.repository;

import androidx.lifecycle.MutableLiveData;

import app.session.UserSession;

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
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.ReqPreJoinMeeting;
import com.vallalor.cloudmeeting.base.api.metting.CidStateRep;
import com.vallalor.cloudmeeting.base.api.metting.CidStateReq;
import com.vallalor.cloudmeeting.base.api.metting.MeetingCreateParams;
import com.vallalor.cloudmeeting.base.api.metting.MeetingOptionsRequest;
import com.vallalor.cloudmeeting.base.api.metting.ModifyPeriodReq;
import com.vallalor.cloudmeeting.base.api.metting.PeriodListReq;
import com.vallalor.cloudmeeting.base.api.metting.SetMembersReq;
import com.vallalor.cloudmeeting.base.api.model.DataResourcesResponse;
import com.vallalor.cloudmeeting.base.api.model.MeetingListResponse;
import com.vallalor.cloudmeeting.base.api.metting.RepAdvancedJoinTimeList;
import com.vallalor.cloudmeeting.base.api.metting.RepGetPeriodList;
import com.vallalor.cloudmeeting.base.api.metting.RepMeetingOptions;
import com.vallalor.cloudmeeting.base.api.webentity.params.MeetingListParams;
import com.vallalor.cloudmeeting.base.module_http.NetworkModule;
import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.Result;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;
import com.vallalor.cloudmeeting.base.utils.SchedulerUtils;

import io.reactivex.Observable;

import java.util.Calendar;

import pub.ydl.android.module.network.retrofit.livedata.ResponseLiveData;
import pub.ydl.android.module.network.retrofit.response.ApiResponse;
import pub.ydl.android.util.DateUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeetingRepository {

    /**
     * Receives the outcome of each loadMeetingsForDay request, either the HTTP response or the
     * failure, wrapped in ApiResponse. A cancelled request posts nothing, so observers see only
     * the latest request that was not cancelled.
     */
    public MutableLiveData<ApiResponse<WrapRep<MeetingListResponse>>> meetingListLiveData;
    

    /**
     * Holds the most recent meeting-list call started by loadMeetingsForDay so that the next load
     * can cancel it. It stays set after that call finishes.
     */
    private Call<WrapRep<MeetingListResponse>> pendingCall;

    /**
     * Reports a call status. The three strings go into a ReqCall in the given order and are sent
     * as "report.callStatus".
     */
    public Observable<WrapRep<BaseRep>> reportCallStatus(String cmid, String cmst, String err) {
        ReqCall req = new ReqCall(cmid, cmst, err);

        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .reportCallStatus(new WrapReq<>("report.callStatus", req))
                .compose(SchedulerUtils.compose());
    }

    public ResponseLiveData<WrapRep<RepAdvancedJoinTimeList>> getAdvancedJoinTimeList() {

        // NidHolder is built with its default constructor, and no fields are set on it before it
        // is sent.
        NidHolder nid = new NidHolder();


        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .getAdvancedJoinTimeList(new WrapReq<>("meeting.advanceJoinTimeList", nid));
    }

    /**
     * intervelType is passed through unchanged as the only argument of PeriodListReq.
     */
    public ResponseLiveData<WrapRep<RepGetPeriodList>> getPeriodList(int intervelType) {

        PeriodListReq data = new PeriodListReq(
                intervelType);


        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .getPeriodList(new WrapReq<>("meeting.periodList", data));
    }
    /**
     * Asks the server to count the occurrences of a recurring meeting. It copies the duration,
     * plus the begin and end time, interval type and count, day of month and days of week from
     * repeatMeeting, into a MeetingSchedule. repeatMeeting is dereferenced directly, so it must
     * not be null.
     */
    public ResponseLiveData<WrapRep<RepRepeatPeriodCount>> countRepeatPeriods(long duration,
                                                                              ReqMeetingCreate.RepeatMeetingBean repeatMeeting) {
        MeetingSchedule data = new MeetingSchedule();
        data.setDuration(duration);
        data.setPeriod(new MeetingSchedule.RecurrencePeriod(repeatMeeting.getPeriodBeginTime(),
                repeatMeeting.getPeriodEndTime(),
                repeatMeeting.getIntervalType(),
                repeatMeeting.getIntervalCount(),
                repeatMeeting.getDayOfMonth(), repeatMeeting.getDaysOfWeek()));



        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .preCountPeriod(new WrapReq<>("meeting.preCountPeriod", data));
    }
    /**
     * Cancels the conference identified by conferenceId together with nid, sent as
     * "meeting.cancel".
     */
    public ResponseLiveData<WrapRep<BaseRep>> cancelMeeting(long conferenceId, String nid) {

        MeetingRequest meeting = new MeetingRequest(conferenceId, nid);


        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .cancelMeeting(new WrapReq<>("meeting.cancel", meeting));
    }

    /**
     * Sends the caller's ReqMeetingCreate as it is. modifyMeeting sends the same type under
     * "meeting.modify".
     */
    public ResponseLiveData<WrapRep<MeetingInfo>> createMeeting(ReqMeetingCreate reqMeetingCreate) {


        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .createMeeting(new WrapReq<>("meeting.create", reqMeetingCreate));
    }
    public ResponseLiveData<WrapRep<BaseRep>> modifyPeriod(ModifyPeriodReq req) {


        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .modifyPeriod(new WrapReq<>("meeting.modifyPeriod", req));
    }

    public ResponseLiveData<WrapRep<BaseRep>> setMembers(SetMembersReq setMembersReq) {


        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .setMembers(new WrapReq<>("meeting.setMembers", setMembersReq));
    }
    public ResponseLiveData<WrapRep<BaseRep>> setCalendar(String conferenceId) {
       // The second argument to MeetingStateReq is always 1 here. conferenceId is a String in this
       // method, while other methods take a long.
       MeetingStateReq meeting = new MeetingStateReq(conferenceId, 1);

        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .setCalendar( new WrapReq<MeetingStateReq>("meeting.setCalendar", meeting));
    }

    /**
     * Always sends a plain ReqJoinMeeting, which is the same as the three-argument overload with
     * preJoin false.
     */
    public ResponseLiveData<WrapRep<RepJoinMeeting>> joinMeeting(String confId, String pwd) {


        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .joinMeeting(new WrapReq<>("meeting.join", new ReqJoinMeeting(confId, pwd)));
    }

    public ResponseLiveData<WrapRep<RepJoinMeeting>> joinMeeting(String confId, String pwd, boolean preJoin) {

        // ReqPreJoinMeeting is assigned to a ReqJoinMeeting variable, so it is a subtype. Both
        // variants go out under the same "meeting.join" method, and only the body type tells them
        // apart.
        ReqJoinMeeting body;
        if (preJoin) {
            body = new ReqPreJoinMeeting(confId, pwd);
        } else {
            body = new ReqJoinMeeting(confId, pwd);
        }

        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .joinMeeting(new WrapReq<>("meeting.join", body))
        ;
    }

    public MeetingRepository() {
        meetingListLiveData = new MutableLiveData<>();

    }

    /**
     * Fetches meetings of the given type for the whole calendar day that contains day, and posts
     * the result to meetingListLiveData instead of returning it. Starting a new load cancels the
     * previous one, so rapid day switches leave only the last day's result.
     */
    public void loadMeetingsForDay(Calendar day, int type) {

        // Copies day into a new Calendar so that the truncation and add below do not change the
        // caller's instance.
        Calendar todayBegin = Calendar.getInstance();
        todayBegin.setTime(day.getTime());

        // Truncates to local midnight. For example, 14:35:20.500 on the given day becomes
        // 00:00:00.000 of that day.
        todayBegin.set(Calendar.HOUR_OF_DAY, 0);
        todayBegin.set(Calendar.MINUTE, 0);
        todayBegin.set(Calendar.SECOND, 0);
        todayBegin.set(Calendar.MILLISECOND, 0);

        String dts = DateUtil.formatByInput(todayBegin.getTimeInMillis());

        // Moves to the next midnight and then subtracts one millisecond. The range therefore ends
        // at 23:59:59.999 of the same day, and the next day is excluded.
        todayBegin.add(Calendar.DATE, 1);
        String dte = DateUtil.formatByInput(todayBegin.getTimeInMillis() - 1);


        MeetingListParams request = new MeetingListParams();

        request.setBeginTime(dts);
        request.setEndTime(dte);
        request.setNid(UserSession.getUserNid());
        // The type is sent as a decimal string; for example, 3 becomes "3".
        request.setType("" + type);


        // Cancelling the older call stops its late reply from overwriting the newer day's data.
        // Its onFailure then sees isCanceled() and posts nothing.
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }


        pendingCall = NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .getMeetingList(new WrapReq<>("meeting.list", request));

        // The call runs asynchronously. LiveData.setValue must be called on the main thread, so
        // these callbacks are expected to arrive there.
        pendingCall.enqueue(new Callback<WrapRep<MeetingListResponse>>() {
            @Override
            public void onFailure(Call<WrapRep<MeetingListResponse>> call, Throwable t) {
                //取消类型的异常不处理 主动操作带来的
                if (call.isCanceled()) {
                    return;
                }
                // Network or conversion failures that were not caused by cancellation are wrapped
                // as an error ApiResponse.
                meetingListLiveData.setValue(ApiResponse.<WrapRep<MeetingListResponse>>create(t));
            }

            @Override
            public void onResponse(Call<WrapRep<MeetingListResponse>> call, Response<WrapRep<MeetingListResponse>> response) {
                // Any HTTP response, whatever its status code, is passed to ApiResponse.create
                // rather than filtered here.
                meetingListLiveData.setValue(ApiResponse.create(response));
            }
        });
    }

    /**
     * Requests the meeting options with an empty MeetingOptionsRequest and applies
     * SchedulerUtils.compose(), as the other Observable methods do.
     */
    public Observable<WrapRep<RepMeetingOptions>> getMeetingOptions() {
        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .getMeetingOptions(new WrapReq<>("meeting.options",
                        new MeetingOptionsRequest()))
                .compose(SchedulerUtils.compose());
    }

    /**
     * Joins through a separate joinCommonMeeting endpoint with a ReqCommonJoinMeeting body. It
     * still uses the "meeting.join" method name and returns an Observable rather than LiveData.
     */
    public Observable<WrapRep<RepJoinMeeting>> joinCommonMeeting(String confId, String pwd) {
        ReqCommonJoinMeeting meeting = new ReqCommonJoinMeeting(confId, pwd);

        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .joinCommonMeeting(new WrapReq<>("meeting.join", meeting))
                .compose(SchedulerUtils.compose());
    }

    public ResponseLiveData<WrapRep<BaseRep>> noop(long conferenceId, String nid) {
   return  null;
    }

    public ResponseLiveData<WrapRep<BaseRep>> modifyMeeting(ReqMeetingCreate rmc) {


        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .modifyMeeting(new WrapReq<>("meeting.modify", rmc));
    }

    public ResponseLiveData<WrapRep<CidStateRep>> queryCidState(String cid) {
        CidStateReq queryCidStateReq = new CidStateReq(cid);


        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .queryCidState(new WrapReq<>("meeting.queryCidState", queryCidStateReq));
    }

    /**
     * Builds a meeting-list call covering today and the next seven days but does not start it, so
     * the caller must enqueue or execute the returned Call. Unlike loadMeetingsForDay, it is not
     * tracked in pendingCall, so nothing here ever cancels it, and it also filters with state 0.
     */
    public Call<WrapRep<MeetingListResponse>> getUpcomingMeetings(int intervelType) {
        // Uses the current time, not a supplied day, as the start of the range.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        String dts = DateUtil.formatByInput(start.getTime());

        // Adding 8 days and then subtracting 1 ms ends the range at 23:59:59.999 on the seventh
        // day after today. Eight calendar days are covered, today included.
        start.add(Calendar.DATE, 8);
        start.add(Calendar.MILLISECOND, -1);
        String dte = DateUtil.formatByInput(start.getTime());


        MeetingListParams request = new MeetingListParams();
        request.setBeginTime(dts);
        request.setEndTime(dte);
        request.setNid(UserSession.getUserNid());
        request.setState(0);
        request.setType("" + intervelType);


        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .getMeetingList(new WrapReq<>("meeting.list", request));
    }

    /**
     * Sends a null payload, and the reply is wrapped once more in Result.
     */
    public ResponseLiveData<WrapRep<Result<MeetingCreateParams>>> getInstantConfDetail() {

        return  NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .getInstantConfDetail(new WrapReq<>("meeting.instantConf.detail", null));

    }

    public ResponseLiveData<WrapRep<RecordingDetails>> getRecordingDetails(long conferenceId, String nid) {
        ConferenceRef meeting = new ConferenceRef(conferenceId,nid);

        return  NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .getRecordingDetails(new WrapReq<>("recording.details",meeting));

    }

    /**
     * Also sends a null payload, under a contact method name rather than a meeting one.
     */
    public ResponseLiveData<WrapRep<DataResourcesResponse>> getVendorData() {
        return  NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .getVendorDataRes(new WrapReq<>("contact.getVendorDataRes", null));
    }

    /**
     * getMeetingInfo and observeMeetingInfo send the same "meeting.detail" request. Choose between
     * them by whether LiveData or an Observable is needed.
     */
    public ResponseLiveData<WrapRep<RepMeetingInfo>> getMeetingInfo(long conferenceId, String nid) {
        MeetingIdentity ident = new MeetingIdentity(conferenceId, nid);

        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .getMeetingInfo(new WrapReq<>("meeting.detail", ident));
    }

    public Observable<WrapRep<RepMeetingInfo>> observeMeetingInfo(long conferenceId, String nid) {
        MeetingIdentity ident = new MeetingIdentity(conferenceId, nid);

        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .getMeetingInfoObservable(new WrapReq<>("meeting.detail", ident))
                .compose(SchedulerUtils.compose());
    }
    /**
     * Starts the meeting at once, sent as "meeting.startnow" with conferenceId and nid in a
     * MeetingRef.
     */
    public ResponseLiveData<WrapRep<BaseRep>> startMeetingNow(long conferenceId, String nid) {
        MeetingRef meeting = new MeetingRef(conferenceId, nid);
        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.metting.DispatchApi.class)
                .startMeetingNow(new WrapReq<>("meeting.startnow", meeting));
    }
}
