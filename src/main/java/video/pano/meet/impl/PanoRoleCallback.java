/*
 * Declares the calls native code makes to report role assignments, revocations, status changes and
 * action or subscription results, with codes passed as raw ints.
 */
package video.pano.meet.impl;

/**
 * Role callback for jni call.
 */
public interface PanoRoleCallback {
    void onRoleAssigned(String role, long userId);
    void onRoleRevoked(String role, long userId);
    void onRoleStatusChanged(String role, int status, long[] userIds);
    void onRoleActionResult(int actionType, String role, int result);
    void onRoleSubscribeResult(String role, int result);
}
