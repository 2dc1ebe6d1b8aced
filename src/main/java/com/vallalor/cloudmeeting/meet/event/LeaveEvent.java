/*
 * An empty class; an instance carries nothing beyond its type.
 */
package com.vallalor.cloudmeeting.meet.event;

public class LeaveEvent {
}
