// Stand-in for the meeting server's signalling service that the gomobile "meeting" package talks to.
package go.meeting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import meeting.CallBack;

/**
 * Stand-in for the meeting server's signalling service, listening on 127.0.0.1. Each connection is
 * one client ({@link Session}); the clients of one meeting number share a {@link Room} (members,
 * host, config, waiting room, recording, countdown, layouts). A client's request (one JSON line:
 * id, method, args) changes the room; the reply carries the method's result, and the events the
 * server sends back to each client are JSON lines naming the CallBack method and its arguments, in
 * the order the client reads them. A run acts as other members through {@link #remoteJoin} and the
 * other remote methods.
 */
public class SignalServer {
    private final ServerSocket serverSocket;
    final Map<String, Room> rooms = new HashMap<>();
    /** The next terminal id: the server numbers each client that connects. */
    private long nextTermId = 1;

    private SignalServer(ServerSocket socket) {
        this.serverSocket = socket;
    }

    /** Starts the server on 127.0.0.1 at {@code port} (0: any free port). */
    public static SignalServer start(int port) throws IOException {
        SignalServer server = new SignalServer(new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
        Thread t = new Thread(server::acceptLoop, "signal-server");
        t.setDaemon(true);
        t.start();
        return server;
    }

    /** Runs the server alone: {@code SignalServer [port]} (default 8899), until the process ends. */
    public static void main(String[] args) throws Exception {
        SignalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8899);
        System.out.println("signalling stand-in on ws://127.0.0.1:" + server.port() + "/signal");
        Thread.currentThread().join();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Session session = new Session(this, socket);
                Thread t = new Thread(session::readLoop, "signal-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    static void mediaChanged(Room r, Member m, String type, String status) {
        r.toAll(cb -> cb.onMemberMediaStateChanged(m.id, m.name, type, status));
    }

        /** One member as the server lists it. */
        static final class Member {
            String id, name, status = "online", mic = "close", camera = "close", speaker = "open", role = "member", platform = "android";
            boolean handsUp;
            int oid;
            long joinTime = System.currentTimeMillis() / 1000;
            Session client;

            JSONObject json() {
                JSONObject o = new JSONObject();
                try {
                    o.put("Id", id).put("Name", name).put("Status", status).put("Microphone", mic).put("Camera", camera)
                            .put("Speaker", speaker).put("HandsUp", handsUp).put("Role", role).put("JoinTime", joinTime)
                            .put("IsAnonymous", false).put("Platform", platform).put("OId", oid).put("OuId", 0).put("OuPath", "")
                            .put("Version", "").put("MemberType", 0).put("OName", "").put("OuName", "");
                } catch (JSONException ignored) {
                }
                return o;
            }
        }

        /** The server's state of one meeting. */
        static final class Room {
            final String number;
            String hostId = "", title = "", speakerId = "", focusId = "", record = "stop";
            String password = "";
            final long createdAt = System.currentTimeMillis();
            /** When the meeting ends, in seconds since the epoch: an hour after it was created, later by each extension. */
            long endTime = createdAt / 1000 + 3600;
            Member recordOwner;
            boolean waitingRoomOpen, annotationEditable = true, annotationShowName = true;
            long extendedSeconds, voteAmount;
            final Map<String, Member> members = new LinkedHashMap<>();
            final Map<String, Member> waiting = new LinkedHashMap<>();
            final JSONObject config = new JSONObject();
            final List<String> broadcasts = java.util.Collections.synchronizedList(new ArrayList<>());
            /** The layout cells the members' tiles acknowledged, as "cell:member". */
            final List<String> cellAcks = java.util.Collections.synchronizedList(new ArrayList<>());

            Room(String number) {
                this.number = number;
                try {
                    config.put("SharePermission", "all").put("ChatPermission", "free").put("AllowJoinBeforeModerator", true)
                            .put("OpenMicBySelf", true).put("CloseMicWhenJoin", false).put("InvitePermission", "all")
                            .put("VideoQuality", "720p").put("OpenSpeakerBySelf", true).put("OpenSpeakerWhenJoin", true)
                            .put("AllowJoinPermission", "free").put("WaitingRoomEnable", 0).put("MeetingMode", 0).put("ExtendedFinish", 0);
                } catch (JSONException ignored) {
                }
            }

            JSONArray list(boolean onlineOnly) {
                JSONArray a = new JSONArray();
                for (Member m : members.values()) if (!onlineOnly || "online".equals(m.status)) a.put(m.json());
                return a;
            }

            /** The countdown notice in the slots the app reads: action, countType, minutes, scope, server time, start, operator id and name. */
            void countDown(String action, String countType, long minutes, String scope, Member by) {
                long now = System.currentTimeMillis();
                toAll(cb -> cb.onCountDownNotify(action, countType, minutes, scope, now, now, by.id, by.name));
            }

            void cleanCountDown(Member by) {
                long now = System.currentTimeMillis();
                toAll(cb -> cb.onCleanCountDown(0, now, 0, by.id, by.name));
            }

            void toAll(Consumer<CallBack> event) {
                for (Member m : members.values()) if (m.client != null) m.client.send(event);
            }

            void toOthers(Session self, Consumer<CallBack> event) {
                for (Member m : members.values()) if (m.client != null && m.client != self) m.client.send(event);
            }
        }

    // ---- what a run does as the server or another member ----

    /** Another member joins meeting {@code number}. */
    public synchronized void remoteJoin(String number, String id, String name) {
        Room r = room(number);
        Member m = new Member();
        m.id = id;
        m.name = name;
        if (r.hostId.isEmpty()) { r.hostId = id; m.role = "host"; }
        r.members.put(id, m);
        r.toAll(cb -> cb.onMemberChanged("join", "online", id, name));
    }

    /** The server's account data: member {@code id} of meeting {@code number} belongs to organisation {@code oid} (an enterprise user). */
    public synchronized void remoteOrg(String number, String id, int oid) {
        room(number).members.computeIfAbsent(id, k -> { Member m = new Member(); m.id = k; m.name = k; m.status = "offline"; return m; }).oid = oid;
    }

    public synchronized void remoteLeave(String number, String id) {
        Room r = room(number);
        Member m = r.members.get(id);
        if (m == null) return;
        m.status = "offline";
        r.toAll(cb -> cb.onMemberChanged("leave", "offline", id, m.name));
    }

    /** Another member acts as host: makes {@code command} ("muteMicrophone", "muteCamera", "requestOpenMicrophone"...) on {@code targetId}. */
    public synchronized void remoteCommand(String number, String fromId, String command, String targetId) {
        Room r = room(number);
        Member target = r.members.get(targetId);
        if (target == null || target.client == null) return;
        Session c = target.client;
        switch (command) {
            case "muteMicrophone": target.mic = "close"; c.send(CallBack::onMuteMicrophone); mediaChanged(r, target, "microphone", "close"); break;
            case "muteCamera": target.camera = "close"; c.send(CallBack::onMuteCamera); mediaChanged(r, target, "camera", "close"); break;
            case "requestOpenMicrophone": c.send(CallBack::onRequestOpenMicrophone); break;
            case "requestOpenCamera": c.send(CallBack::onRequestOpenCamera); break;
            case "closeSpeaker": target.speaker = "close"; c.send(CallBack::onCloseSpeaker); break;
            case "openSpeaker": c.send(CallBack::onRequestOpenSpeaker); break;
            case "removeMember": r.members.remove(targetId); c.send(cb -> cb.onDisconnected(2001, "removed by host")); break;
            case "removeMeetingMemberToWaitingRoom":
                r.members.remove(targetId);
                r.waiting.put(targetId, target);
                c.send(cb -> cb.onDisconnected(2006, "moved to waiting room"));
                r.toAll(cb -> cb.onMemberChanged("remove", "offline", targetId, target.name));
                break;
            default: break;
        }
    }

    /** The host (another member) ends meeting {@code number}: every member still connected is told it is closed. */
    public synchronized void remoteClose(String number) {
        Room r = room(number);
        r.toAll(cb -> cb.onDisconnected(2002, "meeting closed by host"));
        for (Member m : r.members.values()) m.status = "offline";
        rooms.remove(number);
    }

    /** Another member sends a chat message to everyone. */
    public synchronized void remoteBroadcast(String number, String message) {
        room(number).toAll(cb -> cb.onBroadcastMessage(message));
    }

    /** Another member raises or lowers a hand. */
    public synchronized void remoteHandsUp(String number, String id, boolean up) {
        Room r = room(number);
        Member m = r.members.get(id);
        if (m == null) return;
        m.handsUp = up;
        r.toAll(cb -> cb.onHandsUp(id, m.name, up, false));
    }

    /** The host (another member) lowers member {@code id}'s raised hand: the request is refused. */
    public synchronized void remoteCleanHandsUp(String number, String id) {
        Member m = room(number).members.get(id);
        if (m == null) return;
        m.handsUp = false;
        room(number).toAll(cb -> cb.onHandsUp(id, m.name, false, true));
    }

    /** The server changes one setting of meeting {@code number} (e.g. ExtendedFinish 1: it may be extended). */
    public synchronized void remoteConfig(String number, String key, Object value) throws JSONException {
        Room r = room(number);
        r.config.put(key, value);
        String all = r.config.toString();
        r.toAll(cb -> cb.onMeetingConfigUpdate(all));
    }

    /** Member {@code id} (a host on another device) starts a countdown of {@code minutes}, or clears it (minutes 0). */
    public synchronized void remoteCountDown(String number, String id, long minutes) {
        Room r = room(number);
        if (minutes > 0) r.countDown("create", "down", minutes, "all", r.members.get(id));
        else r.cleanCountDown(r.members.get(id));
    }

    /** A member waits in the waiting room. */
    public synchronized void remoteWait(String number, String id, String name) {
        Room r = room(number);
        Member m = new Member();
        m.id = id;
        m.name = name;
        m.status = "notjoin";
        r.waiting.put(id, m);
        Member host = r.members.get(r.hostId);
        if (host != null && host.client != null) host.client.send(cb -> cb.onWaitingMemberChanged("add", id, name, String.valueOf(System.currentTimeMillis()), "false"));
    }

    /** Meeting {@code number} was booked on the server with this name and password (what its details give). */
    public synchronized void remoteBooking(String number, String name, String password) {
        Room r = room(number);
        r.title = name;
        r.password = password;
    }

    /** The host (another member) gives member {@code id} the speaker layout: everyone is told. */
    public synchronized void remoteSpeakerLayout(String number, String id) {
        Room r = room(number);
        Member m = r.members.get(id);
        if (m == null) return;
        r.speakerId = id;
        r.toAll(cb -> cb.onSetSpeakerLayout(id, m.name, true));
    }

    /** Member {@code id} shares a whiteboard, others may annotate it when {@code allowAnnotation}: everyone is told. */
    public synchronized void remoteWhiteboard(String number, String id, boolean allowAnnotation) {
        Room r = room(number);
        Member m = r.members.get(id);
        if (m == null) return;
        r.toAll(cb -> cb.onWhiteboardShareStart(id, m.name, allowAnnotation, false));
    }

    /** The server puts member {@code memberId} in cell {@code cellId} of a meeting-room layout (trace and terminal ids as it numbers them). */
    public synchronized void remoteLayoutCell(String number, String traceId, long termId, long cellId, String memberId) {
        room(number).toAll(cb -> cb.onLayoutCellStatusChanged(traceId, termId, cellId, memberId, 0));
    }

    /** The cells the members acknowledged in meeting {@code number}. */
    public synchronized List<String> cellAcksOf(String number) { return new ArrayList<>(room(number).cellAcks); }

    /** Member {@code id} opens or closes ({@code status} "open"/"close") the camera or microphone ({@code type}). */
    public synchronized void remoteMedia(String number, String id, String type, String status) {
        Room r = room(number);
        Member m = r.members.get(id);
        if (m == null) return;
        if ("camera".equals(type)) m.camera = status; else m.mic = status;
        mediaChanged(r, m, type, status);
    }

    /** The member that has the speaker layout in meeting {@code number} ("" for none). */
    public synchronized String speakerOf(String number) { return room(number).speakerId; }

    /** The member that has the focus layout in meeting {@code number} ("" for none). */
    public synchronized String focusOf(String number) { return room(number).focusId; }

    public synchronized String membersOf(String number) { return room(number).list(false).toString(); }

    /** The messages members broadcast in meeting {@code number}, in order. */
    public synchronized List<String> broadcastsOf(String number) { return new ArrayList<>(room(number).broadcasts); }

    synchronized Room room(String number) { return rooms.computeIfAbsent(number, Room::new); }


    /** One connected client: the server side of a ControlSignal. */
    static final class Session {
        private final SignalServer server;
        private final Socket socket;
        private final Writer out;
        private String platform = "android", logLevel = "info", cameraStatus = "close", micStatus = "close";
        private long connectTimeout;
        private Room room;
        private Member me;
        private long traceIds = 1;
        /** This client's terminal id, numbered by the server when it connects. */
        private long termId;

        Session(SignalServer server, Socket socket) throws IOException {
            this.server = server;
            this.socket = socket;
            this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        void readLoop() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    JSONObject request = new JSONObject(line);
                    Object result;
                    synchronized (server) {
                        result = invoke(request.getString("method"), request.getJSONArray("args"));
                    }
                    write(new JSONObject().put("id", request.getLong("id")).put("result", result == null ? JSONObject.NULL : result));
                }
            } catch (IOException | JSONException | ReflectiveOperationException e) {
                // the client went away
            }
            synchronized (server) {
                if (me != null && me.client == this) leave();
            }
        }

