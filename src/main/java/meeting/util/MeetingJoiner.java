/*
 * Turns a join-meeting server response into the launch of the meeting screen. The public entry
 * points differ in how they pick camera, microphone and speaker state, the dial fields, the
 * nickname and the meeting mode. joinMeeting and joinMeetingInMode first drop the request when the
 * response is null or the waiting room is required, while joinMeetingWithOptions calls straight
 * through. Every path ends in gotoMeeting, which reads the session, the saved meeting settings,
 * the device and the proxy state and packs them into a JoinParams. It then serializes the object
 * with Gson, posts MeetingStateEvent(true) and navigates to /meeting/MeetingActivity through
 * ARouter.
 */
package meeting.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepJoinMeeting;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepMeetingInfo;
import com.vallalor.cloudmeeting.base.datastore.effect.EffectDataStore;
import com.vallalor.cloudmeeting.base.event.MeetingStateEvent;
import com.vallalor.cloudmeeting.base.networkproxy.NetworkProxySharePreferences;
import com.vallalor.cloudmeeting.base.networkproxy.NetworkProxyState;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.rooms.RoomsUtils;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import app.session.UserSession;
import app.meeting.setting.MeetingSetting;
import app.meeting.setting.MeetingSettingStore;
import pub.ydl.android.GsonUtil;

/**
 * 会议操作工具类，提供加入会议、获取代理设置等功能
 * 
 * 该类封装了会议加入的核心逻辑，包括参数构建、代理配置等
 */
public class MeetingJoiner {

    /**
     * This log tag is used only by getProxySetting; the join path logs under the literal tag
     * "ctsi" instead.
     */
    private static final String TAG = "MeetingHelper";


    /**
     * 获取网络代理设置
     * 
     * 检查当前代理状态，如果代理设置运行中则获取代理配置信息
     * 
     * @return 代理设置信息，如果未启用代理则返回null
     */
    private static NetworkProxySharePreferences.ProxySetting getProxySetting() {
        NetworkProxySharePreferences.ProxySetting proxySetting = null;
        // Proxy values are read only while the proxy state reports the setting as running, so a
        // saved but inactive proxy is treated as absent and yields null.
        if (NetworkProxyState.getInstance().isProxySettingRunning()) {
            proxySetting = NetworkProxySharePreferences.getProxySetting(AppManager.getAppManager().getApplication());
        }
        AppLogger.info(TAG, "getNetworkProxySetting proxySetting = " + proxySetting);

        return proxySetting;
    }

