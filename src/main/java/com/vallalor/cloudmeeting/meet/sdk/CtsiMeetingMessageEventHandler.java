/*
 * Declares three empty-default callbacks for public chat, private chat and failed topic sends,
 * each carrying content as raw bytes.
 */
package com.vallalor.cloudmeeting.meet.sdk;

public interface CtsiMeetingMessageEventHandler {

    // 公聊消息回调
    default void onPublicMessage(long sender, byte[] content) {}

    // 私聊消息回调
    default void onPrivateMessage(long receiver, byte[] content) {}

    // 消息发送失败回调
    default void onPublishTopicMessageFailed(byte[] content) {}

}
