package com.vallalor.cloudmeeting.meet.message;

/**
 * Implemented by MessageListView to show incoming meeting messages.
 */
public interface MessageListener {

    void onMessageReceived(MessageInfo messageInfo);
}