    /**
     * 进入会议页面（内部实现）
     * 
     * 构建会议相关的所有参数（用户信息、会议选项、UI选项、代理设置等），
     * 然后跳转到会议页面。
     * 
     * @param activity 当前Activity
     * @param cid 会议ID
     * @param meetPasswd 会议密码
     * @param repJoinMeeting 加入会议响应信息
     * @param repMeetingInfo 会议详细信息
     * @param subject 用户昵称
     * @param isOpenCamera 是否启用摄像头
     * @param isOpenMicrophone 是否启用麦克风
     * @param isOpenSpeaker 是否启用扬声器
     * @param dialCode 拨号码
     * @param dialTypeNumber 拨号类型
     * @param meetingModeNumber 会议模式
     */
    private static void gotoMeeting(final Activity activity, String cid, String meetPasswd, RepJoinMeeting repJoinMeeting, RepMeetingInfo repMeetingInfo, String subject, boolean isOpenCamera, boolean isOpenMicrophone, boolean isOpenSpeaker,String dialCode,int dialTypeNumber,int meetingModeNumber) {
        AppLogger.info("ctsi", "MeetingHelper gotoMeeting() enter");

        // The response's nid takes precedence; when it is null or empty, the logged-in user's nid
        // fills in.
        String nid=repJoinMeeting.getNid();
        if(TextUtils.isEmpty(nid)){
            nid=UserSession.getUserNid();
        }

        JoinParams joinParams = new JoinParams();
        // 填充用户信息
        Map<String, Object> userInfo = new HashMap<>();
        userInfo.put("nid", nid);
        userInfo.put("ctoken", repJoinMeeting.getCToken());
        userInfo.put("token", repJoinMeeting.getWstoken());
        userInfo.put("deviceSerial", UserSession.getLogin().getDeviceSerial());
        userInfo.put("upProfile", UserSession.getVideoProfile());
        userInfo.put("mobileMachinePerformanceType", UserSession.getMachinePerformanceType());
        userInfo.put("roomsVideoConfLevel", UserSession.getRoomsVideoConfLevel());
        // A null or empty subject falls back to the session user name, so joinMeetingWithDefaults
        // and joinMeetingWithOptions, which both pass null, always show the account name.
        userInfo.put("nickname", !TextUtils.isEmpty(subject) ? subject : UserSession.getUserName());
        joinParams.setUserInfo(userInfo);
        // Only the key set is logged, so token values stay out of this log line; meetingOptions
        // and the proxy map are logged the same way.
        AppLogger.info("ctsi", "MeetingHelper init userInfo=" + userInfo.keySet());

        // 会议参数
        Map<String, Object> meetingOptions = new HashMap<>();
        meetingOptions.put("cid", cid);
        meetingOptions.put("meetPasswd", meetPasswd);
        meetingOptions.put("meetingName", repJoinMeeting.getName());
        meetingOptions.put("beginTime", repJoinMeeting.getBeginTime());
        meetingOptions.put("endTime", repJoinMeeting.getEndTime());
        meetingOptions.put("serverTimeStamp", repJoinMeeting.getServerTimeStamp());

        // The dial fields and meetingMode are always present: joinMeeting sends "", 0 and 0,
        // joinMeetingInMode sends "", 0 and 1, and joinMeetingWithOptions sends the caller's dial
        // values with mode 0.
        meetingOptions.put("dialCode", dialCode);

        meetingOptions.put("dialType", dialTypeNumber);
        meetingOptions.put("meetingMode", meetingModeNumber);


        joinParams.setMeetingOptions(meetingOptions);
        AppLogger.info("ctsi", "MeetingHelper init meetingOptions=" + meetingOptions.keySet());


        // 加入会议参数
        Map<String, Object> joinMeetingOptions = new HashMap<>();
        // Camera and microphone flags are stored as the strings "true" or "false", while
        // openSpeaker goes in as a Boolean, so Gson writes them as JSON strings and a JSON boolean
        // respectively.
        joinMeetingOptions.put("openCamera", String.valueOf(isOpenCamera));
        // The microphone flag is inverted into a mute flag, so an isOpenMicrophone of true is sent
        // as a muteMic of "false".
        joinMeetingOptions.put("muteMic", String.valueOf(!isOpenMicrophone));
        joinMeetingOptions.put("openSpeaker", isOpenSpeaker);
        MeetingSetting meetingSetting = MeetingSettingStore.loadSetting();
        joinMeetingOptions.put("isMirror", String.valueOf(meetingSetting.isMirror()));
        joinMeetingOptions.put("isDisablePip", String.valueOf(meetingSetting.isDisablePip()));
        joinMeetingOptions.put("openTextTip", String.valueOf(meetingSetting.isShowParticipants()));
        joinMeetingOptions.put("openAudioTip", String.valueOf(meetingSetting.isShowToolbar()));
        joinMeetingOptions.put("effectConfig", EffectDataStore.generateEffectConfig(activity));
        joinParams.setJoinMeetingOptions(joinMeetingOptions);
        AppLogger.info("ctsi", "MeetingHelper init joinMeetingOptions=" + joinMeetingOptions.toString());


        // 填充媒体服务器地址
        Map<String, Object> meetingServerOptions = new HashMap<>();
        meetingServerOptions.put("domain", repJoinMeeting.getSdkUrl());
        meetingServerOptions.put("appid", repJoinMeeting.getAppId());
        meetingServerOptions.put("meetingSDKWSUrl", repJoinMeeting.getWsaddress());
        joinParams.setMeetingServerOptions(meetingServerOptions);
        AppLogger.info("ctsi", "MeetingHelper init meetingServerOptions=" + meetingServerOptions.toString());

        // UI参数
        Map<String, Object> meetingUIOptions = new HashMap<>();
        meetingUIOptions.put("language", DeviceUtils.getLanguage());
        meetingUIOptions.put("regionCode", DeviceUtils.getRegionCode());
        meetingUIOptions.put("version", DeviceUtils.getVersionName());
        joinParams.setMeetingUIOptions(meetingUIOptions);

        // Rooms设备参数
        if (DeviceUtils.isRooms()) {
            // The Rooms map is set only on Rooms devices and holds entries only on the HW variant.
            // Other Rooms devices send an empty map, and on non-Rooms devices the field stays
            // null.
            Map<String, Object> meetingRoomsOptions = new HashMap<>();
            if(DeviceUtils.isRoomsHW()){
                meetingRoomsOptions.put("roomsAuthCode", meetingSetting.getBackgroundPath());
                meetingRoomsOptions.put("roomsScreenCode", RoomsUtils.getRoomsScreenCode());
            }
            joinParams.setMeetingRoomsOptions(meetingRoomsOptions);
            AppLogger.info("ctsi", "MeetingHelper init meetingRoomsOptions=" + meetingRoomsOptions.toString());
        }
        // 填充代理相关参数
        Map<String, Object> meetingProxyOptions = new HashMap<>();

        NetworkProxySharePreferences.ProxySetting proxySetting = getProxySetting();
        if (proxySetting != null) {
            // proxyEnable is numeric, 1 or 0, not a boolean; when it is 1, the host, port,
            // username and password of the active setting follow it.
            meetingProxyOptions.put("proxyEnable", 1);
            meetingProxyOptions.put("proxyServerAddress", proxySetting.host);
            meetingProxyOptions.put("proxyServerPort", proxySetting.port);
            meetingProxyOptions.put("proxyServerUser", proxySetting.username);
            meetingProxyOptions.put("proxyServerPassword", proxySetting.password);
        } else {
            meetingProxyOptions.put("proxyEnable", 0);
        }
        joinParams.setMeetingProxyOptions(meetingProxyOptions);
        AppLogger.info("ctsi", "MeetingHelper init meetingProxyOptions=" + meetingProxyOptions.keySet());

        String meetingParams = GsonUtil.gson2String(joinParams);
        AppLogger.info("ctsi", "MeetingHelper params length:" + meetingParams.length());

        // The meeting-state event is posted before navigation is requested, so subscribers see it
        // before the meeting screen is asked to open.
        EventBusManager.getInstance().post(new MeetingStateEvent(true));


        // The JSON travels under the meetingParams extra; a null repMeetingInfo sends a null
        // serializable instead of calling getData().
        ARouter.getInstance().build("/meeting/MeetingActivity")
                .withString("meetingParams", meetingParams)
                .withSerializable("repMeetingInfo", repMeetingInfo == null ? null : repMeetingInfo.getData())
                .navigation();
    }

