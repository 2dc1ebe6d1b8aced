/*
 * Empty marker interface that declares no members, so implementing it adds no behavior.
 */
package com.vallalor.cloudmeeting.meet.app;

public interface AppMarker {
}
