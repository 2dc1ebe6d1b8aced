/*
 * Sends direct, broadcast, topic and command messages through MessageJni, and returns each native
 * int code as a QResult. Every native call carries both the native handle and the unique id given
 * at construction. The same object is registered with native code as its PanoMessageCallback, and
 * each incoming event except message send results is forwarded to the user's Callback, with int
 * codes turned into QResult. The handle can be replaced through setNativeHandle, and later calls
 * use the new value; the unique id never changes.
 */
package video.pano.meet.impl;

import video.pano.engine.MessageJni;

import video.pano.meet.api.Constants.QResult;
import video.pano.meet.api.PanoMessage;

/**
 * message admin manager.
 */
public class PanoMessageImpl implements PanoMessage, PanoMessageCallback {
    /**
     * This field is not final because setNativeHandle replaces it. Each call reads its current
     * value.
     */
    private long mNativeHandle;
    /**
     * Sent with every MessageJni call alongside the handle.
     */
    private final String mUniqueId;
    /**
     * Each event handler copies this field into a local before the null test, so the test and the
     * call use the same reference even if setCallback runs in between.
     */
    private Callback mCallback;

    PanoMessageImpl(long nativeHandle, String uniqueId) {
        this.mNativeHandle = nativeHandle;
        this.mUniqueId = uniqueId;
    }

    /**
     * Only this field changes. Nothing is registered with the new handle here; registration
     * happens only in setCallback.
     */
    void setNativeHandle(long nativeHandle) {
        this.mNativeHandle = nativeHandle;
    }

    @Override
    public QResult setCallback(Callback callback) {
        // With a null callback, null is passed to native code instead of this. The native result
        // is returned to the caller.
        int result = setCallback(mNativeHandle, mUniqueId, (callback != null) ? this : null);
        // The callback is stored after the native call, whatever that call returned.
        this.mCallback = callback;

        return QResult.valueOf(result);
    }

    @Override
    public QResult sendMessage(long userId, String binaryMsg) {
        // String and byte[] payloads go to separate native functions, sendString and sendData.
        return QResult.valueOf(sendString(mNativeHandle, mUniqueId, userId, binaryMsg));
    }

    @Override
    public QResult sendMessage(long userId, byte[] binaryMsg) {
        return QResult.valueOf(sendData(mNativeHandle, mUniqueId, userId, binaryMsg));
    }

    @Override
    public QResult broadcastMessage(String msg, boolean reliable) {
        // The reliable flag is handed to native code as it is.
        return QResult.valueOf(broadcastString(mNativeHandle, mUniqueId, msg, reliable));
    }

    @Override
    public QResult broadcastMessage(byte[] msg, boolean reliable) {
        return QResult.valueOf(broadcastData(mNativeHandle, mUniqueId, msg, reliable));
    }

    @Override
    public QResult publish(String topic, String msg, int qos) {
        // The qos value is passed to native code without any range check here.
        return QResult.valueOf(publishString(mNativeHandle, mUniqueId, topic, msg, qos));
    }

    @Override
    public QResult publish(String topic, byte[] msg, int qos) {
        return QResult.valueOf(publishData(mNativeHandle, mUniqueId, topic, msg, qos));
    }

    @Override
    public QResult subscribe(String topic) {
        // The topic subscription result arrives later through onSubscribeResult.
        return QResult.valueOf(subscribe(mNativeHandle, mUniqueId, topic));
    }

    @Override
    public QResult unsubscribe(String topic) {
        return QResult.valueOf(unsubscribe(mNativeHandle, mUniqueId, topic));
    }

    @Override
    public QResult sendCommand(long userId, String msg, byte[] cmd, int level) {
        // Both msg and the cmd bytes go to native code together with the level.
        return QResult.valueOf(sendCommand(mNativeHandle, mUniqueId, userId, msg, cmd, level));
    }

    @Override
    public QResult broadcastCommand(String msg, byte[] cmd, int level, boolean cache) {
        return QResult.valueOf(broadcastCommand(mNativeHandle, mUniqueId, msg, cmd, level, cache));
    }

