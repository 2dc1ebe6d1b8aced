package video.pano.meet.api;

import android.content.Context;

import java.util.List;

import video.pano.meet.impl.PanoMeetingImpl;
import video.pano.rtc.base.util.SystemPermissionUtils;

/**
 * The RTC (real-time communication) APIs.
 *
 * PanoMeeting is the main entrance to the RTC Services which provides to a number of apps
 * that require real-time communication and collaboration capabilities.
 * This includes creation and destruction, initialization of resources,
 * the conference process, conference control, audio, video, sharing,
 * messaging, etc.
 *
 * <pre>
 * An example flowchart of APIs order to start and finish conference.
 *
 *  -------------------------------------------------
 *  | PanoMeeting.create() </b>| the only way to create PanoMeeting instance
 *  -------------------------------------------------
 *                        ｜
 *                        ｜
 *  -----------------------------------------
 *  | PanoMeeting.init()  |
 *  ------------------------------
 *                        ｜
 *                        ｜
 *  -----------------------------------------
 *  | PanoMeeting.setCallback()</b> | must be called before join()
 *  ----------------------------------------
 *                        ｜
 *                        ｜
 *  -----------------------------------------------
 *  | PanoMeeting.join() </b>| similar to open(), pass mid
 *  ------------------------------------------------
 *                        ｜
 *                        ｜
 *  -----------------------------------------------
 *  | WAITING FOR onMeetingStateChanged </b> | must be "Open"
 *  ------------------------------------------------
 *
 *          ＼├──────────────────────
 *                                                                                            │
 *          │                                        ┌────┐
 *          ▼                                     ｜  Active   │
 *  -------------------                     ｜  Meeting  │
 *  |      Audio      |                     └────┘
 *  -------------------                                 ▲
 *  | getAudioService() |-- ------------------------    │
 *  | Control microphone ｜                                       │
 *  | 控制麦克风         | Created when meeting opened. ｜
 *  | Control speaker    ｜ Destroyed when meeting closed.｜
 *  | 扬声器设置         ｜ 随会议创建而创建， 随会议消失而消失 ｜

 *  -------------------
 *               |
 *               ｜
 *  -------------|---------
 *  | Video      V           ｜
 *  | createStream() <b>| create stream,
 *               |   set capture info
 *              ｜
 *  | setLocalVideoRender()<b> | before start or subscript
 *              ｜
 *  | start() </b> | publish stream
 *  -----------------------
 *              |  subscribe
 *              ｜   unsubscribe
 *  | onUserVideoStateChanged | when user publish or unpublish stream
 *              ｜
 *  | setRemoteVideoRender() <b> | create render to display
 *  -----------------------
 * </pre>
 */
public abstract class PanoMeeting {

    /**
     * These flags are distinct powers of two, so several can be combined in UserAction.actionFlag
     * with bitwise OR and tested with &. For example, a name change plus an audio state change
     * gives 1 | 4 = 5.
     */
    public static int kActionFlagUserName = 1;
    public static int kActionFlagUserData = 2;
    public static int kActionFlagAudioState = 4;
    public static int kActionFlagVideoState = 8;
    /**
     * This is the highest flag (1<<4). If all five flags are set, actionFlag is 31.
     */
    public static int kActionFlagSharingState = 16;

    /**
     * Creates a PanoMeeting object, initializes it and returns it.
     *
     * @param context
     * @param params the params of SDK parameters.
     *             See params for details
     * @param callback
     * @return PanoMeeting instance, or null if the context is null, the native libraries
     *         can't be loaded or the initialization failed.
     * @throws Exception if can't load or if loaded library not match SDK.
     */
    public static PanoMeeting create(Context context, InitParams params, Callback callback) throws Exception {
        // The short-circuit skips loading the native libraries when context is null. Both that
        // case and a false result from initNativeLibs return null instead of throwing, so callers
        // must null-check the result.
        if (context == null || !PanoMeetingImpl.initNativeLibs()) {
            return null;
        }
        // The same params object is passed both to the constructor and to initialize below.
        PanoMeetingImpl impl = new PanoMeetingImpl(context, params);
        // The callback is registered before initialize runs, so it is already in place for
        // anything initialize reports.
        impl.setCallback(callback);
        // Any result other than OK returns null, and the actual QResult code is not passed back to
        // the caller.
        if (impl.initialize(params) != Constants.QResult.OK) {
            return null;
        }
        // The instance returned here has already been through initialize with the same params.
        return impl;
    }

