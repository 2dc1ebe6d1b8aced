/*
 * Drives meeting entry for the meeting screen. onUserIdSelected parses a JSON join request into a
 * MeetingAttribute, stores it in the MeetingManager singleton, and initializes the meeting SDK
 * with a server, codec and proxy map. Only when that initialization succeeds does the callback
 * build the join map (tokens, mic and camera state, locale, JSON extraParams), join, and register
 * this presenter as a stats listener so that network quality reaches the view. onDestroy undoes
 * that: it reports the time since entry, removes the listener, releases the view monitor and posts
 * a meeting-ended event. The EventBus handlers route doc-share events to overridable hooks and
 * turn title changes into meeting-detail requests.
 */
package com.vallalor.cloudmeeting.meet.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepMeetingInfo;
import com.vallalor.cloudmeeting.base.event.MeetingStateEvent;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.GsonUtils;
import com.vallalor.cloudmeeting.base.utils.NetworkUtils2;
import com.vallalor.cloudmeeting.base.utils.TimeFormatUtils;
import com.vallalor.cloudmeeting.meet.event.DocShareEvent;
import com.vallalor.cloudmeeting.meet.event.MeetTitleChangedEvent;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.JoinMeetingParams;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetingAttribute;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetingMode;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.meet.sdk.MeetingStatsListener;
import com.vallalor.cloudmeeting.meet.sdk.utils.RtcViewMonitor;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogUtils;

import app.core.util.ToastUtils2;
import app.meeting.device.DeviceTools;
import app.meeting.device.RoomsMachineGrade;
import app.meeting.mvp.LayoutContract;
import app.meeting.session.MeetingManager;
import app.tracking.BuriedPointTracker;
import app.video.profile.PerformanceLevel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ================================================
 * 会议的Presenter层
 * ================================================
 */
@ActivityScope
public class MeetingPresenter extends BasePresenter<LayoutContract.Model, LayoutContract.View2> implements LayoutContract.Presenter,MeetingStatsListener {

    /**
     * This tag is used by every log call in this class.
     */
    private static final String TAG = "MeetingPresenter";
    private Application application;
    private IRepositoryManager repositoryManager;

    /*添加耗时操作，告警上报功能*/
    private long lastEnterTime;


    @Inject
    public MeetingPresenter(LayoutContract.Model model, LayoutContract.View2 rootView) {
        super(model, rootView);
        // Both values come from the app component reached through the view's activity, so rootView
        // must already return an activity when the presenter is constructed.
        application = ArmsUtils.obtainAppComponentFromContext(rootView.getActivity()).application();
        repositoryManager = ArmsUtils.obtainAppComponentFromContext(rootView.getActivity()).repositoryManager();
    }


    /**
     * This is an empty hook that the success callback calls before the view is notified. A
     * subclass can override it to run setup ahead of the join.
     */
    public void onSdkInitialized() {

    }


    /**
     * 获取视频发送分层数
     */
    private int getMaxSimulcastLayerNumber() {
        // The performance level is passed unchanged as the maxSimulcastLayerNum init value and is
        // logged on every call.
        int maxSimulcastLayerNumber = PerformanceLevel.getLevel();
        AppLogger.info(TAG, "maxSimulcastLayerNumber=" + maxSimulcastLayerNumber);
        return maxSimulcastLayerNumber;
    }

    private int getVideoHwAccelerationType() {
        // 根据机型选择视频硬件加速类型
        CtsiConstants.VideoHwAccelerationType videoHwAccelerationType;

        // EncodeOnly is chosen when any of the three checks holds. Both is chosen only for a model
        // that is in the VP59 list and is neither Hi3798 nor supported. For example, a Hi3798
        // model gets EncodeOnly whatever the list says.
        if (DeviceTools.isHi3798Model() || DeviceTools.isSupportedModel() || !DeviceTools.isInVp59List()) {
            videoHwAccelerationType = CtsiConstants.VideoHwAccelerationType.EncodeOnly;
        } else {
            videoHwAccelerationType = CtsiConstants.VideoHwAccelerationType.Both;
        }

        // The enum is reduced to its int value, which is then sent as a string in the SDK init
        // map.
        return videoHwAccelerationType.getValue();
    }


