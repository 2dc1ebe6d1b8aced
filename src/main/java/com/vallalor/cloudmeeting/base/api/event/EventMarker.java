package com.vallalor.cloudmeeting.base.api.event;

/**
 * Marker Interface
 */
public interface EventMarker {
}