    /**
     * Checks the system permissions, which may not be granted by default.
     *
     * You need to manually request permission from user, such as use com.hjq:xxpermissions.
     * You can choose empower it or not according to your business.
     * For example, the requirement of camera permission can be ignored
     * if your application open pure voice conference.
     *
     * Example:
     *
     *     {@code
     *      XXPermissions.with(this)
     *      // 申请多个权限
     *      .permission(PanoMeeting.checkPermission(this))
     *      .request(new OnPermissionCallback() {
     *
     *         @Override
     *         public void onGranted(List<String> permissions, boolean allGranted) {
     *             if (!allGranted) {
     *                 return;
     *             }
     *             // 初始化 RTC
     *             initRtc();
     *         }
     *     });
     *     }
     *
     * @param context
     * @return The system permissions which not granted.
     */
    public static List<String> checkPermission(Context context) {
        return SystemPermissionUtils.checkPermission(context);
    }

    /**
     * The SDK options for init.
     */
    public final static class InitParams {
        /**
         * The audio Acoustic Echo echoCancel(AEC) type.
         *
         * Voice communicating scenarios, recommend AUTO
         * Music or other scenarios, recommend OFF and not VoiceProcessingEffect
         */
        public Constants.AudioAecType audioAecType = Constants.AudioAecType.Default;

        /**
         * Video hardware acceleration mode.
         *
         * WARNING: Hardware acceleration instability issues depending on brand model!
         */
        public Constants.VideoHwAccelerationType videoHwAcceleration = Constants.VideoHwAccelerationType.None;

        /**
         * Forced initialization of hardware accelerated type.
         * If set to None, SDK will not forced initialization, note that
         * some manufactures can't be detected in case of hardware acceleration capability.
         *
         * WARNING: Abnormal initialization of hardware type will lead to video failure.
         */
        public Constants.ForceEnableVideoHwType forceEnableVideoHwType = Constants.ForceEnableVideoHwType.None;

        /**
         * The reported audioScenario type for remote.
         */
        public int audioScenario = 0;

        /**
         * The enable externel texture model mode.
         *
         * WARNING: If you want to use the interface of setExternalProcessor.
         * This should be set to true before initialize(). If you don't use it, default is true.
         */
        public boolean videoEnableTexture = true;

        /**
         * The server address.
         */
        public String server;

        /**
         * The App ID of your company is the identifier when connecting to the server.
         */
        public String appId;

        /**
         * The proxy info for network proxy settings.
         */
        public ProxyInfo proxyInfo;
    }

    /**
     * The proxy info for network proxy settings.
     */
    public static final class ProxyInfo {
        /**
         * The proxy type.
         */
        public String type;

        /**
         * The address of proxy server.
         */
        public String address;

        /**
         * The port of proxy server.
         */
        public int port = 0;

        /**
         * The username of connect to proxy. It can be null. If use NTLM authorization, please set
         * the username in this form: domain\\user.
         */
        public String username;

        /**
         * The password of connect to proxy. It can be null.
         */
        public String password;
    }

    /**
     * The join params for join a meeting.
     */
    public static class JoinParams {
        /**
         * The meetingId helps to identify different meeting session.
         */
        public String meetingId;

        /**
         * The userId should be unique in meeting. Default 0.
         */
        public long userId = 0;

        /**
         * The userName of the user.
         * You can use UTF8 encoding to support chinese or other language.
         * UserName can be updated using PanoMeeting#updateUserName(String).
         * Default null
         */
        public String userName;

        /**
         * The attendeeId should be unique in meeting.
         * Default -1.
         */
        public int attendeeId = -1;

