// Stand-in for the native half of video.pano.meet.impl.PanoMeetingImpl in the RTC engine library (libpanomeet).
package video.pano.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import video.pano.meet.api.Constants;
import video.pano.meet.api.PanoMeeting;
import video.pano.meet.api.PanoMeeting.UserInfo;
import video.pano.meet.api.PanoMeetingStatsObserver;
import video.pano.meet.impl.InitParamsImpl;
import video.pano.meet.impl.JoinParamsImpl;
import video.pano.meet.impl.PanoMeetingCallback;
import video.pano.rtc.impl.RtcAndroidConfig;

/** Stand-in for the native half of video.pano.meet.impl.PanoMeetingImpl in the RTC engine library (libpanomeet). */
public final class MeetingJni {
    public static final String SDK_VERSION = "stand-in-1.0";
    /** What sendFeedback stored, newest last. */
    public static final List<String> feedback = new ArrayList<>();
    static int sNetworkType = -1;
    static String sAndroidInfo = "";

    public static long createMeetEngine(Context context, RtcAndroidConfig androidConfig) { return PanoEngine.create(context, androidConfig); }
    public static void destroyMeetEngine(long nativeHandle) { PanoEngine.destroy(nativeHandle); }

    /** An app id and a server are needed to reach the meeting service. */
    public static int initMeetEngine(long nativeHandle, InitParamsImpl initParams) {
        if (initParams.getAppID() == null || initParams.getAppID().isEmpty()) return PanoEngine.INVALID_ARGS;
        PanoEngine.get(nativeHandle).initParams = initParams;
        return PanoEngine.OK;
    }

    public static int updateAndroidConfig(long nativeHandle, RtcAndroidConfig rtcConfig) { PanoEngine.get(nativeHandle).config = rtcConfig; return 0; }
    public static int setBoolOption(long nativeHandle, int option, boolean enabled) { PanoEngine.get(nativeHandle).options.put(option, enabled); return 0; }
    public static int setIntOption(long nativeHandle, int option, int intValue) { PanoEngine.get(nativeHandle).options.put(option, intValue); return 0; }
    public static int setStringOption(long nativeHandle, int option, String stringValue) { PanoEngine.get(nativeHandle).options.put(option, stringValue); return 0; }

    /** A meeting property is stored and reported back as changed to every user. */
    public static int setProperty(long nativeHandle, String key, byte[] value) {
        PanoEngine e = PanoEngine.get(nativeHandle);
        if (!e.isJoined()) return PanoEngine.INVALID_STATE;
        e.properties.put(key, value);
        PanoMeetingCallback cb = e.meetingCallback;
        if (cb != null) PanoEngine.post(() -> cb.onMeetingPropertyResult(key, PanoEngine.OK));
        return 0;
    }

    public static int joinMeeting(long nativeHandle, JoinParamsImpl joinParams) { return PanoEngine.get(nativeHandle).join(joinParams); }
    public static int leaveMeeting(long nativeHandle) { return PanoEngine.get(nativeHandle).leave(); }

    /** Only a joined user can close the meeting for everyone. */
    public static int closeMeeting(long nativeHandle) {
        PanoEngine e = PanoEngine.get(nativeHandle);
        if (!e.isJoined()) return PanoEngine.INVALID_STATE;
        PanoMeetingCallback cb = e.meetingCallback;
        e.resetMedia();
        e.users.clear();
        e.state = PanoMeeting.State.Closed;
        if (cb != null) PanoEngine.post(() -> cb.onMeetingCloseResult(PanoEngine.OK));
        return 0;
    }

    public static int lockMeeting(long nativeHandle) { return lock(nativeHandle, true); }
    public static int unlockMeeting(long nativeHandle) { return lock(nativeHandle, false); }