    /**
     * 使用设置中的摄像头、麦克风默认值加入会议
     *
     * @param activity 当前Activity
     * @param cid 会议ID
     * @param meetPasswd 会议密码
     * @param repJoinMeeting 加入会议响应信息
     */
    public static void joinMeetingWithDefaults(final FragmentActivity activity, String cid, String meetPasswd, RepJoinMeeting repJoinMeeting) {
        // Camera and microphone come from the saved settings; subject and meeting info are passed
        // as null, so the nickname falls back to the session user name.
        MeetingSetting meetingSetting = MeetingSettingStore.loadSetting();
        MeetingJoiner.joinMeeting(activity, cid, meetPasswd, repJoinMeeting,
                meetingSetting.isOpenCamera(),
                meetingSetting.isOpenMicrophone(),null, null);
    }

    /**
     * Joins with each device state given as an int code, plus the caller's dial code and dial
     * type, in meeting mode 0. It calls gotoMeeting directly and skips the null and waiting-room
     * checks that joinMeeting makes, so repJoinMeeting and cid must be non-null.
     */
    public static void joinMeetingWithOptions(FragmentActivity activity,
                                              String cid,
                                              String meetPasswd,
                                              RepJoinMeeting repJoinMeeting,
                                              String dialCode,
                                              int dialTypeNumber,
                                              int openMicInt,
                                              int openCameraRaw,
                                              int isOpenSpeakerInt) {


        // For example, an openCameraRaw of 0 takes the saved camera setting, 1 turns the camera on
        // and 2 turns it off. For the speaker, 0 and 1 both turn it on and 2 turns it off, so
        // speaker code 0 does not follow the settings.
        MeetingSetting meetingSetting = MeetingSettingStore.loadSetting();

        //摄像头 0-跟随设置 1-开 其他-关
        boolean isOpenCamera = (openCameraRaw == 0) ? meetingSetting.isOpenCamera() : openCameraRaw==1;

        //麦克风 0-跟随设置 1-开 其他-关
        boolean isOpenMicrophone = (openMicInt == 0) ? meetingSetting.isOpenMicrophone() : openMicInt==1;

        //扬声器 0、1-开 其他-关
        boolean isOpenSpeaker = isOpenSpeakerInt == 0 || isOpenSpeakerInt == 1;


        // Spaces are stripped from cid before use, so "123 456 789" becomes "123456789"; subject
        // and meeting info are passed as null.
        MeetingJoiner.gotoMeeting(activity,
                cid.replaceAll(" ",""),
                meetPasswd,
                repJoinMeeting,
                null,
                null,
                isOpenCamera, isOpenMicrophone, isOpenSpeaker,dialCode,dialTypeNumber,0);
    }