    /***
     * 构造 会议实体类属性
     */
    private MeetingAttribute buildMeetingAttribute(String s) {
        // A null or empty string yields null, and onUserIdSelected reports that as an init error.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        // An exception from parsing or from reading the nested option objects below propagates to
        // the catch block in onUserIdSelected, which shows the init error.
        JoinMeetingParams params = GsonUtils.fromJsonPlain(s, JoinMeetingParams.class);
        MeetingAttribute meetingAttribute = new MeetingAttribute();
        meetingAttribute.setAppToken(params.userInfo.ctoken);
        // The user id must be a numeric string, because Long.parseLong throws
        // NumberFormatException otherwise.
        meetingAttribute.setUserId(Long.parseLong(params.userInfo.nid));
        meetingAttribute.setUpProfile(params.userInfo.upProfile);
        meetingAttribute.setMobileMachinePerformanceType(params.userInfo.mobileMachinePerformanceType);
        meetingAttribute.setRoomsVideoConfLevel(params.userInfo.roomsVideoConfLevel);
        meetingAttribute.setDeviceSerial(params.userInfo.deviceSerial);
        // Surrounding whitespace is trimmed from the meeting number because it is later passed to
        // joinMeeting.
        meetingAttribute.setMeetingNumber(params.meetingOptions.cid.trim());
        meetingAttribute.setOpenCamera(params.joinMeetingOptions.openCamera);
        meetingAttribute.setSpeakerStatus(params.joinMeetingOptions.openSpeaker);
        meetingAttribute.setMuteMic(params.joinMeetingOptions.muteMic);
        meetingAttribute.setAppId(params.meetingServerOptions.appid);
        meetingAttribute.setDomain(params.meetingServerOptions.domain);
        meetingAttribute.setUserName(params.userInfo.nickname);
        //ws链接地址
        meetingAttribute.setWsUrl(params.meetingServerOptions.meetingSDKWSUrl);
        meetingAttribute.setWsToken(params.userInfo.token);
        meetingAttribute.setBeginTime(params.meetingOptions.beginTime);
        meetingAttribute.setEndTime(params.meetingOptions.endTime);
        meetingAttribute.setServerTimeStamp(params.meetingOptions.serverTimeStamp);
        // This stores the local clock minus the server stamp. For example, a local reading of
        // 1,000,500 and a server stamp of 1,000,000 give 500, and a positive value means the local
        // reading is larger.
        meetingAttribute.setLocalServerTimeStampDiff(System.currentTimeMillis()-params.meetingOptions.serverTimeStamp);
        meetingAttribute.setMeetingName(params.meetingOptions.meetingName);
        meetingAttribute.setMeetingPassword(params.meetingOptions.meetPasswd);
        meetingAttribute.setDialCode(params.meetingOptions.dialCode);
        meetingAttribute.setDialType(params.meetingOptions.dialType);
        meetingAttribute.setMeetingMode(MeetingMode.getByType(params.meetingOptions.meetingMode));
        meetingAttribute.setDisablePip(params.joinMeetingOptions.isDisablePip);
        meetingAttribute.setMirror(params.joinMeetingOptions.isMirror);
        meetingAttribute.setOpenTextTip(params.joinMeetingOptions.openTextTip);
        meetingAttribute.setOpenAudioTip(params.joinMeetingOptions.openAudioTip);
        meetingAttribute.setEffectConfig(params.joinMeetingOptions.effectConfig);

        JoinMeetingParams.MeetingUIOptions meetingUIOptions=params.meetingUIOptions;
        // The UI section is optional. Without it, language, regionCode and version stay unset and
        // are still put into the join map later as they are.
        if(meetingUIOptions!=null){
            meetingAttribute.setLanguage(meetingUIOptions.language);
            meetingAttribute.setRegionCode(params.meetingUIOptions.regionCode);
            meetingAttribute.setVersion(params.meetingUIOptions.version);
        }
        //设置key
        if (DeviceUtils.isRooms() && params.meetingRoomsOptions!=null) {
            if(DeviceUtils.isRoomsHW()){
                meetingAttribute.setRoomsAuthCode(params.meetingRoomsOptions.roomsAuthCode);
                meetingAttribute.setRoomsScreenCode(params.meetingRoomsOptions.roomsScreenCode);
            }
        }
        JoinMeetingParams.MeetingProxyOptions proxyOptions = params.meetingProxyOptions;
        // Without a proxy section, proxyEnable keeps its default, and onUserIdSelected treats only
        // the value 1 as enabled.
        if (proxyOptions != null){
            meetingAttribute.setProxyEnable(proxyOptions.proxyEnable);
            meetingAttribute.setProxy_address(proxyOptions.proxyServerAddress);
            meetingAttribute.setProxy_port(proxyOptions.proxyServerPort);
            meetingAttribute.setProxy_username(proxyOptions.proxyServerUser);
            meetingAttribute.setProxy_password(proxyOptions.proxyServerPassword);
        }
        return meetingAttribute;
    }