    private static int lock(long nativeHandle, boolean lock) {
        PanoEngine e = PanoEngine.get(nativeHandle);
        if (!e.isJoined()) return PanoEngine.INVALID_STATE;
        e.locked = lock;
        PanoMeetingCallback cb = e.meetingCallback;
        if (cb != null) PanoEngine.post(() -> { if (lock) cb.onMeetingLockResult(0); else cb.onMeetingUnlockResult(0); });
        return 0;
    }

    public static int updateUserName(long nativeHandle, String userName) { return updateLocal(nativeHandle, userName, null); }
    public static int updateUserData(long nativeHandle, String userData) { return updateLocal(nativeHandle, null, userData); }

    private static int updateLocal(long nativeHandle, String name, String data) {
        PanoEngine e = PanoEngine.get(nativeHandle);
        UserInfo u = e.users.get(e.localUserId);
        if (u == null) return PanoEngine.INVALID_STATE;
        if (name != null) u.userName = name;
        if (data != null) u.userData = data;
        e.userChanged(Constants.ActionType.Update, u);
        return 0;
    }

    public static UserInfo getUser(long nativeHandle, long userId) { return PanoEngine.get(nativeHandle).users.get(userId); }
    public static int getUserCount(long nativeHandle) { return PanoEngine.get(nativeHandle).users.size(); }
    public static UserInfo[] getUserList(long nativeHandle) { return PanoEngine.get(nativeHandle).users.values().toArray(new UserInfo[0]); }
    public static int getMeetingState(long nativeHandle) { return PanoEngine.get(nativeHandle).state.getValue(); }

    public static int getMediaServerState(long nativeHandle) {
        return (PanoEngine.get(nativeHandle).isJoined() ? Constants.MediaServerState.Open : Constants.MediaServerState.Idle).getValue();
    }

    public static int setMeetingStatsObserver(long nativeHandle, PanoMeetingStatsObserver statsObserver) { PanoEngine.get(nativeHandle).statsObserver = statsObserver; return 0; }
    public static void initMeetSdk() { }
    public static void updateNetworkType(int netType) { sNetworkType = netType; }
    public static void notifyNetworkChanged(long nativeHandle, int networkType) { PanoEngine.get(nativeHandle).networkType = networkType; }
    public static int setCallback(long nativeHandle, PanoMeetingCallback panoMeetCallback) { PanoEngine.get(nativeHandle).meetingCallback = panoMeetCallback; return 0; }

    /** A user other than oneself, present in the meeting, is removed. */
    public static int expelUser(long nativeHandle, long userId) {
        PanoEngine e = PanoEngine.get(nativeHandle);
        int result = userId == e.localUserId || !e.users.containsKey(userId) ? PanoEngine.NOT_FOUND : PanoEngine.OK;
        if (result == PanoEngine.OK) e.remoteUserLeave(userId);
        PanoMeetingCallback cb = e.meetingCallback;
        if (cb != null) PanoEngine.post(() -> cb.onMeetingUserExpelResult(userId, result));
        return 0;
    }

    /** Rated from the processor count: 8 or more cores Excellent, 4 or more Good, fewer Poor. */
    public static int queryDeviceRating(long nativeHandle) {
        int cores = Runtime.getRuntime().availableProcessors();
        return (cores >= 8 ? Constants.DeviceRating.Excellent : cores >= 4 ? Constants.DeviceRating.Good : Constants.DeviceRating.Poor).getValue();
    }

    public static int sendFeedback(long nativeHandle, int type, String productId, String issues, String pano_id, String pano_voc_id, boolean post_log) {
        feedback.add(type + "|" + productId + "|" + issues + "|" + pano_id + "|" + pano_voc_id + "|" + post_log);
        return 0;
    }

    public static void setPanoCoursePageFactory(long nativeHandle, Object factory) { PanoEngine.get(nativeHandle).coursePageFactory = factory; }
    public static void setAndroidInfo(String os_version, String model, String manufacturer, String board) { sAndroidInfo = os_version + "/" + model + "/" + manufacturer + "/" + board; }
    public static String nativeGetSdkVersion() { return SDK_VERSION; }
}
