/*
 * Declares the calls native code makes to report message send results, incoming user and topic
 * messages, subscription results and command traffic, with results passed as raw ints.
 */
package video.pano.meet.impl;

/**
 * Message callback for jni call.
 */
public interface PanoMessageCallback {
    void onMessageSendResult(int messageId, int result);

    void onUserMessage(long userId, byte[] binaryMsg);

    void onSubscribeResult(String topic, int result);

    void onTopicMessage(String topic, long fromUserId, byte[] msg, double timeMs);

    void onPublishTopicMessageFailed(String topic, long userId, int messageId, int reason);

    void onCommandSendResult(String cmdId, int commandId, int result);

    void onUserCommand(long fromUserId, String cmdId, byte[] cmd);
}
