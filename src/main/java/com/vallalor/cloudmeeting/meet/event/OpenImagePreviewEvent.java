/*
 * Event with no fields; its type alone carries the meaning.
 */
package com.vallalor.cloudmeeting.meet.event;

public class OpenImagePreviewEvent {
}
