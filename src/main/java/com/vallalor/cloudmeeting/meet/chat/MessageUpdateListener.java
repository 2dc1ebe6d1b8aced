/*
 * Single callback signalling that new messages arrived, carrying no payload.
 */
package com.vallalor.cloudmeeting.meet.chat;

public interface MessageUpdateListener {
    void newMessageUpdate();
}