    /**
     * 加入会议（主入口方法）
     * 
     * 调用gotoMeeting构建完整参数并跳转到会议页面
     * 
     * @param activity 当前Activity
     * @param cid 会议ID
     * @param meetPasswd 会议密码
     * @param repJoinMeeting 加入会议响应信息
     * @param isOpenCamera 是否启用摄像头
     * @param isOpenMicrophone 是否启用麦克风
     * @param subject 用户昵称
     * @param repMeetingInfo 会议详细信息
     */
    public static void joinMeeting(final FragmentActivity activity, String cid, String meetPasswd, RepJoinMeeting repJoinMeeting, boolean isOpenCamera, boolean isOpenMicrophone, String subject, RepMeetingInfo repMeetingInfo) {
        // A null response ends the join with only a log line: nothing is posted and no screen
        // opens.
        if (repJoinMeeting == null) {
            AppLogger.info("ctsi", "MeetingHelper joinMeeting end : repJoinMeeting==null");
            return;
        }
        //需要进入等候室时不进入会议
        if (repJoinMeeting.needGotoWaitingRoom()) {
            // When the response requires the waiting room, the method stops before posting the
            // meeting-state event or navigating, and the waiting room itself is not opened here.
            AppLogger.info("ctsi", "MeetingHelper joinMeeting end : needGotoWaitingRoom！！");
            return;
        }
        // The speaker is always on, the dial code is empty with dial type 0, and the meeting mode
        // is 0.
        MeetingJoiner.gotoMeeting(activity, cid.replaceAll(" ", ""), meetPasswd, repJoinMeeting, repMeetingInfo, subject,isOpenCamera, isOpenMicrophone, true,"",0,0);
    }

    /**
     * Makes the same checks and passes the same parameters as joinMeeting, except that meetingMode
     * is sent as 1.
     */
    public static void joinMeetingInMode(final FragmentActivity activity, String cid, String meetPasswd, RepJoinMeeting repJoinMeeting, boolean isOpenCamera, boolean isOpenMicrophone, String subject, RepMeetingInfo repMeetingInfo) {
        if (repJoinMeeting == null) {
            AppLogger.info("ctsi", "MeetingHelper joinMeeting end : repJoinMeeting==null");
            return;
        }
        //需要进入等候室时不进入会议
        if (repJoinMeeting.needGotoWaitingRoom()) {
            AppLogger.info("ctsi", "MeetingHelper joinMeeting end : needGotoWaitingRoom！！");
            return;
        }
        MeetingJoiner.gotoMeeting(activity, cid.replaceAll(" ", ""), meetPasswd, repJoinMeeting, repMeetingInfo, subject,isOpenCamera, isOpenMicrophone, true,"",0,1);
    }

}
