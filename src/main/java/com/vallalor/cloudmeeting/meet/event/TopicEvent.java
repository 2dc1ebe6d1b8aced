/*
 * Holds one topic string, stored as passed without a null check.
 */
package com.vallalor.cloudmeeting.meet.event;

public class TopicEvent {
    public String topic;

    public TopicEvent(String topic) {
        this.topic = topic;
    }
}
