/*
 * Exposes the meeting and feedback HTTP calls as RxJava Observables. Each method gets a Retrofit
 * service from the injected repository manager, wraps its payload in a WrapReq tagged with an
 * operation name, and applies the shared SchedulerUtils transformer. Request bodies, and the day's
 * time window for the meeting list, are built when a method is called, not when its Observable is
 * subscribed. The class keeps no state beyond the manager.
 */
package app.meeting.repository;

import com.vallalor.cloudmeeting.base.api.feedback.DeviceRequest;
import com.vallalor.cloudmeeting.base.api.feedback.FeedbackApi;
import com.vallalor.cloudmeeting.base.api.feedback.ScreenCodeRep;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.feedback.ReqGetRoomsFeedBackQrCode;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.feedback.RepGetRoomsFeedBackQrCode;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingIdentity;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingInfo;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingStateReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepJoinMeeting;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepMeetingInfo;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.ReqCommonJoinMeeting;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.ReqMeetingCreate;
import com.vallalor.cloudmeeting.base.api.metting.MeetingCreateParams;
import com.vallalor.cloudmeeting.base.api.metting.MeetingOptionsApi;
import com.vallalor.cloudmeeting.base.api.model.MeetingListResponse;
import com.vallalor.cloudmeeting.base.api.webentity.params.MeetingListParams;
import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.Result;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;
import com.vallalor.cloudmeeting.base.utils.SchedulerUtils;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import app.session.UserSession;
import meeting.util.MeetingCreateBuilder;

import io.reactivex.Observable;

import java.util.Calendar;

import pub.ydl.android.util.DateUtil;

/**
 * Meeting接口Repository
 */
public class MeetingRepository2 {
    /**
     * The only state; every call obtains its service instance from it.
     */
    private IRepositoryManager repositoryManager;

    public MeetingRepository2(IRepositoryManager repositoryManager) {
        this.repositoryManager = repositoryManager;
    }

    /**
     * 获取即时会议详情
     */
    public Observable<WrapRep<Result<MeetingCreateParams>>> getInstantConfDetail() {
        // Sends no payload, only the operation name.
        return repositoryManager.obtainRetrofitService(MeetingOptionsApi.class)
                .getMeetingCreateResultRx(new WrapReq<>("meeting.instantConf.detail", null)).compose(SchedulerUtils.applySchedulers());
    }

    /**
     * 查询当天会议列表,开始时间为当天零点,结束时间为次日零点减1毫秒
     */
    public Observable<WrapRep<MeetingListResponse>> getMeetingList(int pageIndex) {
        // Starts from the current local time and truncates it to midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String beginTime = DateUtil.formatByInput(calendar.getTime());
        // Adding one day and then subtracting one millisecond gives the last instant of today
        // across month ends: Jan 31 00:00:00.000 becomes Feb 1 00:00:00.000, then Jan 31
        // 23:59:59.999.
        calendar.add(Calendar.DATE, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        String endTime = DateUtil.formatByInput(calendar.getTime());
        MeetingListParams params = new MeetingListParams();
        params.setBeginTime(beginTime);
        params.setEndTime(endTime);
        // Filters by the session user's nid, the fixed type "0" and the page number sent as text;
        // pageIndex is passed through without any offset.
        params.setNid(UserSession.getUserNid());
        params.setType("0");
        params.setPageNum(pageIndex + "");
        return repositoryManager.obtainRetrofitService(MeetingOptionsApi.class)
                .getMeetingListRx(new WrapReq<>("meeting.list", params)).compose(SchedulerUtils.applySchedulers());
    }

    /**
     * 获取会议详情
     */
    public Observable<WrapRep<RepMeetingInfo>> getMeetingDetail(long nid, String cid) {
        return repositoryManager.obtainRetrofitService(MeetingOptionsApi.class)
                .getMeetingInfoRx(new WrapReq<>("meeting.detail", new MeetingIdentity(nid, cid))).compose(SchedulerUtils.applySchedulers());
    }

    /**
     * 创建会议
     */
    public Observable<WrapRep<MeetingInfo>> createMeeting(MeetingCreateParams params) {
        ReqMeetingCreate request = MeetingCreateBuilder.buildMeetingCreateRequest(params);
        // Replaces the builder's name with the localized template, filled with the user's name, or
        // with an empty string when there is none.
        request.setName(String.format(AppManager.getAppManager().getApplication().getString(R.string.rooms_meet_name),
                UserSession.getUserName() != null ? UserSession.getUserName() : ""));//生成默认会议名称
        // This reads params.getProperty() directly, so params must carry a property object.
        request.getProperty().setMute(params.getProperty().getMute());//静音设置
        // Invite permission is always set to 1, whatever params holds.
        request.getProperty().setInvitePermission(1);//邀请权限
        return repositoryManager.obtainRetrofitService(MeetingOptionsApi.class)
                .createMeetingRx(new WrapReq<>("meeting.create", request)).compose(SchedulerUtils.applySchedulers());
    }

    /**
     * 设置提醒日历
     */
    public Observable<WrapRep<BaseRep>> setMeetingCalendar(String cid) {
        // Sends the cid with a fixed state value of 1.
        return repositoryManager.obtainRetrofitService(MeetingOptionsApi.class)
                .updateMeetingStateRx(new WrapReq<>("meeting.setCalendar", new MeetingStateReq(cid, 1))).compose(SchedulerUtils.applySchedulers());
    }

    /**
     * 通过会议号加入会议
     */
    public Observable<WrapRep<RepJoinMeeting>> joinMeeting(String cid, String password) {
        // The meeting number and password are sent as given.
        ReqCommonJoinMeeting reqCommonJoinMeeting = new ReqCommonJoinMeeting(cid, password);
        return repositoryManager.obtainRetrofitService(MeetingOptionsApi.class)
                .joinCommonMeeting(new WrapReq<>("meeting.join", reqCommonJoinMeeting)).compose(SchedulerUtils.applySchedulers());
    }

    /*
     * 获取意见反馈二维码
     */
    public Observable<WrapRep<RepGetRoomsFeedBackQrCode>> getRoomsFeedbackQrCode() {
        // The QR-code request carries a default-constructed body.
        ReqGetRoomsFeedBackQrCode req = new ReqGetRoomsFeedBackQrCode();
        return repositoryManager.obtainRetrofitService(FeedbackApi.class)
                .fetchQrCode(new WrapReq<>("rooms.feedback.qrcode", req)).compose(SchedulerUtils.applySchedulers());
    }

    /*
     * 获取大屏码
     */
    public Observable<WrapRep<ScreenCodeRep>> getScreenCode() {
        // Uses the feedback service rather than the meeting one, with a default-constructed device
        // request.
        return repositoryManager.obtainRetrofitService(FeedbackApi.class)
                .fetchScreenCode(new WrapReq<>("rooms.getScreenCode", new DeviceRequest())).compose(SchedulerUtils.applySchedulers());
    }
}
