package com.vallalor.cloudmeeting.meet.event;

/** A marker event: its type alone is the message. */
public class AnnotationChangeEvent {
}
