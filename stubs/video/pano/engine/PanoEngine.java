// Stand-in for the Pano RTC engine (the native library libpanomeet).
package video.pano.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import video.pano.meet.api.Constants;
import video.pano.meet.api.IVideoRender;
import video.pano.meet.api.PanoMeeting;
import video.pano.meet.api.PanoMeetingStatsObserver;
import video.pano.meet.api.RtcAudioIndicator;
import video.pano.meet.impl.CustomSessionCallback;
import video.pano.meet.impl.InitParamsImpl;
import video.pano.meet.impl.JoinParamsImpl;
import video.pano.meet.impl.PanoMeetingCallback;
import video.pano.meet.impl.PanoMessageCallback;
import video.pano.meet.impl.PanoRoleCallback;
import video.pano.meet.impl.audio.PanoAudioCallback;
import video.pano.meet.impl.sharing.PanoSharingCallback;
import video.pano.meet.impl.video.PanoVideoCallback;
import video.pano.rtc.impl.RtcAndroidConfig;

/**
 * Stand-in for the Pano RTC engine (the native library libpanomeet). One engine per handle keeps
 * the meeting's state (joined or not, the local user, the users a run adds, their audio, video and
 * share state, messages, roles) and fires the callbacks the Java layer registered, on the main
 * thread, when that state changes. There is no media server: a run adds remote users and their
 * media through the {@code remote*} methods.
 */
public final class PanoEngine {
    public static final int OK = 0, INVALID_ARGS = -3, INVALID_STATE = -4, NOT_FOUND = -8, NOT_INITIALIZED = -11;

    private static final Map<Long, PanoEngine> ENGINES = new HashMap<>();
    private static long sNextHandle = 0x1000;
    private static boolean sLibraryLoaded;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Stands in for System.loadLibrary: the engine library is this class. */
    public static void loadLibrary(String name) {
        if (!"panomeet".equals(name)) throw new UnsatisfiedLinkError("no " + name + " in the engine stand-in");
        sLibraryLoaded = true;
    }

    public static boolean isLibraryLoaded() { return sLibraryLoaded; }

    public static synchronized long create(Context context, RtcAndroidConfig config) {
        PanoEngine e = new PanoEngine(context, config);
        ENGINES.put(e.handle, e);
        return e.handle;
    }

    public static synchronized PanoEngine get(long handle) {
        PanoEngine e = ENGINES.get(handle);
        if (e == null) throw new IllegalStateException("no engine for handle " + handle);
        return e;
    }

    /** The latest engine a run created (tests and the signalling stand-in reach it through this). */
    public static synchronized PanoEngine latest() {
        PanoEngine last = null;
        for (PanoEngine e : ENGINES.values()) last = e;
        return last;
    }

    static synchronized void destroy(long handle) { ENGINES.remove(handle); }

    public static void post(Runnable r) { MAIN.post(r); }

    final long handle = sNextHandle++;
    final Context context;
    RtcAndroidConfig config;
    InitParamsImpl initParams;
    int networkType;

    // callbacks
    PanoMeetingCallback meetingCallback;
    PanoAudioCallback audioCallback;
    PanoVideoCallback videoCallback;
    PanoSharingCallback sharingCallback;
    PanoRoleCallback roleCallback;
    final Map<String, PanoMessageCallback> messageCallbacks = new HashMap<>();
    final Map<String, CustomSessionCallback> sessionCallbacks = new HashMap<>();
    PanoMeetingStatsObserver statsObserver;
    RtcAudioIndicator audioIndicator;
    Object groupCallback, remoteControlCallback, coursePageFactory;

    // meeting
    PanoMeeting.State state = PanoMeeting.State.Idle;
    JoinParamsImpl joinParams;
    long localUserId;
    final Map<Long, PanoMeeting.UserInfo> users = new LinkedHashMap<>();
    final Map<Integer, Object> options = new HashMap<>();
    final Map<String, byte[]> properties = new HashMap<>();
    boolean locked;

