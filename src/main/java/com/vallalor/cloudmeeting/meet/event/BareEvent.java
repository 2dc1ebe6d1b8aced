package com.vallalor.cloudmeeting.meet.event;

/**
 * 无内容的，单纯的事件通知
 */
public class BareEvent {
}