    /**
     * These private wrappers return the raw native int code that the public overloads convert.
     */
    private int setCallback(long nativeHandle, String uniqueId, PanoMessageCallback callback) { return MessageJni.setCallback(nativeHandle, uniqueId, callback); }
    private int sendData(long nativeHandle, String uniqueId, long toUserId, byte[] binaryMsg) { return MessageJni.sendData(nativeHandle, uniqueId, toUserId, binaryMsg); }
    private int sendString(long nativeHandle, String uniqueId, long toUserId, String binaryMsg) { return MessageJni.sendString(nativeHandle, uniqueId, toUserId, binaryMsg); }
    private int broadcastString(long nativeHandle, String uniqueId, String msg, boolean reliable) { return MessageJni.broadcastString(nativeHandle, uniqueId, msg, reliable); }
    private int broadcastData(long nativeHandle, String uniqueId, byte[] msg, boolean reliable) { return MessageJni.broadcastData(nativeHandle, uniqueId, msg, reliable); }
    private int publishData(long nativeHandle, String uniqueId, String topic, byte[] msg, int qos) { return MessageJni.publishData(nativeHandle, uniqueId, topic, msg, qos); }
    private int publishString(long nativeHandle, String uniqueId, String topic, String msg, int qos) { return MessageJni.publishString(nativeHandle, uniqueId, topic, msg, qos); }
    private int subscribe(long nativeHandle, String uniqueId, String topic) { return MessageJni.subscribe(nativeHandle, uniqueId, topic); }
    private int unsubscribe(long nativeHandle, String uniqueId, String topic) { return MessageJni.unsubscribe(nativeHandle, uniqueId, topic); }
    private int sendCommand(long nativeHandle, String uniqueId, long userId, String msg, byte[] cmd, int level) { return MessageJni.sendCommand(nativeHandle, uniqueId, userId, msg, cmd, level); }
    private int broadcastCommand(long nativeHandle, String uniqueId, String msg, byte[] cmd, int level, boolean cache) { return MessageJni.broadcastCommand(nativeHandle, uniqueId, msg, cmd, level, cache); }

    @Override
    public void onUserMessage(long userId, byte[] binaryMsg) {
        Callback callback = mCallback;
        if (callback != null) {
            callback.onUserMessage(userId, binaryMsg);
        }
    }

    @Override
    public void onSubscribeResult(String topic, int result) {
        Callback callback = mCallback;
        if (callback != null) {
            callback.onSubscribeResult(topic, QResult.valueOf(result));
        }
    }

    /**
     * The body is empty, so send results for individual message ids never reach the Callback.
     */
    @Override
    public void onMessageSendResult(int messageId, int result) {

    }

    @Override
    public void onTopicMessage(String topic, long fromUserId, byte[] msg, double timeMs) {
        Callback callback = mCallback;
        if (callback != null) {
            // The timestamp is forwarded exactly as native code supplied it.
            callback.onTopicMessage(topic, fromUserId, msg, timeMs);
        }
    }

    @Override
    public void onPublishTopicMessageFailed(String topic, long userId, int messageId, int reason) {
        Callback callback = mCallback;
        if (callback != null) {
            // Only the reason is converted to QResult; the topic, user id and message id pass
            // through unchanged.
            callback.onPublishTopicMessageFailed(topic, userId, messageId, QResult.valueOf(reason));
        }
    }

    @Override
    public void onCommandSendResult(String cmdId, int commandId, int result) {
        Callback callback = mCallback;
        if (callback != null) {
            // The command id string and the numeric command id are both forwarded, and only the
            // result is converted.
            callback.onCommandSendResult(cmdId, commandId, QResult.valueOf(result));
        }
    }

    @Override
    public void onUserCommand(long fromUserId, String cmdId, byte[] cmd) {
        Callback callback = mCallback;
        if (callback != null) {
            callback.onUserCommand(fromUserId, cmdId, cmd);
        }
    }
}