        /**
         * The userData is a optional string.
         * User can use this field customize his user data.
         * It is automatically shared with all user after joining a meeting.
         * userData can be updated using PanoMeeting#updateUserData(String).
         * Default null
         */
        public String userData;

        /**
         * The meetingData is a optional string.
         * User can use this field customize his meeting data.
         */
        public String meetingData;

        /**
         * The app token for the connection.
         * Default null
         */
        public String appToken;

        /**
         * The subscribeAudio administrative identifier.
         * if subscribeAudioAll = true, join a meeting will automatically subscribe all its audio data
         * if subscribeAudioAll = false, join a meeting will not subscribe all its audio data
         * It's ok to do it later by yourself in case of this identifier is false.
         * Default true
         */
        public boolean subscribeAudioAll = true;
    }

    /**
     * If something unexpected or unsatisfied happened, you can submit a feedback
     * to the PANO technical support team.
     */
    public final static class FeedbackInfo {
        /**
         * Feedback type, which iss helpful for PANO technical
         * support team to address the issue more effectively.
         */
        public Constants.FeedbackType type;

        /**
         * Email address or others contact info you provided so
         * that the PANO technical support team can contact you.
         */
        public String contact;

        /**
         * The feedback detailed information includes but not limited to.
         * 1) Conference scenario description. E.g., during entering a
         * conference or webinar; during conference.
         * 2) Expected result. E.g., the screen should not be a black one.
         * 3) Actual result. E.g., the screen is in black color.
         */
        public String description;

        /**
         * The product line name. E.g.,
         * conference; E-learning; live webcasting.
         */
        public String productName;

        /**
         * If upload the log information, which is
         * helpful for PANO developers to debug.
         */
        public boolean uploadLogs;

        /**
         * Extra information.
         */
        public String extraInfo;
    }

    /**
     * Enables the SDK to take notice of the status of the SDK. The Callback class should
     * be implemented in the app.
     *
     * In most cases, default implementation is enough.
     */
    public interface Callback {
        /**
         * Every callback has an empty default body, so an app overrides only the events it cares
         * about.
         */
        default void onMeetingUserChanged(UserAction[] actions) {
        }

        /**
         * The array holds user ids of the current active speakers.
         */
        default void onActiveSpeakerListChanged(long[] userIds) {
            // user id
        }

        /**
         * errCode accompanies the new state. Per the State docs, a join that returned OK is
         * normally followed by Open, and otherwise by Error.
         */
        default void onMeetingStateChanged(State state, Constants.QResult errCode) {
        }

        // meeting
        default void onMeetingLockResult(Constants.QResult result) {
        }

        /**
         * This reports the outcome of unlock().
         */
        default void onMeetingUnlockResult(Constants.QResult result) {
        }

        default void onMeetingCountdown(int countdown, int cancelable) {
        }

        /**
         * This reports the outcome of expelUser for the given userId.
         */
        default void onMeetingUserExpelResult(long userId, Constants.QResult result) {
            // the result of operator
        }

        /**
         * This reports the outcome of close().
         */
        default void onMeetingCloseResult(Constants.QResult result) {
        }

        default void onMeetingPropertyResult(String type, Constants.QResult result) {
        }

        // custom session
        default void onCustomSessionCreated(String sessionId) {
        }

        /**
         * reason carries the QResult explaining why the custom session identified by sessionId was
         * closed.
         */
        default void onCustomSessionClosed(String sessionId, Constants.QResult reason) {
        }

        // meeting properties
        default void onMeetingPropertyChanged(PanoCustomSession.PropertyAction[] actions) {
        }

        // media server
        default void onMediaServerStateChanged(Constants.MediaServerState state, Constants.QResult reason) {
        }
    }

    /**
     * The meeting user info.
     */
    public static class UserInfo {
        /**
         * The user id.
         */
        public long userId = 0;

        /**
         * The user name.
         */
        public String userName = "";

        /**
         * The join time.
         */
        public String joinTime = "";

        /**
         * A opaque string given by the developer. You can put information that you like.
         */
        public String userData = "";

        /**
         * The user audio state.
         */
        public Constants.MediaState audioState = Constants.MediaState.Stop;