    // media
    boolean audioStarted, audioMuted, sharing, sharingOptimized;
    final Set<Long> audioSubscribed = new HashSet<>();
    final Map<Integer, String> streams = new HashMap<>();          // streamId -> camera
    final Map<Integer, IVideoRender> localRenders = new HashMap<>(); // started local streams
    final Set<Integer> mutedStreams = new HashSet<>();
    final Map<String, IVideoRender> previews = new HashMap<>();
    final Map<String, IVideoRender> videoSubscriptions = new HashMap<>(); // "uid/stream"
    final Map<Long, IVideoRender> sharingSubscriptions = new HashMap<>();
    final Map<Long, Integer> remoteVideo = new HashMap<>();        // uid -> streamId started
    String dumpPath;
    video.pano.rtc.impl.screen.ScreenCapturer capturer;
    int capturedFrames;

    // messages and roles
    final Set<String> topics = new HashSet<>();
    public final List<String> sent = new ArrayList<>();
    final Map<String, Long> roles = new HashMap<>();
    int nextMessageId = 1;

    private PanoEngine(Context context, RtcAndroidConfig config) {
        this.context = context;
        this.config = config;
    }

    public boolean isJoined() { return state == PanoMeeting.State.Open || state == PanoMeeting.State.Locked; }

    public long getLocalUserId() { return localUserId; }

    public long getHandle() { return handle; }

    public PanoMeeting.State getState() { return state; }

    public boolean isAudioStarted() { return audioStarted; }

    public boolean isAudioMuted() { return audioMuted; }

    /** Local camera streams sending now, with their cameras. */
    public Map<Integer, String> sendingStreams() {
        Map<Integer, String> out = new HashMap<>();
        for (Integer id : localRenders.keySet()) out.put(id, streams.get(id));
        return out;
    }

    public Set<String> subscribedVideo() { return videoSubscriptions.keySet(); }

    public Set<String> subscribedTopics() { return topics; }

    public Map<String, Long> roleHolders() { return roles; }

    public int userCount() { return users.size(); }

    PanoMeeting.UserInfo newUser(long id, String name, String data) {
        PanoMeeting.UserInfo u = new PanoMeeting.UserInfo();
        u.userId = id;
        u.userName = name == null ? "" : name;
        u.userData = data == null ? "" : data;
        u.joinTime = String.valueOf(System.currentTimeMillis());
        return u;
    }

    void setState(PanoMeeting.State s, int reason) {
        state = s;
        PanoMeetingCallback cb = meetingCallback;
        if (cb != null) post(() -> cb.onMeetingStateChanged(s.getValue(), reason));
    }

    void userChanged(Constants.ActionType type, PanoMeeting.UserInfo u) {
        PanoMeeting.UserAction a = new PanoMeeting.UserAction();
        a.actionType = type;
        a.userInfo = u;
        PanoMeetingCallback cb = meetingCallback;
        if (cb != null) post(() -> cb.onMeetingUserChanged(new PanoMeeting.UserAction[]{a}));
    }

    int join(JoinParamsImpl params) {
        if (initParams == null) return NOT_INITIALIZED;
        if (isJoined() || state == PanoMeeting.State.Connecting) return INVALID_STATE;
        joinParams = params;
        localUserId = params.getUserID();
        users.clear();
        setState(PanoMeeting.State.Connecting, OK);
        post(() -> {
            if (state != PanoMeeting.State.Connecting) return;
            users.put(localUserId, newUser(localUserId, joinParams.getUserName(), joinParams.getUserData()));
            setState(PanoMeeting.State.Open, OK);
            PanoMeetingCallback cb = meetingCallback;
            if (cb != null) post(() -> cb.onMediaServerStateChanged(Constants.MediaServerState.Open.getValue(), OK));
            scheduleStats();
        });
        return OK;
    }