    private void saveRepMeetingInfo(){
        // An existing RepMeetingInfo is never overwritten. Only when none is stored does the
        // serialized DataBean from the activity intent extra "repMeetingInfo" get wrapped in a new
        // RepMeetingInfo and saved.
        if (MeetingManager.getInstance().getRepMeetingInfo() == null) {
            RepMeetingInfo.DataBean repMeetingInfo = (RepMeetingInfo.DataBean) mRootView.getActivity().getIntent().getSerializableExtra("repMeetingInfo");
            if (repMeetingInfo != null) {
                RepMeetingInfo info = new RepMeetingInfo();
                info.setData(repMeetingInfo);
                MeetingManager.getInstance().setRepMeetingInfo(info);
            }
        }
    }

    private void logAppInfo() {
        AppLogger.info(TAG, "MeetingActivity Enter: 开始进入会内页面");
        // This logs the app version, client type, brand and model once per join attempt, which
        // helps match later logs to a device.
        AppLogger.info(TAG, "Meeting init. App info --> isDebug:false"
                + ", VersionName:" + DeviceUtils.getVersionName()
                + ", VersionCode:" + DeviceUtils.getVersionCode()
                + ", AppClientType:" + DeviceUtils.getAppClientTypeData()
                + ", GitVersion:d88840537"
                + ", Build.BRAND:" + DeviceUtils.getBrand()
                + ", Build.MODEL:" + DeviceUtils.getModelName());

    }