        /**
         * The user video state.
         */
        public Constants.MediaState videoState = Constants.MediaState.Stop;

        /**
         * The user sharing state.
         */
        public Constants.MediaState sharingState = Constants.MediaState.Stop;
    }

    /**
     * A user's action.
     */
    public static class UserAction {
        /**
         * The action type.
         */
        public Constants.ActionType actionType;

        /**
         * The user info.
         */
        public UserInfo userInfo;

        /**
         * The field of the action. The bit flag combination may contain the following values.
         *
         * kActionFlagUserName     (1<<0)
         * kActionFlagUserData     (1<<1)
         * kActionFlagAudioState   (1<<2)
         * kActionFlagVideoState   (1<<3)
         * kActionFlagSharingState (1<<4)
         */
        public int actionFlag = 0;
    }

    /**
     * The state of meet client.
     */
    public enum State {
        /**
         * The default state.
         */
        Idle(0),

        /**
         * The meet client is connecting to server.
         */
        Connecting(1),

        /**
         * The connection has been built, and the meet client can transmit media data.
         * Generally, onMeetingStateChanged(Open) will be returned by SDK
         * if join operation returns QResult.OK.
         * Otherwise, onMeetingStateChanged(Error) will be returned.
         */
        Open(2),

        /**
         * the meet client has been locked.
         */
        Locked(3),

        /**
         * the meet client has been unlocked.
         */
        Unlocked(4),

        /**
         * SDK is reconnecting and can't transmit media data.
         */
        Reconnecting(5),
        /**
         * The numeric values run contiguously from 0 to 8 and are what getValue returns.
         * Renumbering a constant changes what getValue reports for it.
         */
        Reconnected(6),
        Error(7),
        Closed(8);

        /**
         * The value is stored explicitly, so it does not depend on ordinal(). The two happen to
         * match here, but reordering the constants would change ordinal() and leave getValue
         * unchanged.
         */
        private final int value;

        State(int value) {
            this.value = value;
        }

        /**
         * This returns the explicit number assigned to the constant, not its ordinal.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * General APIs
     */

    /**
     * Gets the native handle of the object.
     * @return the native handle
     */
    public abstract long getNativeHandle();

    /**
     * Destroys the object.
     */
    public abstract void destroy();

    /**
     * Sets SDK general Callback for SDK to pass events to the app in real-time.
     * @param {object} callback
     * @return
     */
    public abstract Constants.QResult setCallback(Callback callback);

    /**
     * Initialization of the SDK.
     *
     * @param params The SDK options used for init.
     *
     * @return Whether initialization is successful.
     */
    public abstract Constants.QResult init(InitParams params);

    /**
     * Join a meeting.
     *
     * If you want to join another meeting, you should leave before.
     * In multiple threads, it's a best practice to make sure this API is called under the protection of lock in case of the possibility of multiple threads calling this API at the same time.
     *
     * @param params See data structure.
     *
     * @return Returns the join operation result.
     *
     * If it succeed in joining, a QResult.OK will be returned.
     * If something else go wrong, the QResult will tell what happened in the subsequent onMeetingStateChanged callback.
     *
     * @see #leave()
     */
    public abstract Constants.QResult join(JoinParams params);

    /**
     * Leaves a meeting.
     *
     * @return QResult.OK: success
     *         QResult.Failed: failed
     */
    public abstract Constants.QResult leave();

    /**
     * Closes a meeting.
     *
     * @return QResult.OK: success
     *         QResult.Failed: failed
     */
    public abstract Constants.QResult close();

    /**
     * Locks a meeting.
     *
     * @return QResult.OK: success
     *         QResult.Failed: failed
     */
    public abstract Constants.QResult lock();

    /**
     * Unlocks a meeting.
     *
     * @return QResult.OK: success
     *         QResult.Failed: failed
     */
    public abstract Constants.QResult unlock();

    /**
     * Expels a user from a meeting.
     *
     * @param userId The user id of the user to expel.
     *
     * @return QResult.OK: success
     *         QResult.Failed: failed
     */
    public abstract Constants.QResult expelUser(long userId);