    int leave() {
        if (state == PanoMeeting.State.Idle || state == PanoMeeting.State.Closed) return INVALID_STATE;
        resetMedia();
        users.clear();
        setState(PanoMeeting.State.Closed, OK);
        return OK;
    }

    void resetMedia() {
        audioStarted = audioMuted = sharing = false;
        localRenders.clear();
        mutedStreams.clear();
        videoSubscriptions.clear();
        sharingSubscriptions.clear();
        remoteVideo.clear();
        topics.clear();
    }

    // ---- what a run does on the far side of the meeting ----

    /** A remote user joins the meeting. */
    public void remoteUserJoin(long userId, String name) {
        PanoMeeting.UserInfo u = newUser(userId, name, "");
        users.put(userId, u);
        userChanged(Constants.ActionType.Add, u);
    }

    public void remoteUserLeave(long userId) {
        PanoMeeting.UserInfo u = users.remove(userId);
        remoteVideo.remove(userId);
        if (u != null) userChanged(Constants.ActionType.Remove, u);
    }

    /** A remote user's audio starts, mutes, unmutes or stops. */
    public void remoteAudio(long userId, Constants.MediaState s) {
        PanoMeeting.UserInfo u = users.get(userId);
        if (u == null) return;
        u.audioState = s;
        AudioJni.fireUserAudioState(this, userId, s);
    }

    /** A remote user's camera stream starts, mutes, unmutes or stops. */
    public void remoteVideo(long userId, int streamId, Constants.MediaState s) {
        PanoMeeting.UserInfo u = users.get(userId);
        if (u == null) return;
        u.videoState = s;
        if (s == Constants.MediaState.Stop) remoteVideo.remove(userId); else remoteVideo.put(userId, streamId);
        VideoStreamJni.fireUserVideoState(this, userId, streamId, s);
    }

    /** A remote user's screen share starts or stops. */
    public void remoteSharing(long userId, Constants.MediaState s) {
        PanoMeeting.UserInfo u = users.get(userId);
        if (u == null) return;
        u.sharingState = s;
        SharingJni.fireUserSharingState(this, userId, s);
    }

    /** A remote user sends a message (to this user, or to a topic when topic is not null). */
    public void remoteMessage(long fromUserId, String topic, byte[] data) {
        MessageJni.deliver(this, fromUserId, topic, data);
    }

    /** The connection to the media server drops and comes back. */
    public void networkDrop() {
        if (!isJoined()) return;
        setState(PanoMeeting.State.Reconnecting, Constants.QResult.NetworkError.getValue());
        setState(PanoMeeting.State.Reconnected, OK);
        state = PanoMeeting.State.Open;
    }

    /** The active speakers change. */
    public void activeSpeakers(long... userIds) {
        PanoMeetingCallback cb = meetingCallback;
        if (cb != null) post(() -> cb.onActiveSpeakerListChanged(userIds));
    }

    // ---- screen frames fed by the app (pano_native) ----

    public int startExternalScreen() {
        if (!isJoined()) return INVALID_STATE;
        if (sharing) return INVALID_STATE;
        sharing = true;
        users.get(localUserId).sharingState = Constants.MediaState.Start;
        return OK;
    }

    public int putExternalScreenFrame() {
        if (!sharing) return INVALID_STATE;
        capturedFrames++;
        return OK;
    }

    public int stopExternalScreen() {
        if (!sharing) return INVALID_STATE;
        sharing = false;
        if (users.containsKey(localUserId)) users.get(localUserId).sharingState = Constants.MediaState.Stop;
        return OK;
    }

    public int getCapturedFrames() { return capturedFrames; }

    public boolean isSharing() { return sharing; }

    // ---- stats ----

    private void scheduleStats() {
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isJoined()) return;
                StatsReport.publish(PanoEngine.this);
                MAIN.postDelayed(this, 2000);
            }
        }, 2000);
    }
}
