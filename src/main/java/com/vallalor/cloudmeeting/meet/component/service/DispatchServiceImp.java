/*
 * Turns dispatch payloads and meeting notifications, both received as JSON, into on-screen
 * prompts, and turns the user's choice into joining the named meeting. startDispatchTask shows one
 * tips dialog and gives a DispatchTipsDismissHandler the join parameters. taskState, which
 * cancelDispatchTask resets to NO_TASK, tells that handler whether the dismissal should lead to a
 * join. startMeetingNotifyTask feeds arrival and call events into one shared notification dialog,
 * reports call outcomes to the server and passes open and close events to signalCallback. init
 * must run first, because it creates the repository used by every join and report.
 */
package com.vallalor.cloudmeeting.meet.component.service;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.tracking.BuriedPointTracker;
import meeting.util.MeetingJoiner;
import app.meeting.repository.MeetingRepository;
import app.meeting.layout2.MainThreadUtil;

import app.core.util.ToastUtils2;

import com.vallalor.cloudmeeting.base.api.ErrorCodes;
import com.vallalor.cloudmeeting.base.api.event.EventDial;
import com.vallalor.cloudmeeting.base.api.event.EventMeetingArrived;
import com.vallalor.cloudmeeting.base.api.event.EventMeetingCall;
import com.vallalor.cloudmeeting.base.api.event.EventMeetingCallAction;
import com.vallalor.cloudmeeting.base.api.event.EventMeetingNotify;
import com.vallalor.cloudmeeting.base.api.event.EventMeetingNotifyType;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepJoinMeeting;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.ReqCall;
import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.network.BaseObserver;
import com.vallalor.cloudmeeting.base.utils.AppUtils;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.GsonUtils;
import com.vallalor.cloudmeeting.base.utils.ThreadUtils2;
import com.vallalor.cloudmeeting.meet.ui.MeetingBaseActivity;
import com.vallalor.cloudmeeting.meet.ui.dialog.DispatchMeetingTipsDialog;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetJoinMeetingNotifyDialog;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.service.meeting.service.IDispatchMeetingCallback;
import com.vallalor.cloudmeeting.service.meeting.service.IDispatchMeetingService;
import com.vallalor.cloudmeeting.service.meeting.service.IMeetingService;
import com.vallalor.cloudmeeting.service.meeting.service.MeetingCallback;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

import java.util.HashMap;
import java.util.List;

public class DispatchServiceImp implements IDispatchMeetingService {
    private final String tag = "DispatchServiceImp";

    /**
     * 任务状态，弹窗dismiss时根据状态来区分是否加入会议
     */
    DispatchTaskState taskState = DispatchTaskState.NO_TASK;

    /**
     * 调度会议提示弹窗
     */
    DispatchMeetingTipsDialog tipsDialog;
    /**
     * 会议通知弹窗
     */
    private MeetJoinMeetingNotifyDialog notifyDialog;

    /**
     * Created by init and used by joinMeeting, joinScheduledMeeting and reportCallResult, so init
     * has to be called before any dispatch or notification can reach the server.
     */
    private MeetingRepository meetingApi;

    @Override
    public void init(Context context) {
        meetingApi = new MeetingRepository();
    }