        /** Calls this session's method of that name, converting the JSON arguments to its parameter types. */
        private Object invoke(String name, JSONArray args) throws JSONException, ReflectiveOperationException {
            for (Method m : Session.class.getDeclaredMethods()) {
                if (!m.getName().equals(name) || m.getParameterCount() != args.length()) continue;
                Class<?>[] types = m.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    if (args.isNull(i)) values[i] = null;
                    else if (types[i] == long.class) values[i] = args.getLong(i);
                    else if (types[i] == boolean.class) values[i] = args.getBoolean(i);
                    else values[i] = args.getString(i);
                }
                return m.invoke(this, values);
            }
            throw new NoSuchMethodException(name);
        }

        private synchronized void write(JSONObject message) {
            try {
                out.write(message.toString());
                out.write('\n');
                out.flush();
            } catch (IOException ignored) {
                // the client went away
            }
        }

        /** Writes the CallBack call that {@code event} makes as an event line. */
        private void event(Consumer<CallBack> event, boolean now) {
            event.accept((CallBack) Proxy.newProxyInstance(CallBack.class.getClassLoader(), new Class<?>[]{CallBack.class}, (p, m, a) -> {
                JSONArray args = new JSONArray();
                if (a != null) for (Object o : a) args.put(o);
                write(new JSONObject().put("event", m.getName()).put("args", args).put("now", now));
                return null;
            }));
        }

        void send(Consumer<CallBack> event) {
            event(event, false);
        }

        private void sendNow(Consumer<CallBack> event) {
            event(event, true);
        }

        private void log(String level, String message) {
            try {
                write(new JSONObject().put("event", "onLogMessage").put("args", new JSONArray().put("signal").put(level).put(message)).put("now", true));
            } catch (JSONException ignored) {
            }
        }

        private boolean joined() { return room != null && me != null; }

        private boolean isHost() { return joined() && me.id.equals(room.hostId); }

        /** Host-only controls: a non-host gets onMeetingControlSendFailed and nothing changes. */
        private boolean host(String method) {
            if (isHost()) {
                sendNow(cb -> cb.onMeetingControlSendSuccess(method));
                return true;
            }
            sendNow(cb -> cb.onMeetingControlSendFailed(method, 403, joined() ? "host only" : "not connected"));
            return false;
        }

        private Member member(String id) { return joined() ? room.members.get(id) : null; }

        // ---- the binding's methods ----

        public long getServerTimeDifference() { return 0; }
        public String getAccountType() { return "enterprise"; }
        public String getMeetingCreateType() { return "instant"; }

        public void leave() { leaveExt(0); }

        public void leaveExt(long reason) {
            if (!joined()) return;
            me.status = "offline";
            Member m = me;
            room.toOthers(this, cb -> cb.onMemberChanged("leave", "offline", m.id, m.name));
            m.client = null;
            log("info", "leave " + reason);
            room = null;
            me = null;
        }

        public void setHandsUp(boolean handsUp) {
            if (!joined()) return;
            me.handsUp = handsUp;
            Member m = me;
            room.toAll(cb -> cb.onHandsUp(m.id, m.name, handsUp, false));
        }

        public void cleanHandsUp(String memberId, boolean found) {
            Member m = member(memberId);
            if (m == null || !host("cleanHandsUp")) return;
            m.handsUp = false;
            room.toAll(cb -> cb.onHandsUp(m.id, m.name, false, true));
        }

        public void cleanHandsUpAll() {
            if (!host("cleanHandsUpAll")) return;
            for (Member m : room.members.values()) if (m.handsUp) { m.handsUp = false; room.toAll(cb -> cb.onHandsUp(m.id, m.name, false, true)); }
        }

        public boolean isLongTermMeeting() { return false; }
        public String getHostId() { return joined() ? room.hostId : ""; }

        public void setHost(String hostId) {
            Member m = member(hostId);
            if (m == null || !host("setHost")) return;
            me.role = "member";
            m.role = "host";
            room.hostId = hostId;
            room.toAll(cb -> cb.onHostChanged(hostId, m.name));
        }

        public void setTitle(String title) {
            if (!host("setTitle")) return;
            room.title = title;
            room.toAll(cb -> cb.onMeetingTitleChanged(title));
        }


        public void init(String meetingId, String host, String nickName, String platform, String handlerText, String token, String useIpV6) {
            log("info", "init " + meetingId + " " + platform);
        }

        /** Joins the room on the server at {@code url}; a missing address fails with code 1000, a missing token with 1001 and a blank meeting number with 1002. */
        public void connect(String meetingId, String meetingNumber, String nickName, String password) {
            String number = meetingId, userId = meetingNumber;
            if (password == null || password.isEmpty()) { sendNow(cb -> cb.onDisconnected(1001, "token is empty")); return; }
            if (number == null || number.trim().isEmpty()) { sendNow(cb -> cb.onDisconnected(1002, "meeting number is empty")); return; }
            room = server.room(number);
            Member m = room.members.get(userId);
            if (m == null) { m = new Member(); m.id = userId; m.name = userId; room.members.put(userId, m); }
            if (m.client != null && m.client != this) m.client.sendNow(cb -> cb.onDisconnected(2004, "joined elsewhere"));
            m.status = "online";
            m.client = this;
            m.mic = micStatus;
            m.camera = cameraStatus;
            m.platform = platform;
            if (room.hostId.isEmpty()) room.hostId = userId;
            m.role = userId.equals(room.hostId) ? "host" : "member";
            me = m;
            termId = server.nextTermId++;
            Member joined = m;
            String members = room.list(false).toString(), config = room.config.toString();
            sendNow(CallBack::onConnectSuccess);
            send(cb -> cb.onMeetingConfigUpdate(config));
            send(cb -> cb.onMemberListReady(members));
            room.toOthers(this, cb -> cb.onMemberChanged("join", "online", joined.id, joined.name));
            if (!"stop".equals(room.record)) send(cb -> cb.onRecordStatusChanged(recordChange(), true));
        }

        public void closeMeeting() { closeMeetingExt(0); }

        public void closeMeetingExt(long reason) {
            if (!host("closeMeeting")) return;
            room.toOthers(this, cb -> cb.onDisconnected(2002, "meeting closed by host"));
            for (Member m : room.members.values()) m.status = "offline";
            synchronized (server) { server.rooms.remove(room.number); }
        }

        public void modifyNickName(String memberId, String nickName) {
            Member m = member(memberId);
            if (m == null || (!memberId.equals(me.id) && !host("modifyNickName"))) return;
            m.name = nickName;
            boolean byHost = !memberId.equals(me.id);
            room.toAll(cb -> cb.onMemberNameChanged(memberId, nickName, byHost));
        }

        public void removeMember(String memberId, boolean broadcast) {
            Member m = member(memberId);
            if (m == null || !host("removeMember")) return;
            room.members.remove(memberId);
            if (m.client != null) m.client.sendNow(cb -> cb.onDisconnected(2001, "removed by host"));
            room.toAll(cb -> cb.onMemberChanged("remove", "offline", m.id, m.name));
            // the expelled client is out of the room: its own leave later tells nobody
            if (m.client != null) { m.client.room = null; m.client.me = null; }
        }

        public void uploadCameraStatus(String tag, long eventIndex) { upload("camera", tag); }
        public void uploadMicrophoneStatus(String status) { upload("microphone", status); }
        public void uploadSpeakerStatus(String status) { upload("speaker", status); }

        private void upload(String type, String status) {
            if (!joined()) { if ("camera".equals(type)) cameraStatus = status; else if ("microphone".equals(type)) micStatus = status; return; }
            if ("camera".equals(type)) me.camera = status; else if ("microphone".equals(type)) me.mic = status; else me.speaker = status;
            SignalServer.mediaChanged(room, me, type, status);
        }

        public void muteCamera(String memberId) { if (host("muteCamera")) server.remoteCommand(room.number, me.id, "muteCamera", memberId); }
        public void muteCameraAll() { if (host("muteCameraAll")) for (String id : others()) server.remoteCommand(room.number, me.id, "muteCamera", id); }
        public void muteMicrophone(String memberId) { if (host("muteMicrophone")) server.remoteCommand(room.number, me.id, "muteMicrophone", memberId); }
        public void muteMicrophoneAll() { if (host("muteMicrophoneAll")) for (String id : others()) server.remoteCommand(room.number, me.id, "muteMicrophone", id); }
        public void closeSpeakerAll() { if (host("closeSpeakerAll")) for (String id : others()) server.remoteCommand(room.number, me.id, "closeSpeaker", id); }
        public void closeSpeaker(String memberId) { if (host("closeSpeaker")) server.remoteCommand(room.number, me.id, "closeSpeaker", memberId); }
        public void openSpeaker(String memberId) { if (host("openSpeaker")) server.remoteCommand(room.number, me.id, "openSpeaker", memberId); }
        public void openSpeakerAll() { if (host("openSpeakerAll")) for (String id : others()) server.remoteCommand(room.number, me.id, "openSpeaker", id); }
        public void requestOpenCamera(String memberId) { if (host("requestOpenCamera")) server.remoteCommand(room.number, me.id, "requestOpenCamera", memberId); }
        public void requestOpenMicrophone(String nodeID) { if (host("requestOpenMicrophone")) server.remoteCommand(room.number, me.id, "requestOpenMicrophone", nodeID); }
        public void unMuteMicrophoneAll() { if (host("unMuteMicrophoneAll")) for (String id : others()) server.remoteCommand(room.number, me.id, "requestOpenMicrophone", id); }

        private List<String> others() {
            List<String> ids = new ArrayList<>();
            for (Member m : room.members.values()) if (!m.id.equals(me.id) && "online".equals(m.status)) ids.add(m.id);
            return ids;
        }

        public void setHDMIShareOn() { if (joined()) room.toAll(CallBack::onStartHDMIShare); }
        public void setHDMIShareOff() { if (joined()) room.toAll(CallBack::onStopHDMIShare); }
        public boolean isAnonymous() { return false; }
        public long getMemberCount() { return joined() ? room.members.size() : 0; }
        public String getMember(String memberId) { Member m = member(memberId); return m == null ? "" : m.json().toString(); }
        public String getMembers() { return joined() ? room.list(false).toString() : "[]"; }
        public String getOnlineMembers() { return joined() ? room.list(true).toString() : "[]"; }
        public long getOnlineMemberCount() { return joined() ? room.list(true).length() : 0; }
        public long getWaitingMemberCount() { return joined() ? room.waiting.size() : 0; }

        public String getWaitingMembers() {
            JSONArray a = new JSONArray();
            if (joined()) for (Member m : room.waiting.values()) a.put(m.json());
            return a.toString();
        }

        public void openWaitingRoom(long allow) {
            if (!host("openWaitingRoom")) return;
            room.waitingRoomOpen = true;
            String id = me.id;
            room.toAll(cb -> cb.onWaitingRoomOpen(id));
        }

        public void removeMeetingMemberToWaitingRoom(String memberId) {
            Member m = member(memberId);
            if (m == null || !host("removeMeetingMemberToWaitingRoom")) return;
            room.members.remove(memberId);
            room.waiting.put(memberId, m);
            if (m.client != null) m.client.sendNow(cb -> cb.onDisconnected(2006, "moved to waiting room"));
            room.toAll(cb -> cb.onMemberChanged("remove", "offline", m.id, m.name));
        }

        public void cleanWaitingRoom(long allow, long mode, long flag) {
            if (!host("cleanWaitingRoom")) return;
            if (allow != 0) for (Member m : room.waiting.values()) admit(m);
            room.waiting.clear();
            String id = me.id, name = me.name;
            room.toAll(cb -> cb.onWaitingRoomClean(id, name));
        }

        public void removeWaitingMember(String memberId, long allow) {
            if (!joined() || room.waiting.remove(memberId) == null || !host("removeWaitingMember")) return;
            String id = me.id, name = me.name;
            send(cb -> cb.onWaitingMemberChanged("remove", id, name, "remove", memberId));
        }

        public void allowWaitingMemberJoinMeeting(String memberId, long allow) {
            Member m = joined() ? room.waiting.get(memberId) : null;
            if (m == null || !host("allowWaitingMemberJoinMeeting")) return;
            // allow is "always allow this member", not a refusal: refusing is removeWaitingMember
            room.waiting.remove(memberId);
            admit(m);
        }

        private void admit(Member m) {
            m.status = "online";
            room.members.put(m.id, m);
            room.toAll(cb -> cb.onMemberChanged("join", "online", m.id, m.name));
        }

        public void closeWaitingRoom(long allow, long mode) {
            if (!host("closeWaitingRoom")) return;
            room.waitingRoomOpen = false;
            if (allow != 0) for (Member m : room.waiting.values()) admit(m);
            room.waiting.clear();
            String id = me.id, name = me.name;
            room.toAll(cb -> cb.onWaitingRoomClose(id, name));
        }

        public String getWaitingRoomInfo() {
            JSONObject o = new JSONObject();
            try {
                o.put("Open", joined() && room.waitingRoomOpen).put("Count", getWaitingMemberCount());
                if (joined()) o.put("mid", room.number).put("termId", termId);
            } catch (JSONException ignored) {
            }
            return o.toString();
        }

        public void removeDocuments(String nodeId) { if (joined()) room.toAll(cb -> cb.onRemoveDocumentsChanged(nodeId)); }
        public void cleanShareMedia() { stopShareMedia(); }
        public String getMeetingConfig() { return joined() ? room.config.toString() : ""; }
        public String getAnnotationConfigHistory() { return getAnnotationConfig(); }

        public String getAnnotationConfig() {
            JSONObject o = new JSONObject();
            try {
                o.put("AllowAnnotation", !joined() || room.annotationEditable).put("ShowAnnotationName", !joined() || room.annotationShowName);
            } catch (JSONException ignored) {
            }
            return o.toString();
        }

        public String getRecordInfo() { return recordJson(); }

        /** A change of the recording as the callback carries it (the app reads it as RecordInfo). */
        private String recordChange() {
            JSONObject o = new JSONObject();
            try {
                o.put("newStatus", room.record).put("timestamp", System.currentTimeMillis() / 1000)
                        .put("owner", new JSONObject().put("name", room.recordOwner.name).put("nid", room.recordOwner.id));
            } catch (JSONException ignored) {
            }
            return o.toString();
        }

        private String recordJson() {
            JSONObject o = new JSONObject();
            try {
                o.put("Status", joined() ? room.record : "stop");
            } catch (JSONException ignored) {
            }
            return o.toString();
        }

        public String getSpeakerId() { return joined() ? room.speakerId : ""; }
        public String getFocusId() { return joined() ? room.focusId : ""; }
        public String getMeetingId() { return joined() ? room.number : ""; }
        public void membersCallStatus(String memberId) { String s = getMember(memberId); send(cb -> cb.onMembersCallStatusResult(s)); }

        public void setLocalCameraMicrophoneStatus(String cameraStatus, String microphoneStatus) {
            if (cameraStatus != null) this.cameraStatus = cameraStatus;
            if (microphoneStatus != null) this.micStatus = microphoneStatus;
        }

        public void setLocalSpeakerStatus(String status) { upload("speaker", status); }

        public void startCallMembers(long type, String memberId, String memberName) {
            long trace = traceIds++;
            String detail = "[\"" + memberId + "\"]";
            send(cb -> cb.onStartCallMembersResult(trace, detail));
        }

        public void cancelCallMembers(long type, String memberId) {
            long trace = traceIds++;
            String detail = "[\"" + memberId + "\"]";
            send(cb -> cb.onCancelCallMembersResult(trace, detail));
        }

        /** Members whose name or id contains the keyword, as a list of ids. */
        public void searchMember(String keyword) {
            JSONArray ids = new JSONArray();
            if (joined()) for (Member m : room.members.values()) if (m.name.contains(keyword) || m.id.contains(keyword)) ids.put(Long.parseLong(m.id));
            String r = ids.toString();
            send(cb -> cb.onSearchResult(r));
        }

        public void searchWaitingRoomMember(String keyword) {
            JSONArray a = new JSONArray();
            if (joined()) for (Member m : room.waiting.values()) if (m.name.contains(keyword) || m.id.contains(keyword)) a.put(m.json());
            String r = a.toString();
            send(cb -> cb.onWaitingRoomSearchResult(r));
        }

        public void stopShareMedia() {
            if (!joined()) return;
            String id = me.id, name = me.name;
            room.toAll(cb -> { cb.onContentShareStop(id, name); cb.onWhiteboardShareStop(id, name); });
        }

        public void stopShareAnnotation() { if (joined()) room.toAll(cb -> cb.onStartShareAnnotation(false, 0, 0, "")); }
        public void startShareAnnotation() { if (joined()) { String id = me.id; room.toAll(cb -> cb.onStartShareAnnotation(true, 0, 0, id)); } }

        public void setShareAnnotationConfig(boolean shareEnabled, boolean selfAnnotationEnabled) {
            if (!joined()) return;
            room.annotationEditable = shareEnabled;
            room.annotationShowName = selfAnnotationEnabled;
            room.toAll(cb -> cb.onAnnotationConfigUpdate(shareEnabled, selfAnnotationEnabled));
        }

        public void setLogLevel(String level) { logLevel = level; }
        public boolean getCouldExtendMeeting() { return isHost(); }
        public boolean getEnableCloudRecord() { return true; }
        public long getMaxExtendSecond() { return 3600; }

        public void extendMeetingTime(long seconds) {
            if (!host("extendMeetingTime")) return;
            boolean ok = seconds > 0 && room.extendedSeconds + seconds <= getMaxExtendSecond();
            send(cb -> cb.onMeetingExtendResult(ok, ok ? 0 : 400, ok ? "" : "beyond the maximum"));
            if (!ok) return;
            room.extendedSeconds += seconds;
            room.endTime += seconds;
            long end = room.endTime, now = System.currentTimeMillis() / 1000;
            room.toAll(cb -> cb.onMeetingTimeExtend(seconds, now, end, ""));
        }

        public void broadcastMessage(String message) {
            if (!joined()) return;
            room.broadcasts.add(message);
            room.toOthers(this, cb -> cb.onBroadcastMessage(message));
        }

        public void cancelSpeakerLayout() {
            if (!host("cancelSpeakerLayout")) return;
            String id = room.speakerId;
            room.speakerId = "";
            room.toAll(cb -> cb.onCancelSpeakerLayout(id, ""));
        }

        public void setSpeakerLayout(String memberId, boolean attributeOnly) {
            Member m = member(memberId);
            if (m == null || !host("setSpeakerLayout")) return;
            room.speakerId = memberId;
            room.toAll(cb -> cb.onSetSpeakerLayout(memberId, m.name, !attributeOnly));
        }

        public boolean isSpeakerUser(String memberId) { return joined() && memberId.equals(room.speakerId); }

        public void cancelFocusLayout() {
            if (!host("cancelFocusLayout")) return;
            String id = room.focusId;
            room.focusId = "";
            room.toAll(cb -> cb.onCancelFocusLayout(id, ""));
        }

        public void setFocusLayout(String memberId) {
            Member m = member(memberId);
            if (m == null || !host("setFocusLayout")) return;
            room.focusId = memberId;
            room.toAll(cb -> cb.onSetFocusLayout(memberId, m.name));
        }

        public boolean isFocusUser(String memberId) { return joined() && memberId.equals(room.focusId); }

        public void setHDMISignalState(long state) { }
        public void setPlatform(String platform) { this.platform = platform; }

        /** The host's config change: the keys given replace the room's, and everyone gets the whole config. */
        public void setMeetingConfig(String config) {
            if (!host("setMeetingConfig")) return;
            try {
                JSONObject change = new JSONObject(config);
                for (Iterator<String> it = change.keys(); it.hasNext(); ) {
                    String k = it.next();
                    Object v = change.get(k);
                    // a flag the server holds as a number (WaitingRoomEnable) stays a number
                    if (v instanceof Boolean && room.config.opt(k) instanceof Number) v = (Boolean) v ? 1 : 0;
                    room.config.put(k, v);
                }
            } catch (JSONException e) {
                sendNow(cb -> cb.onRequestFailed(400, "bad config"));
                return;
            }
            String all = room.config.toString();
            room.toAll(cb -> cb.onMeetingConfigUpdate(all));
        }

        public void startRecord() { record("start", "recording"); }
        public void stopRecord() { record("stop", "stop"); }
        public void pauseRecord() { record("pause", "pause"); }
        public void resumeRecord() { record("resume", "recording"); }

        private void record(String command, String status) {
            if (!joined()) return;
            boolean ok = isHost() && !status.equals(room.record);
            send(cb -> cb.onSetRecordResult(ok, command, ok ? 0 : 400, ok ? "" : "refused"));
            if (!ok) return;
            room.record = status;
            room.recordOwner = me;
            String info = recordChange();
            room.toAll(cb -> cb.onRecordStatusChanged(info, false));
        }

        /** The chat text is checked against a word list; a hit is refused. The answer carries the caller's trace id. */
        public void checkMessageWords(long trace, long type, String transactionId, String message, String attributes) {
            boolean blocked = message != null && (message.contains("违禁") || message.contains("forbidden"));
            JSONObject o = new JSONObject();
            try {
                o.put("invalidWords", blocked ? 1 : 0).put("message", message == null ? "" : message).put("transactionId", transactionId);
            } catch (JSONException ignored) {
            }
            String result = o.toString();
            send(cb -> cb.onCheckMessageWordsResult(trace, result));
        }

        /** CtsiP sends (action, countType, minutes, scope); the notice carries them, server time, start (ms) and who set it. */
        public void setCountDown(String title, String memberID, long date, String name) {
            if (!host("setCountDown")) return;
            room.countDown(title, memberID, date, name, me);
        }

        public void cleanCountDown() {
            if (!host("cleanCountDown")) return;
            room.cleanCountDown(me);
        }

        public void startShareContent(long type, String shareGroupId, String name, boolean hasVideo, boolean hasAudio) {
            if (!joined()) return;
            String perm = room.config.optString("SharePermission", "all");
            if ("hostonly".equals(perm) && !isHost()) { sendNow(cb -> cb.onStartShareContentFailed(403, "host")); return; }
            String id = me.id, user = me.name;
            room.toAll(cb -> cb.onContentShareStart(id, user, type, shareGroupId, name, true, true));
        }

        public void getServerTime(long tag) { long now = System.currentTimeMillis(); send(cb -> cb.onServerTimestampResult(tag, now)); }
        public void addMemberToContacts(String memberId) { boolean ok = member(memberId) != null; send(cb -> cb.onAddMemberToContactsResult(ok, ok ? 0 : 404, memberId)); }
        public void setConnectTimeout(long timeout) { connectTimeout = timeout; }

        public void startShareWhiteboard(boolean allowAnnotation, boolean isSelf) {
            if (!joined()) return;
            String perm = room.config.optString("SharePermission", "all");
            if ("hostonly".equals(perm) && !isHost()) { sendNow(cb -> cb.onStartShareWhiteboardFailed(403, "host")); return; }
            String id = me.id, name = me.name;
            room.toAll(cb -> cb.onWhiteboardShareStart(id, name, allowAnnotation, isSelf));
        }

        public void getMeetingDetail() {
            // the meeting's details in the shape the client reads (its meeting-info bean)
            JSONObject o = new JSONObject();
            try {
                String no = getMeetingId(), title = joined() ? room.title : "", pwd = joined() ? room.password : "";
                String text = "Meeting: " + title + "\nNumber: " + no + (pwd.isEmpty() ? "" : "\nPassword: " + pwd);
                String link = "http://127.0.0.1:" + server.port() + "/join/" + no;
                o.put("cid", no).put("name", title).put("meetPasswd", pwd).put("durationType", 0)
                        .put("beginTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                                .format(new java.util.Date(joined() ? room.createdAt : System.currentTimeMillis())))
                        .put("presentMemberCount", getMemberCount())
                        .put("shareCopy", new JSONObject().put("title", title).put("content", text + "\n\n" + link))
                        .put("shareEmail", new JSONObject().put("title", title).put("content", text))
                        .put("shareSMS", new JSONObject().put("title", title).put("content", text))
                        .put("shareWechat", new JSONObject().put("title", title).put("content", link));
            } catch (JSONException ignored) {
            }
            String d = o.toString();
            send(cb -> cb.onMeetingDetailResult(d));
        }

        public void getDeviceLayoutMembers() { String m = getOnlineMembers(); send(cb -> cb.onMemberListReady(m)); }
        public void ackLayoutCellStatusChanged(String layoutId, long cellId, long status, String memberId, long index, String tag, String extra) {
            log("info", "ack cell " + layoutId + "/" + cellId);
            if (joined()) room.cellAcks.add(status + ":" + memberId);
        }
        public long getServerTimestamp() { return System.currentTimeMillis(); }

        public void probeCellMemberStatus(long cellID, String memberId, long status, String tag, long index, String extra) {
            Member m = member(memberId);
            String s = m == null ? "offline" : m.status;
            send(cb -> cb.onProbeCellMemberStatus(0, "", m != null && "open".equals(m.camera) ? 1 : 0, s, 1));
        }

        public void updateDownloadShareDocRate(String documentId, long rate) { log("info", "doc " + documentId + " " + rate + "%"); }
        public long getVoteAmount() { return joined() ? room.voteAmount : 0; }
    }
}