    @Override
    public void onUserIdSelected(String s) {
        // This logging runs before any validation, so even a failed join attempt leaves an entry
        // in the log.
        logAppInfo();

        //获取当前时间作为 入会打点时间
        lastEnterTime=System.currentTimeMillis();

        try {
            // 检测网络状态
            if (!NetworkUtils2.isNetworkAvailable(mRootView.getActivity())) {
                // A missing network only shows a toast. Initialization continues anyway, and any
                // failure is reported by the SDK callback.
                ToastUtils2.show(ArmsUtils.getString(mRootView.getActivity(), R.string.meet_network_status_no));
            }

            MeetingAttribute attribute = buildMeetingAttribute(s);
            if (attribute == null) {
                mRootView.showError(ArmsUtils.getString(mRootView.getActivity(), R.string.meet_init_error));
                LogUtils.warnInfo(TAG, "会议初始化失败:attribute == null");
                return;
            }
            // The attribute is stored before the SDK is initialized, so MeetingManager keeps it
            // even when initialization fails.
            MeetingManager.getInstance().setMeetingAttribute(attribute);
            RoomsMachineGrade.initMachineGrade(attribute.getRoomsVideoConfLevel());

            Map<String, String> map = new HashMap<>();
            map.put("appId", attribute.getAppId());
            map.put("server", attribute.getDomain());
            map.put("videoHwAccelerationType", String.valueOf(getVideoHwAccelerationType()));
            map.put("maxSimulcastLayerNum", String.valueOf(getMaxSimulcastLayerNumber()));
            // audio3AEnable is "0" on 65- or 86-inch meeting boards and "1" everywhere else.
            map.put("audio3AEnable", DeviceTools.isMeetingBoard65Or86() ? "0" : "1");
            // Only the value 1 enables the proxy. Any other value, including an unset one, sends
            // "0" and no proxy details.
            if(attribute.getProxyEnable() == 1){
                map.put("proxyEnable", "1");
                map.put("proxy_address", attribute.getProxy_address());
                map.put("proxy_port", String.valueOf(attribute.getProxy_port()));
                map.put("proxy_username", attribute.getProxy_username());
                map.put("proxy_password", attribute.getProxy_password());
            } else {
                map.put("proxyEnable", "0");
            }

            // The join runs from this callback only when isSuccess is true. The calls below assume
            // attribute is already fully built.
            MeetingManager.getInstance().initSdk(application, map, new CtsiMeeting.InitializeEventHandler() {

                @Override
                public void onResult(boolean isSuccess, String message) {
                    // On failure the view shows the init error and no join is attempted.
                    if (!isSuccess) {
                        mRootView.showError(ArmsUtils.getString(mRootView.getActivity(), R.string.meet_init_error));
                        LogUtils.warnInfo(TAG, "会议初始化失败:" + message);
                        return;
                    }
                    // The order is: the hook, then the view notification, then building the join
                    // map and joining.
                    onSdkInitialized();
                    mRootView.onMeetingSDKInitSuccess();
                    HashMap<String, String> mMap = new HashMap<>();
                    mMap.put("token", attribute.getAppToken());
                    // The client type is lowercased before it is sent as the platform.
                    mMap.put("platform", DeviceUtils.getAppClientType().toLowerCase());
                    mMap.put("userId", String.valueOf(attribute.getUserId()));
                    mMap.put("wsurl", attribute.getWsUrl());
                    mMap.put("wstoken", attribute.getWsToken());

                    // 麦克风可用且入会未设置静音时打开麦克风
                    mMap.put("mic", (MeetingManager.getInstance().isMicAvailable() && !attribute.isJoinMuteMic()) ? "open" : "close");
                    // 摄像头可用且设置了开启时打开摄像头
                    mMap.put("camera", (MeetingManager.getInstance().isCameraAvailable() && attribute.isOpenCamera()) ? "open" : "close");

                    //添加多语言参数
                    mMap.put("language",attribute.getLanguage());
                    mMap.put("regionCode",attribute.getRegionCode());
                    mMap.put("version",attribute.getVersion());

                    //添加时区参数
                    mMap.put("zone", String.valueOf(TimeFormatUtils.getTimeZone()));

                    //添加机型
                    mMap.put("osModel",DeviceUtils.getModelName());

                    //dialCode，dialType 可选字段
                    HashMap<String, Object> extraParamsMap = new HashMap<>();
                    // dialCode and dialType are sent together, and only when dialCode is
                    // non-empty.
                    if (!TextUtils.isEmpty(attribute.getDialCode())) {
                        extraParamsMap.put("dialCode", attribute.getDialCode());
                        extraParamsMap.put("dialType", attribute.getDialType());
                    }
                    //会议扩展字段和是否启用预入会
                    extraParamsMap.put("extensionOption", DeviceUtils.isRoomsHW() ? 1 : 0);
                    extraParamsMap.put("preJoin", DeviceUtils.isRooms() ? 1 : 0);
                    extraParamsMap.put("deviceSerial", attribute.getDeviceSerial());
                    // 代理配置
                    if (attribute.getProxyEnable() == 1) {
                        extraParamsMap.put("proxyEnable", 1);
                        extraParamsMap.put("proxyMode", 1);
                        // Host and port are joined with a colon. For example, host "proxy" with
                        // port 8080 gives "proxy:8080".
                        extraParamsMap.put("proxyServerAddress", attribute.getProxy_address()+":"+attribute.getProxy_port());
                        extraParamsMap.put("insecureSkipVerify", 0);
                        // Proxy authentication is switched on only for a non-empty username. The
                        // password is sent only in that case.
                        if (!TextUtils.isEmpty(attribute.getProxy_username())) {
                            extraParamsMap.put("proxyAuth", 1);
                            extraParamsMap.put("proxyServerUser", attribute.getProxy_username());
                            extraParamsMap.put("proxyServerPassword", attribute.getProxy_password());
                        } else {
                            extraParamsMap.put("proxyAuth", 0);
                        }
                    } else {
                        extraParamsMap.put("proxyEnable", 0);
                    }

                    // The extra parameters are serialized to a JSON string and nested inside the
                    // otherwise string-only join map.
                    String extraParams = GsonUtils.mapToJson(extraParamsMap);
                    mMap.put("extraParams", extraParams);
                    // 日志中不输出代理密码
                    HashMap<String, Object> loggedParamsMap = new HashMap<>(extraParamsMap);
                    if (loggedParamsMap.containsKey("proxyServerPassword")) {
                        loggedParamsMap.put("proxyServerPassword", "***");
                    }
                    AppLogger.info(TAG, "extraParams:" + GsonUtils.mapToJson(loggedParamsMap));

                    // The third argument is always false here. The fourth tells the SDK whether
                    // this is a rooms device.
                    MeetingManager.getInstance().joinMeeting(attribute.getMeetingNumber()
                            , attribute.getUserName(), false, DeviceUtils.isRooms(), mMap);
                    // The stats listener is added only after a successful init and join call, and
                    // onDestroy removes it.
                    MeetingManager.getInstance().addStatsListener(MeetingPresenter.this);
                    // This runs last, so RepMeetingInfo from the intent is saved only after the
                    // join has been requested.
                    saveRepMeetingInfo();
                }
            });
        } catch (Exception e) {
            // This catches exceptions thrown before initSdk returns, such as parse errors or a
            // non-numeric user id, and reports them the same way as an SDK init failure.
            mRootView.showError(ArmsUtils.getString(mRootView.getActivity(), R.string.meet_init_error));
            LogUtils.warnInfo(TAG, "会议初始化失败:" + e.getMessage());
        }
    }