    /**
     * 会议邀请通知
     *
     * @param data 调度信息json
     */
    @Override
    public void startDispatchTask(String data) {
        // The dialer, meeting and config objects of the payload are read without null checks, so
        // the JSON must carry all three.
        EventDial eventDial = GsonUtils.fromJsonPlain(data, EventDial.class);
        String dialCode = eventDial.getDialCode();
        String dispatcherName = eventDial.getDialer().name;
        String nextMeetingName = eventDial.getMeeting().name;
        String nextMeetingNumber = eventDial.getMeeting().cid;
        int dialType = eventDial.getDialType();
        int allowMute = eventDial.getConfig().mic;
        int allowRename = eventDial.getConfig().speaker;
        int allowSwitchScreen = eventDial.getConfig().camera;
        BuriedPointTracker.getInstance().logAndTrackEvent("schedule_event_track",
                "DispatchServiceImp startDispatchTask params =" + dialCode + ",dispatcherName=" + dispatcherName + ",nextMeetingNumber=" + nextMeetingNumber + ",nextMeetingNumber=" + nextMeetingNumber);
        // Long names are shortened so the prompt text stays short: a 25-character meeting name
        // becomes its first 20 characters plus "...", giving 23 characters, while names of 20
        // characters or fewer are left as they are.
        if (!TextUtils.isEmpty(nextMeetingName) && nextMeetingName.length() > 20) {
            nextMeetingName = nextMeetingName.substring(0, 20) + "...";
        }
        // The dispatcher name gets a tighter cap: a 6-character name becomes its first 5
        // characters plus "...".
        if (!TextUtils.isEmpty(dispatcherName) && dispatcherName.length() > 5) {
            dispatcherName = dispatcherName.substring(0, 5) + "...";
        }
        // The resource string takes the dispatcher name first and the meeting name second.
        String meetingNotifyContent = String.format(ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.meet_dispatch_content), dispatcherName, nextMeetingName);
        // Without a dial code or a meeting number there is nothing to join, so the payload is
        // dropped and only logged.
        if (TextUtils.isEmpty(dialCode) || TextUtils.isEmpty(meetingNotifyContent) || TextUtils.isEmpty(nextMeetingNumber)) {
            BuriedPointTracker.getInstance().logAndTrackEvent("DispatchServiceImp", "startDispatchTask params is null");
            return;
        }

        PowerManager powerManager = (PowerManager) AppManager.getAppManager().getApplication().getSystemService(Context.POWER_SERVICE);
        // While the screen is off, the dispatch is discarded rather than queued, so a later
        // screen-on does not bring it back.
        if (!powerManager.isInteractive()) {
            BuriedPointTracker.getInstance().logAndTrackEvent("schedule_event_track",
                    "startDispatchTask isScreenOn is false return");
            return;
        }
        // The prompt is a fragment dialog, so the top activity must be a FragmentActivity that
        // supplies a support FragmentManager.
        FragmentActivity topActivity = (FragmentActivity) AppManager.getAppManager().getCurrentActivity();
        if (topActivity == null) {
            BuriedPointTracker.getInstance().logAndTrackEvent("schedule_event_track",
                    "startDispatchTask topActivity is null return");
            return;
        }
        IMeetingService meetingService = (IMeetingService) AppUtils.navigateForResult("/common_meeting/MeetingService");
        // If the user is already in the dispatched meeting, no prompt appears; the meeting numbers
        // are compared case-insensitively.
        if (meetingService != null && !TextUtils.isEmpty(meetingService.getCurrentMeetingId())) {
            /*将要加入的会议跟参加的会议是一致的*/
            if (nextMeetingNumber.equalsIgnoreCase(meetingService.getCurrentMeetingId())) {
                BuriedPointTracker.getInstance().logAndTrackEvent("schedule_event_track",
                        "startDispatchTask already join return");
                return;
            }
        }
        // The dialog is reused while the field holds it. Only after onDismissEvent or
        // cancelDispatchTask has set the field to null does a new dispatch build a dialog with its
        // own text.
        if (tipsDialog == null) {
            tipsDialog = new DispatchMeetingTipsDialog(meetingNotifyContent, 10);
        }