    /**
     * Updates user name.
     *
     * @param userName
     * @return QResult.OK: success
     *         QResult.Failed: failed
     */
    public abstract Constants.QResult updateUserName(String userName);

    /**
     * Updates user data.
     *
     * @param userData
     * @return QResult.OK: success
     *         QResult.Failed: failed
     */
    public abstract Constants.QResult updateUserData(String userData);

    /**
     * Sets the user defined properties.
     *
     * @param key
     * @param value
     * @return QResult.OK: success
     *         QResult.Failed: failed
     */
    public abstract Constants.QResult setProperty(String key, byte[] value);

    /**
     * Gets the meeting state.
     *
     * @return {state}
     */
    public abstract State getMeetingState();

    /**
     * Gets user informations by user id. Only valid after a meeting is opened.
     *
     * @param userId
     * @return Meeting user information. If not found, return null.
     */
    public abstract UserInfo getUser(long userId);

    /**
     * Gets the count of users in a meeting. Only valid after a meeting is opened.
     *
     * @return user count
     */
    public abstract int getUserCount();

    /**
     * Gets the list of users in a meeting. Only valid after a meeting is opened.
     *
     * @return The array of members.
     */
    public abstract UserInfo[] getUserList();

    /**
     * Gets the SDK version.
     *
     * @return SDK version
     */
    public abstract String getSdkVersion();

    /**
     * Queries the device rating.
     *
     * @return {DeviceRating} The device rating.
     */
    public abstract Constants.DeviceRating queryDeviceRating();

    /**
     * Gets the PanoAudio object.
     *
     * @return The PanoAudio object.
     */
    public abstract PanoAudio getAudioService();

    /**
     * Gets the PanoVideo object.
     *
     * @return The PanoVideo object.
     */
    public abstract PanoVideo getVideoService();

    /**
     * Gets the PanoRole object.
     *
     * @return The PanoRole object.
     */
    public abstract PanoRole getRoleService();

    /**
     * Gets the PanoSharing object.
     *
     * @return The PanoSharing object.
     */
    public abstract PanoSharing getSharingService();

    /**
     * Gets the PanoMessage object.
     *
     * @return The PanoMessage object.
     */
    public abstract PanoMessage getMessageService();

    /**
     * Gets the PanoWhiteboard object.
     *
     * @return The PanoWhiteboard object.
     */
    public abstract PanoWhiteboard getWhiteboardService();

    /**
     * Gets the PanoRemoteController object.
     *
     * @return The PanoRemoteController object.
     */
    public abstract PanoRemoteController getRemoteControllerService();

    /**
     * Gets the PanoGroup object.
     *
     * @return The PanoGroup object.
     */
    public abstract PanoGroup getGroupService();

    /**
     * Gets the PanoAnnotationManager object.
     *
     * @return The PanoAnnotationManager object.
     */
    public abstract PanoAnnotationManager getAnnotationService();

    /**
     * Gets the PanoNetwork object.
     *
     * @return The PanoNetwork object.
     */
    public abstract PanoNetwork getNetworkService();

    /**
     * Gets the PanoRender object.
     *
     * @return The PanoRender object.
     */
    public abstract PanoRender getRenderService();

    /**
     * Sets the meeting stats observer.
     *
     * @param observer
     * @return
     */
    public abstract Constants.QResult setMeetingStatsObserver(PanoMeetingStatsObserver observer);

    /**
     * Sends user a feedback.
     *
     * @param info
     * @return
     */
    public abstract Constants.QResult sendFeedback(FeedbackInfo info);

    /**
     * Gets PanoCustomSession object by custom session id.
     *
     * @param sessionId
     * @return PanoCustomSession object
     */
    public abstract PanoCustomSession getCustomSession(String sessionId);

    /**
     * Gets the media server state.
     *
     * @return
     *
     */
    public abstract Constants.MediaServerState getMediaServerState();

    /**
     * Sets the option of PanoMeeting.
     *
     * @param type the option type
     * @param value the option value
     *
     * @return QResult.OK: success
     *     QResult.Failed: failed
     */
    public abstract Constants.QResult setOption(Constants.PanoOptionType type, Object value);

}
