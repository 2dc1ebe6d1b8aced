// Stand-in for the Go struct ControlSignal of the gomobile-built signalling package "meeting" (libgojni).
package go.meeting;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import meeting.CallBack;
import meeting.LogCallBack;

/**
 * Stand-in for the Go struct ControlSignal of the gomobile-built signalling package "meeting"
 * (libgojni): the client of the meeting server's signalling service. connect opens a connection to
 * the address it is given (host and port of the ws URL); each control call is a JSON line (id,
 * method, args) answered by the server with its result, and the events the server sends are
 * handed to the CallBack on the main thread. Calls made before connect are kept and sent once
 * connected. Once enableDeferCallback is set, events wait until readyHandleCallback, except the
 * ones the server marks as immediate (connection results, refusals).
 */
public class GoControlSignal {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Object NO_ANSWER = new Object();

    private CallBack callback;
    private LogCallBack logCallback;
    private boolean defer, ready;
    private final List<Runnable> pending = new ArrayList<>();
    private final List<Object[]> beforeConnect = new ArrayList<>();
    private final BlockingQueue<JSONObject> replies = new LinkedBlockingQueue<>();
    private Socket socket;
    private Writer out;
    private long nextId = 1;
    private long connectTimeoutMs = 5000;
    /** Network I/O runs here, as the Go runtime does it off the caller's (often the main) thread. */
    private final ExecutorService io = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "signal-io");
        t.setDaemon(true);
        return t;
    });

    // ---- connection ----

    /** Connects to the server at {@code url} and joins meeting {@code meetingId} as user {@code meetingNumber}, with token {@code password}. */
    public void connect(String meetingId, String meetingNumber, String nickName, String password) {
        String url = nickName;
        URI uri;
        try {
            uri = new URI(url);
        } catch (Exception e) {
            uri = null;
        }
        if (uri == null || uri.getHost() == null || uri.getPort() <= 0) {
            deliver("onDisconnected", new Object[]{1000L, "websocket address error: " + url}, true);
            return;
        }
        try {
            URI target = uri;
            Socket s = io.submit(() -> {
                Socket socket = new Socket();
                socket.connect(new InetSocketAddress(target.getHost(), target.getPort()), (int) connectTimeoutMs);
                return socket;
            }).get();
            synchronized (this) {
                socket = s;
                out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            }
            Thread reader = new Thread(this::readLoop, "signal-client");
            reader.setDaemon(true);
            reader.start();
        } catch (Exception e) {
            deliver("onDisconnected", new Object[]{3000L, "cannot reach " + url + ": " + e.getMessage()}, true);
            return;
        }
        List<Object[]> queued;
        synchronized (this) {
            queued = new ArrayList<>(beforeConnect);
            beforeConnect.clear();
        }
        for (Object[] c : queued) call((String) c[0], (Object[]) c[1]);
        call("connect", meetingId, meetingNumber, url, password);
    }

    private void readLoop() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                JSONObject message = new JSONObject(line);
                if (message.has("event")) {
                    JSONArray a = message.getJSONArray("args");
                    Object[] args = new Object[a.length()];
                    for (int i = 0; i < args.length; i++) args[i] = a.get(i);
                    deliver(message.getString("event"), args, message.optBoolean("now"));
                } else {
                    replies.add(message);
                }
            }
        } catch (IOException | JSONException e) {
            // connection closed
        }
    }

    /** Sends one control call and waits for its answer; before connect the call is kept for later. */
    private synchronized Object call(String method, Object... args) {
        if (out == null) {
            if (!method.startsWith("get") && !method.startsWith("is")) beforeConnect.add(new Object[]{method, args});
            return NO_ANSWER;
        }
        try {
            long id = nextId++;
            JSONArray a = new JSONArray();
            for (Object o : args) a.put(o == null ? JSONObject.NULL : o);
            String line = new JSONObject().put("id", id).put("method", method).put("args", a).toString() + "\n";
            JSONObject reply = io.submit(() -> {
                out.write(line);
                out.flush();
                return replies.poll(connectTimeoutMs, TimeUnit.MILLISECONDS);
            }).get();
            return reply == null || reply.isNull("result") ? NO_ANSWER : reply.get("result");
        } catch (Exception e) {
            return NO_ANSWER;
        }
    }

    private static long asLong(Object o) { return o instanceof Number ? ((Number) o).longValue() : 0; }
    private static boolean asBoolean(Object o) { return o instanceof Boolean && (Boolean) o; }
    private static String asString(Object o) { return o == NO_ANSWER || o == null ? "" : o.toString(); }

    /** Hands an event to the CallBack (or the LogCallBack) on the main thread, converting its arguments to the method's types. */
    private void deliver(String name, Object[] args, boolean now) {
        MAIN.post(() -> {
            Object target = "onLogMessage".equals(name) ? logCallback : callback;
            if (target == null) return;
            Method method = null;
            for (Method m : ("onLogMessage".equals(name) ? LogCallBack.class : CallBack.class).getMethods())
                if (m.getName().equals(name) && m.getParameterCount() == args.length) method = m;
            if (method == null) return;
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                Object v = args[i] == JSONObject.NULL ? null : args[i];
                values[i] = types[i] == long.class ? asLong(v) : types[i] == boolean.class ? asBoolean(v) : v == null ? null : v.toString();
            }
            Method m = method;
            Runnable run = () -> {
                try {
                    m.invoke(target, values);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            };
            if (defer && !ready && !now && target == callback) pending.add(run); else run.run();
        });
    }

    public void setEventCallBack(CallBack callback) { this.callback = callback; }
    public void setLogCallBack(LogCallBack callback) { logCallback = callback; }
    public void enableDeferCallback() { defer = true; }

    public void readyHandleCallback() {
        MAIN.post(() -> {
            ready = true;
            List<Runnable> events = new ArrayList<>(pending);
            pending.clear();
            for (Runnable e : events) e.run();
        });
    }

    public void close() {
        call("leave");
        synchronized (this) {
            try {
                if (socket != null) socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
            out = null;
        }
        callback = null;
        logCallback = null;
        io.shutdown();
    }

    public void setConnectTimeout(long timeout) {
        if (timeout > 0) connectTimeoutMs = timeout;
        call("setConnectTimeout", timeout);
    }

    // ---- the control calls, answered by the server ----

    public long getServerTimeDifference() { return asLong(call("getServerTimeDifference")); }
    public String getAccountType() { return asString(call("getAccountType")); }
    public String getMeetingCreateType() { return asString(call("getMeetingCreateType")); }
    public void leave() { call("leave"); }
    public void leaveExt(long reason) { call("leaveExt", reason); }
    public void setHandsUp(boolean handsUp) { call("setHandsUp", handsUp); }
    public void cleanHandsUp(String memberId, boolean found) { call("cleanHandsUp", memberId, found); }
    public void cleanHandsUpAll() { call("cleanHandsUpAll"); }
    public boolean isLongTermMeeting() { return asBoolean(call("isLongTermMeeting")); }
    public String getHostId() { return asString(call("getHostId")); }
    public void setHost(String hostId) { call("setHost", hostId); }
    public void setTitle(String title) { call("setTitle", title); }
    public void init(String meetingId, String host, String nickName, String platform, String handlerText, String token, String useIpV6) { call("init", meetingId, host, nickName, platform, handlerText, token, useIpV6); }
    public void closeMeeting() { call("closeMeeting"); }
    public void closeMeetingExt(long reason) { call("closeMeetingExt", reason); }
    public void modifyNickName(String memberId, String nickName) { call("modifyNickName", memberId, nickName); }
    public void removeMember(String memberId, boolean broadcast) { call("removeMember", memberId, broadcast); }
    public void uploadCameraStatus(String tag, long eventIndex) { call("uploadCameraStatus", tag, eventIndex); }
    public void uploadMicrophoneStatus(String status) { call("uploadMicrophoneStatus", status); }
    public void uploadSpeakerStatus(String status) { call("uploadSpeakerStatus", status); }
    public void muteCamera(String memberId) { call("muteCamera", memberId); }
    public void muteCameraAll() { call("muteCameraAll"); }
    public void muteMicrophone(String memberId) { call("muteMicrophone", memberId); }
    public void muteMicrophoneAll() { call("muteMicrophoneAll"); }
    public void closeSpeakerAll() { call("closeSpeakerAll"); }
    public void closeSpeaker(String memberId) { call("closeSpeaker", memberId); }
    public void openSpeaker(String memberId) { call("openSpeaker", memberId); }
    public void openSpeakerAll() { call("openSpeakerAll"); }
    public void requestOpenCamera(String memberId) { call("requestOpenCamera", memberId); }
    public void requestOpenMicrophone(String nodeID) { call("requestOpenMicrophone", nodeID); }
    public void unMuteMicrophoneAll() { call("unMuteMicrophoneAll"); }
    public void setHDMIShareOn() { call("setHDMIShareOn"); }
    public void setHDMIShareOff() { call("setHDMIShareOff"); }
    public boolean isAnonymous() { return asBoolean(call("isAnonymous")); }
    public long getMemberCount() { return asLong(call("getMemberCount")); }
    public String getMember(String memberId) { return asString(call("getMember", memberId)); }
    public String getMembers() { return asString(call("getMembers")); }
    public String getOnlineMembers() { return asString(call("getOnlineMembers")); }
    public long getOnlineMemberCount() { return asLong(call("getOnlineMemberCount")); }
    public long getWaitingMemberCount() { return asLong(call("getWaitingMemberCount")); }
    public String getWaitingMembers() { return asString(call("getWaitingMembers")); }
    public void openWaitingRoom(long allow) { call("openWaitingRoom", allow); }
    public void removeMeetingMemberToWaitingRoom(String memberId) { call("removeMeetingMemberToWaitingRoom", memberId); }
    public void cleanWaitingRoom(long allow, long mode, long flag) { call("cleanWaitingRoom", allow, mode, flag); }
    public void removeWaitingMember(String memberId, long allow) { call("removeWaitingMember", memberId, allow); }
    public void allowWaitingMemberJoinMeeting(String memberId, long allow) { call("allowWaitingMemberJoinMeeting", memberId, allow); }
    public void closeWaitingRoom(long allow, long mode) { call("closeWaitingRoom", allow, mode); }
    public String getWaitingRoomInfo() { return asString(call("getWaitingRoomInfo")); }
    public void removeDocuments(String nodeId) { call("removeDocuments", nodeId); }
    public void cleanShareMedia() { call("cleanShareMedia"); }
    public String getMeetingConfig() { return asString(call("getMeetingConfig")); }
    public String getAnnotationConfigHistory() { return asString(call("getAnnotationConfigHistory")); }
    public String getAnnotationConfig() { return asString(call("getAnnotationConfig")); }
    public String getRecordInfo() { return asString(call("getRecordInfo")); }
    public String getSpeakerId() { return asString(call("getSpeakerId")); }
    public String getFocusId() { return asString(call("getFocusId")); }
    public String getMeetingId() { return asString(call("getMeetingId")); }
    public void membersCallStatus(String memberId) { call("membersCallStatus", memberId); }
    public void setLocalCameraMicrophoneStatus(String cameraStatus, String microphoneStatus) { call("setLocalCameraMicrophoneStatus", cameraStatus, microphoneStatus); }
    public void setLocalSpeakerStatus(String status) { call("setLocalSpeakerStatus", status); }
    public void startCallMembers(long type, String memberId, String memberName) { call("startCallMembers", type, memberId, memberName); }
    public void cancelCallMembers(long type, String memberId) { call("cancelCallMembers", type, memberId); }
    public void searchMember(String keyword) { call("searchMember", keyword); }
    public void searchWaitingRoomMember(String keyword) { call("searchWaitingRoomMember", keyword); }
    public void stopShareMedia() { call("stopShareMedia"); }
    public void stopShareAnnotation() { call("stopShareAnnotation"); }
    public void startShareAnnotation() { call("startShareAnnotation"); }
    public void setShareAnnotationConfig(boolean shareEnabled, boolean selfAnnotationEnabled) { call("setShareAnnotationConfig", shareEnabled, selfAnnotationEnabled); }
    public void setLogLevel(String level) { call("setLogLevel", level); }
    public boolean getCouldExtendMeeting() { return asBoolean(call("getCouldExtendMeeting")); }
    public boolean getEnableCloudRecord() { return asBoolean(call("getEnableCloudRecord")); }
    public long getMaxExtendSecond() { return asLong(call("getMaxExtendSecond")); }
    public void extendMeetingTime(long seconds) { call("extendMeetingTime", seconds); }
    public void broadcastMessage(String message) { call("broadcastMessage", message); }
    public void cancelSpeakerLayout() { call("cancelSpeakerLayout"); }
    public void setSpeakerLayout(String memberId, boolean attributeOnly) { call("setSpeakerLayout", memberId, attributeOnly); }
    public boolean isSpeakerUser(String memberId) { return asBoolean(call("isSpeakerUser", memberId)); }
    public void cancelFocusLayout() { call("cancelFocusLayout"); }
    public void setFocusLayout(String memberId) { call("setFocusLayout", memberId); }
    public boolean isFocusUser(String memberId) { return asBoolean(call("isFocusUser", memberId)); }
    public void setHDMISignalState(long state) { call("setHDMISignalState", state); }
    public void setPlatform(String platform) { call("setPlatform", platform); }
    public void setMeetingConfig(String config) { call("setMeetingConfig", config); }
    public void startRecord() { call("startRecord"); }
    public void stopRecord() { call("stopRecord"); }
    public void checkMessageWords(long timeout, long type, String title, String message, String name) { call("checkMessageWords", timeout, type, title, message, name); }
    public void setCountDown(String title, String memberID, long date, String name) { call("setCountDown", title, memberID, date, name); }
    public void cleanCountDown() { call("cleanCountDown"); }
    public void startShareContent(long type, String shareGroupId, String name, boolean hasVideo, boolean hasAudio) { call("startShareContent", type, shareGroupId, name, hasVideo, hasAudio); }
    public void pauseRecord() { call("pauseRecord"); }
    public void resumeRecord() { call("resumeRecord"); }
    public void getServerTime(long tag) { call("getServerTime", tag); }
    public void addMemberToContacts(String memberId) { call("addMemberToContacts", memberId); }
    public void startShareWhiteboard(boolean allowAnnotation, boolean isSelf) { call("startShareWhiteboard", allowAnnotation, isSelf); }
    public void getMeetingDetail() { call("getMeetingDetail"); }
    public void getDeviceLayoutMembers() { call("getDeviceLayoutMembers"); }
    public void ackLayoutCellStatusChanged(String layoutId, long cellId, long status, String memberId, long index, String tag, String extra) { call("ackLayoutCellStatusChanged", layoutId, cellId, status, memberId, index, tag, extra); }
    public long getServerTimestamp() { return asLong(call("getServerTimestamp")); }
    public void probeCellMemberStatus(long cellID, String memberId, long status, String tag, long index, String extra) { call("probeCellMemberStatus", cellID, memberId, status, tag, index, extra); }
    public void updateDownloadShareDocRate(String documentId, long rate) { call("updateDownloadShareDocRate", documentId, rate); }
    public long getVoteAmount() { return asLong(call("getVoteAmount")); }
}