        /*如果弹窗已添加，则先移除再显示*/
        if (tipsDialog.isAdded()) {
            // Showing a fragment that is already added throws IllegalStateException, so a dialog
            // still attached from an earlier dispatch is removed first.
            topActivity.getSupportFragmentManager().beginTransaction().remove(tipsDialog).commit();
        }
        tipsDialog.show(((AppCompatActivity) topActivity).getSupportFragmentManager(), "meetingKnownTipsDialog");
        // The state is marked as showing before the dismiss handler is attached, and the new
        // handler replaces any earlier one. A later dismissal therefore joins the meeting of the
        // most recent dispatch.
        taskState = DispatchTaskState.SHOWING_TASK;
        tipsDialog.setOnDismissCallBack(new DispatchTipsDismissHandler(this, nextMeetingNumber, dialCode, dialType, allowMute, allowSwitchScreen, allowRename));

    }

    /**
     * 通知会议状态（目前有会议到达及被呼叫）
     *
     * @param notifyType 通知类型
     * @param data       json
     */
    @Override
    public void startMeetingNotifyTask(int notifyType, String data) {
        // Dialogs and fragment transactions must run on the UI thread, so the whole flow is posted
        // there. Any exception inside it is logged instead of being thrown back to the caller.
        ThreadUtils2.runOnUiThread(() -> {
            try {
                EventMeetingNotify eventMeetingNotify = new EventMeetingNotify();
                eventMeetingNotify.eventType = notifyType;
                // Stays empty when notifyType is neither an arrival nor a call, so the
                // already-joined check below never matches in that case.
                String meetNumber = "";
                // Each notify type is parsed into its own event class. A payload that parses to
                // null is dropped before any UI work starts.
                if (notifyType == EventMeetingNotifyType.MEET_ARRIVED.notifyType) {
                    EventMeetingArrived eventMeetingArrived = GsonUtils.fromJsonPlain(data, EventMeetingArrived.class);
                    eventMeetingNotify.eventMeetingArrived = eventMeetingArrived;
                    if (eventMeetingArrived == null) {
                        BuriedPointTracker.getInstance().logAndTrackEvent("meeting_notify_event_track",
                                "startMeetingNotifyCallTask EventMeetingArrived is null return");
                        return;
                    }
                    meetNumber = eventMeetingArrived.getMeetNumber();
                } else if (notifyType == EventMeetingNotifyType.MEET_INVITE_CALL.notifyType) {
                    EventMeetingCall eventMeetingCall = GsonUtils.fromJsonPlain(data, EventMeetingCall.class);
                    eventMeetingNotify.eventMeetingCall = eventMeetingCall;
                    if (eventMeetingCall == null) {
                        BuriedPointTracker.getInstance().logAndTrackEvent("meeting_notify_event_track",
                                "startMeetingNotifyCallTask EventMeetingCall is null return");
                        return;
                    }
                    meetNumber = eventMeetingCall.getCid();
                }
                // As with dispatches, notifications that arrive while the screen is off are
                // discarded.
                PowerManager powerManager = (PowerManager) AppManager.getAppManager().getApplication().getSystemService(Context.POWER_SERVICE);
                if (!powerManager.isInteractive()) {
                    BuriedPointTracker.getInstance().logAndTrackEvent("meeting_notify_event_track",
                            "startMeetingNotifyCallTask isScreenOn is false return");
                    return;
                }

                FragmentActivity topActivity = (FragmentActivity) AppManager.getAppManager().getCurrentActivity();
                if (topActivity == null) {
                    BuriedPointTracker.getInstance().logAndTrackEvent("meeting_notify_event_track",
                            "startMeetingNotifyCallTask topActivity is null return");
                    return;
                }
                IMeetingService meetingService = (IMeetingService) AppUtils.navigateForResult("/common_meeting/MeetingService");
                // A notification for the meeting the user is already in is ignored; the meeting
                // numbers are compared case-insensitively.
                if (meetingService != null && !TextUtils.isEmpty(meetingService.getCurrentMeetingId())) {
                    /*将要加入的会议跟参加的会议是一致的*/
                    if (meetNumber.equalsIgnoreCase(meetingService.getCurrentMeetingId())) {
                        BuriedPointTracker.getInstance().logAndTrackEvent("meeting_notify_event_track",
                                "MeetingArrivedCallTask already join return");
                        return;
                    }
                }
                // A single dialog collects every pending notification. It is created only when the
                // field is null and shown only if it is not yet added, so later events add items
                // to the dialog that is already visible.
                if (notifyDialog == null) {
                    notifyDialog = new MeetJoinMeetingNotifyDialog();
                }
                if (!notifyDialog.isAdded()) {
                    notifyDialog.show(topActivity.getSupportFragmentManager(), "MeetJoinMeetingNotifyDialog");
                }

                if (eventMeetingNotify.eventType == EventMeetingNotifyType.MEET_ARRIVED.notifyType) {
                    notifyDialog.addDataItem(eventMeetingNotify);
                    notifyDialogOpened(eventMeetingNotify);
                } else if (eventMeetingNotify.eventType == EventMeetingNotifyType.MEET_INVITE_CALL.notifyType) {
                    //如果呼叫事件取消呼叫，则直接关闭当前通知框
                    if (!eventMeetingNotify.eventMeetingCall.getAction().equals(EventMeetingCallAction.CALL_ACTION.action)) {
                        notifyDialog.removeCallDataItem(eventMeetingNotify);
                        notifyDialogClosed(eventMeetingNotify);
                    } else {
                        notifyDialog.addDataItem(eventMeetingNotify);
                        notifyDialogOpened(eventMeetingNotify);
                    }
                }
                // The callback is set again on every event. It holds no per-event state, because
                // each method receives the item it concerns.
                notifyDialog.setCallback(new MeetJoinMeetingNotifyDialog.NotifyCallBack() {
                    @Override
                    public void onDismissEvent() {
                        // Clearing the field makes the next notification build and show a fresh
                        // dialog.
                        notifyDialog = null;
                    }

                    @Override
                    public void onItemClose(EventMeetingNotify value) {
                        if (value.eventType == EventMeetingNotifyType.MEET_INVITE_CALL.notifyType) {
                            reportCallResult(value.eventMeetingCall.getCid(), value.eventMeetingCall.getCallCode(), ReqCall.CallResultAction.REJECT.action);
                        }
                        notifyDialogClosed(value);
                    }

                    @Override
                    public void onItemJoinMeeting(EventMeetingNotify value) {
                        if (value.eventType == EventMeetingNotifyType.MEET_INVITE_CALL.notifyType) {
                            reportCallResult(value.eventMeetingCall.getCid(), value.eventMeetingCall.getCallCode(), ReqCall.CallResultAction.JOIN.action);
                        }
                        notifyDialogClosed(value);
                        handleMeetingNotify(value);
                    }

                    @Override
                    public void onItemReachTime(EventMeetingNotify value, boolean needJoin) {
                        if (value.eventType == EventMeetingNotifyType.MEET_INVITE_CALL.notifyType) {
                            reportCallResult(value.eventMeetingCall.getCid(), value.eventMeetingCall.getCallCode(), ReqCall.CallResultAction.TIMEOUT.action);
                        }
                        notifyDialogClosed(value);
                        if (!needJoin) {
                            handleMeetingNotify(value);
                        }
                    }

                    @Override
                    public void onItemJoinMeetingFromController(EventMeetingNotify value) {
                        if (value.eventType == EventMeetingNotifyType.MEET_INVITE_CALL.notifyType) {
                            reportCallResult(value.eventMeetingCall.getCid(), value.eventMeetingCall.getCallCode(), ReqCall.CallResultAction.JOIN.action);
                        }
                    }

                    @Override
                    public void onItemCloseFromController(EventMeetingNotify value) {
                        if (value.eventType == EventMeetingNotifyType.MEET_INVITE_CALL.notifyType) {
                            reportCallResult(value.eventMeetingCall.getCid(), value.eventMeetingCall.getCallCode(), ReqCall.CallResultAction.REJECT.action);
                        }
                    }

                    @Override
                    public void onReportAllCallItemsStatus(List<EventMeetingNotify> itemList) {
                        for (int i = 0; i < itemList.size(); i++) {
                            EventMeetingNotify value = itemList.get(i);
                            reportCallResult(value.eventMeetingCall.getCid(), value.eventMeetingCall.getCallCode(), ReqCall.CallResultAction.REJECT.action);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                BuriedPointTracker.getInstance().logAndTrackEvent("meeting_notify_event_track",
                        "startMeetingNotifyCallTask exception=" + e.getMessage());
            }
        });
    }

    @Override
    public void closeNotifyDialog(int index, int notifyType, String meetNumber, String callCode) {
        ThreadUtils2.runOnUiThread(() -> {
            if (notifyDialog != null && notifyDialog.getDialog() != null && notifyDialog.getDialog().isShowing()) {
                notifyDialog.removeItemFromController(index, notifyType, meetNumber, callCode);
            }
        });
    }

    @Override
    public void setSignalCallback(IDispatchMeetingCallback.SignalCallback signalCallback) {
        this.signalCallback = signalCallback;
    }

    @Override
    public void cancelDispatchTask(String data) {
        BuriedPointTracker.getInstance().logAndTrackEvent("schedule_event_track",
                "DispatchServiceImpdo cancelDispatchTask  data=" + data);

        taskState = DispatchTaskState.NO_TASK;
        if (tipsDialog != null) {
            tipsDialog.dismiss();
            tipsDialog = null;
        }
    }

    @Override
    public void test() {
        startDispatchTask("{\n" +
                "\"creater\":{\n" +
                "\"id\":43853818,\n" +
                "\"name\":\"测-开放-管理员\",\n" +
                "\"nid\":\"92628502249\"\n" +
                "},\n" +
                "\"dialCode\":\"541400145\",\n" +
                "\"dialType\":1,\n" +
                "\"dialer\":{\n" +
                "\"id\":43853818,\n" +
                "\"name\":\"测-开放-管理员\",\n" +
                "\"nid\":\"92628502249\"\n" +
                "},\n" +
                "\"meeting\":{\n" +
                "\"cid\":\"57986272214\",\n" +
                "\"id\":225490,\n" +
                "\"name\":\"测试会议\"\n" +
                "},\n" +
                "\"target\":{\n" +
                "\"id\":43858038,\n" +
                "\"name\":\"demo_user\",\n" +
                "\"nid\":\"95542239615\"\n" +
                "}\n" +
                "}");
    }

    @Override
    public void testMeetingNotify() {
        /*模拟会议到达通知*/
        EventMeetingArrived eventMeetingArrived = new EventMeetingArrived();
        eventMeetingArrived.setMid(2789184L);
        eventMeetingArrived.setMeetNumber("58777233432");
        eventMeetingArrived.setName("tester召开的视频会议");
        eventMeetingArrived.setAction("reminder");
        eventMeetingArrived.setBeginTime("2023-11-16 15:00:00");
        eventMeetingArrived.setEndTime("2023-11-16 19:00:00");
        eventMeetingArrived.setMeetPasswd("");
        startMeetingNotifyTask(EventMeetingNotifyType.MEET_ARRIVED.notifyType, GsonUtils.toJsonWithoutNulls(eventMeetingArrived));
        /*模拟会议被呼叫通知*/
        ThreadUtils2.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventMeetingCall eventMeetingCall = new EventMeetingCall();
                eventMeetingCall.setMid(2789185);
                eventMeetingCall.setCid("58777233435");
                eventMeetingCall.setAction("call");
                eventMeetingCall.setName("tester呼叫你加入视频会议");
                eventMeetingCall.setOperator("123456");
                eventMeetingCall.setOperatorName("operatorName");
                eventMeetingCall.setCreator("123456");
                eventMeetingCall.setCreatorName("creatorName");
                eventMeetingCall.setMeetPasswd("");
                eventMeetingCall.setCallCode("122222222");
                startMeetingNotifyTask(EventMeetingNotifyType.MEET_INVITE_CALL.notifyType, GsonUtils.toJsonWithoutNulls(eventMeetingCall));

            }
        }, 5000);
    }

    /**
     * Takes the meeting number and password from whichever event the item carries. On a
     * MeetingBaseActivity it first releases the current meeting and joins 800 ms after the release
     * callback, whatever leaveEnd says. Elsewhere it joins directly. If the meeting service cannot
     * be found while on a meeting screen, no join happens.
     */
    private void handleMeetingNotify(EventMeetingNotify value) {
        HashMap map = new HashMap<>();
        if (value.eventType == EventMeetingNotifyType.MEET_ARRIVED.notifyType) {
            map.put("cid", value.eventMeetingArrived.getMeetNumber());
            map.put("password", value.eventMeetingArrived.getMeetPasswd());
        } else if (value.eventType == EventMeetingNotifyType.MEET_INVITE_CALL.notifyType) {
            map.put("cid", value.eventMeetingCall.getCid());
            map.put("password", value.eventMeetingCall.getMeetPasswd());
        }
        FragmentActivity topActivity = (FragmentActivity) AppManager.getAppManager().getCurrentActivity();
        if (topActivity == null) {
            BuriedPointTracker.getInstance().logAndTrackEvent("meeting_notify_event_track",
                    "MeetingArrivedCallTask onJoinMeetingEvent topActivity is null return");
            return;
        }
        if (topActivity instanceof MeetingBaseActivity) {
            IMeetingService meetingService = (IMeetingService) AppUtils.navigateForResult("/common_meeting/MeetingService");
            if (meetingService != null) {
                meetingService.releaseMeeting(new MeetingCallback.LeaveMeetStateCallback() {
                    @Override
                    public void onStateChanged(boolean leaveEnd) {
                        BuriedPointTracker.getInstance().logAndTrackEvent("meeting_notify_event_track",
                                "MeetingArrivedCallTask releaseMeeting success");
                        MainThreadUtil.runOnMainThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                joinMeeting((String) map.get("cid"), (String) map.get("password"));
                            }
                        }, 800);
                    }
                });
            }
            return;
        }
        joinMeeting((String) map.get("cid"), (String) map.get("password"));
    }

    /**
     * Null errors, messages with no text and the two listed error codes produce no toast; any
     * other error shows its message.
     */
    private void showError(WrapRep.ErrorBean errorBean) {
        try {
            if (errorBean == null) {
                return;
            }
            if (errorBean.getCode() == ErrorCodes.ERROR_CODE_20495) {
                return;
            }
            if (errorBean.getCode() == ErrorCodes.ERROR_CODE_20486) {
                return;
            }
            if (errorBean.getMessage() != null) {
                ToastUtils2.show(errorBean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The join is recorded with source value 5, where the dispatch path uses 4. The server request
     * comes first, and only its RepJoinMeeting reply is handed to MeetingJoiner with the default
     * options.
     */
    private void joinMeeting(String meetNumber, String meetPassword) {
        /*自动加入会议*/
        BuriedPointTracker.getInstance().reportJoinMeeting(5);
        meetingApi.joinCommonMeeting(meetNumber, meetPassword).subscribe(new BaseObserver<RepJoinMeeting>() {
            @Override
            public void onSuccess(RepJoinMeeting repJoinMeeting) {
                BuriedPointTracker.getInstance().logAndTrackEvent("meeting_notify_event_track",
                        "MeetingArrivedCallTask joinMeeting success");
                // The top activity is looked up again after the request because it may have
                // changed while the request was in flight.
                Activity topActivity = AppManager.getAppManager().getTopActivity();
                MeetingJoiner.joinMeetingWithDefaults((AppCompatActivity) topActivity, meetNumber, meetPassword, repJoinMeeting);

            }

            @Override
            public void onError(WrapRep.ErrorBean e) {
                BuriedPointTracker.getInstance().logAndTrackEvent("meeting_notify_event_track",
                        "MeetingArrivedCallTask joinMeeting fail error=" + e.getMessage());
                showError(e);
            }
        });
    }

    /**
     * Package-private so that DispatchTipsDismissHandler and RejoinRunnable can call it. It always
     * joins with an empty password and passes the dial code, dial type and the three permission
     * flags on to MeetingJoiner.
     */
    final void joinScheduledMeeting(String meetNumber, String dialCode, int dialType, int allowMute, int allowSwitchScreen, int allowRename) {
        /*自动加入会议*/
        BuriedPointTracker.getInstance().reportJoinMeeting(4);
        meetingApi.joinCommonMeeting(meetNumber, "").subscribe(new BaseObserver<RepJoinMeeting>() {
            @Override
            public void onSuccess(RepJoinMeeting repJoinMeeting) {
                BuriedPointTracker.getInstance().logAndTrackEvent("schedule_event_track",
                        "DispatchTask joinMeeting success");
                Activity topActivity = AppManager.getAppManager().getTopActivity();
                MeetingJoiner.joinMeetingWithOptions((AppCompatActivity) topActivity, meetNumber, "", repJoinMeeting, dialCode, dialType, allowMute, allowSwitchScreen, allowRename);

            }

            @Override
            public void onError(WrapRep.ErrorBean e) {
                BuriedPointTracker.getInstance().logAndTrackEvent("schedule_event_track",
                        "DispatchTask joinMeeting fail error=" + e.getMessage());
                showError(e);
            }
        });
    }

    /**
     * @param cid      会议号
     * @param callCode 呼叫码
     * @param action   用户选择动作
     */
    private void reportCallResult(String cid, String callCode, String action) {
        AppLogger.info(tag, "reportCallResult cid:" + cid + " ,callCode:" + callCode + " ,action:" + action);
        meetingApi.reportCallStatus(cid, callCode, action).subscribe(new BaseObserver<BaseRep>() {
            @Override
            public void onSuccess(BaseRep baseRep) {
                AppLogger.info(tag, baseRep.getCode() == BaseRep.CODE_OK ? "reportCallResult onSuccess" : "reportCallResult onSuccess error: code" + baseRep.getCode() + " message:" + baseRep.getMessage());
            }

            @Override
            public void onError(WrapRep.ErrorBean e) {
                AppLogger.info(tag, "reportCallResult onError: code" + e.getCode() + " message:" + e.getMessage());
            }
        });
    }

    /**
     * signalCallback identifies an arrival item by its meeting number and a call item by its call
     * code, with null for the other argument. Other types send nothing.
     */
    private void notifyDialogClosed(EventMeetingNotify eventMeetingNotify) {
        if (eventMeetingNotify.eventType == EventMeetingNotifyType.MEET_ARRIVED.notifyType) {
            if (signalCallback != null) {
                signalCallback.onCloseNotifyDialog(eventMeetingNotify.eventType, eventMeetingNotify.eventMeetingArrived.getMeetNumber(), null);
            }
        } else if (eventMeetingNotify.eventType == EventMeetingNotifyType.MEET_INVITE_CALL.notifyType) {
            if (signalCallback != null) {
                signalCallback.onCloseNotifyDialog(eventMeetingNotify.eventType, null, eventMeetingNotify.eventMeetingCall.getCallCode());
            }
        }
    }

    /**
     * Sends the underlying event serialized without nulls. For any other type, an empty string is
     * sent along with the type.
     */
    private void notifyDialogOpened(EventMeetingNotify eventMeetingNotify) {
        String data = "";
        if (eventMeetingNotify.eventType == EventMeetingNotifyType.MEET_ARRIVED.notifyType) {
            data = GsonUtils.toJsonWithoutNulls(eventMeetingNotify.eventMeetingArrived);
        } else if (eventMeetingNotify.eventType == EventMeetingNotifyType.MEET_INVITE_CALL.notifyType) {
            data = GsonUtils.toJsonWithoutNulls(eventMeetingNotify.eventMeetingCall);
        }
        if (signalCallback != null) {
            signalCallback.onOpenNotifyDialog(eventMeetingNotify.eventType, data);
        }

    }

    /**
     * 会议信令状态回调
     */
    IDispatchMeetingCallback.SignalCallback signalCallback;
}
