/*
 * Declares whiteboard events, each an empty default: init ready, users joining and leaving, view
 * scale and page changes, and snapshot completion with its QResult and file name.
 */
package com.vallalor.cloudmeeting.meet.sdk;

// 白板事件回调
public interface CtsiWhiteboardEventHandler {

    // init callback
    default void onInitReady() {}

    // user callback
    default void onUserJoined(long userId, String userName) {}
    default void onUserLeft(long userid) {}

    // view callback
    default void onViewScaleChanged(float factor) {}
    default void onPageNumberChanged(int newPage, int total) {}

    // snapshot callback
    default void onSnapshotComplete(CtsiConstants.QResult result, String filename) {}
}
