/*
 * Event type with no data, where only the event's class carries meaning.
 */
package com.vallalor.cloudmeeting.base.event;

public class EmptyEvent {
}
