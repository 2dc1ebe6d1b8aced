// Stand-in.
package video.pano.engine;

import java.nio.charset.StandardCharsets;

import video.pano.meet.impl.PanoMessageCallback;

/**
 * Stand-in for the native half of video.pano.meet.impl.PanoMessageImpl in the RTC engine library
 * (libpanomeet). What is sent is kept in {@link PanoEngine#sent}; a topic message comes back to the
 * sender too when it subscribed the topic, as the message service echoes it.
 */
public final class MessageJni {
    private static String key(String uniqueId) { return uniqueId == null ? "" : uniqueId; }

    static void deliver(PanoEngine e, long fromUserId, String topic, byte[] data) {
        for (PanoMessageCallback cb : e.messageCallbacks.values()) {
            if (topic == null) PanoEngine.post(() -> cb.onUserMessage(fromUserId, data));
            else if (e.topics.contains(topic)) PanoEngine.post(() -> cb.onTopicMessage(topic, fromUserId, data, System.currentTimeMillis()));
        }
    }

    private static int send(long h, String uniqueId, String what, long toUserId) {
        PanoEngine e = PanoEngine.get(h);
        if (!e.isJoined()) return PanoEngine.INVALID_STATE;
        if (toUserId != 0 && !e.users.containsKey(toUserId)) return PanoEngine.NOT_FOUND;
        e.sent.add(what);
        return 0;
    }

    private static String text(byte[] b) { return b == null ? "" : new String(b, StandardCharsets.UTF_8); }

    public static int setCallback(long nativeHandle, String uniqueId, PanoMessageCallback callback) {
        PanoEngine e = PanoEngine.get(nativeHandle);
        if (callback == null) e.messageCallbacks.remove(key(uniqueId)); else e.messageCallbacks.put(key(uniqueId), callback);
        return 0;
    }

    public static int sendData(long nativeHandle, String uniqueId, long toUserId, byte[] binaryMsg) { return send(nativeHandle, uniqueId, "to " + toUserId + ": " + text(binaryMsg), toUserId); }
    public static int sendString(long nativeHandle, String uniqueId, long toUserId, String binaryMsg) { return send(nativeHandle, uniqueId, "to " + toUserId + ": " + binaryMsg, toUserId); }
    public static int broadcastString(long nativeHandle, String uniqueId, String msg, boolean reliable) { return send(nativeHandle, uniqueId, "all: " + msg, 0); }
    public static int broadcastData(long nativeHandle, String uniqueId, byte[] msg, boolean reliable) { return send(nativeHandle, uniqueId, "all: " + text(msg), 0); }

    public static int publishData(long nativeHandle, String uniqueId, String topic, byte[] msg, int qos) {
        int r = send(nativeHandle, uniqueId, "topic " + topic + ": " + text(msg), 0);
        PanoEngine e = PanoEngine.get(nativeHandle);
        if (r == 0) deliver(e, e.localUserId, topic, msg);
        return r;
    }

    public static int publishString(long nativeHandle, String uniqueId, String topic, String msg, int qos) {
        return publishData(nativeHandle, uniqueId, topic, msg.getBytes(StandardCharsets.UTF_8), qos);
    }

    public static int subscribe(long nativeHandle, String uniqueId, String topic) {
        PanoEngine e = PanoEngine.get(nativeHandle);
        if (!e.isJoined()) return PanoEngine.INVALID_STATE;
        e.topics.add(topic);
        PanoMessageCallback cb = e.messageCallbacks.get(key(uniqueId));
        if (cb != null) PanoEngine.post(() -> cb.onSubscribeResult(topic, 0));
        return 0;
    }

    public static int unsubscribe(long nativeHandle, String uniqueId, String topic) { return PanoEngine.get(nativeHandle).topics.remove(topic) ? 0 : PanoEngine.NOT_FOUND; }

    public static int sendCommand(long nativeHandle, String uniqueId, long userId, String msg, byte[] cmd, int level) {
        int r = send(nativeHandle, uniqueId, "command to " + userId + " " + msg + ": " + text(cmd), userId);
        PanoEngine e = PanoEngine.get(nativeHandle);
        PanoMessageCallback cb = e.messageCallbacks.get(key(uniqueId));
        int id = e.nextMessageId++;
        if (cb != null) PanoEngine.post(() -> cb.onCommandSendResult(msg, id, r));
        return r;
    }

    public static int broadcastCommand(long nativeHandle, String uniqueId, String msg, byte[] cmd, int level, boolean b) {
        return sendCommand(nativeHandle, uniqueId, 0, msg, cmd, level);
    }

    /** A remote user's command reaches this client. */
    public static void remoteCommand(PanoEngine e, long fromUserId, String cmdId, byte[] cmd) {
        for (PanoMessageCallback cb : e.messageCallbacks.values()) PanoEngine.post(() -> cb.onUserCommand(fromUserId, cmdId, cmd));
    }
}