    /**
     * 获取会议详情成功
     */
    protected void onMeetingDetailSuccess() {
    }
    /**
     * This is an empty hook that receives the shared document id from getMeetingDetailEvent.
     * Subclasses can override it.
     */
    protected void onMeetingDetailData(String msg) {
    }


    @Override
    public void onAudioVideoToggled(boolean audio_reply_on, boolean video_reply_on) {
        // Both parameters are ignored. A meeting-detail request is sent only when a meeting
        // service exists; otherwise nothing happens.
        if (MeetingManager.getInstance() != null) {
            if (MeetingManager.getInstance().getMeetingService() != null) {
                MeetingManager.getInstance().getMeetingService().getMeetingDetail();
            }
        }
    }

    //收到会议详情通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMeetingDetailEvent(DocShareEvent event) {
        if (event == null) {
            return;
        }
        // A shared document triggers both hooks, with the document id passed to the second one. A
        // document that is not shared only logs its name at debug level.
        if (event.shared) {
            onMeetingDetailSuccess();
            onMeetingDetailData(event.docId);
        } else {
            LogUtils.debugInfo(TAG, event.docName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void meetTitleChangedEvent(MeetTitleChangedEvent event) {
        if (event == null) {
            return;
        }
        // A title change reuses the meeting-detail refresh. The two true flags have no effect,
        // because onAudioVideoToggled does not read them.
        onAudioVideoToggled(true, true);
    }


    /**
     * 是否使用EventBus
     */
    @Override
    public boolean useEventBus() {
        // Every sticky event is cleared each time this is called, so sticky events posted earlier
        // are not delivered to this presenter when it registers.
        EventBusManager.getInstance().removeAllStickyEvent();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
        //上报 离开会议告警数据
        long useTime= (System.currentTimeMillis()-lastEnterTime)/1000;
        BuriedPointTracker.getInstance().reportLeaveMeeting((int) useTime);

        AppLogger.info(TAG, "MeetingActivity Exit: 退出会内页面");
        // This pairs with the addStatsListener call in the join callback, so stats stop reaching a
        // destroyed view.
        MeetingManager.getInstance().removeStatsListener(this);
        RtcViewMonitor.getInstance().release();
        //当退出会议之后，通知会议已结束
        EventBusManager.getInstance().post(new MeetingStateEvent(false));
    }

    @Override
    public void onUserNetworkQuality(UserNetworkQuality[] userNetworkQuality) {
        // The method returns quietly when the view is detached or the array is null or empty.
        if (mRootView == null){
            return;
        }
        if (userNetworkQuality == null)
            return;

        if (userNetworkQuality.length == 0) {
            return;
        }

        // Each entry is handed to the view separately, in array order.
        for (int i = 0; i < userNetworkQuality.length; i++) {
            UserNetworkQuality quality = userNetworkQuality[i];
            mRootView.setNetQuality(quality);
        }
    }

}
