/*
 * Declares the calls native code makes to report meeting events: engine settings, meeting state,
 * countdown, users, properties, locking, media server state and custom sessions. States, reasons
 * and results arrive as raw ints for the implementer to convert, and arrays carry batches of user
 * or property changes.
 */
package video.pano.meet.impl;

import video.pano.meet.api.PanoCustomSession;
import video.pano.meet.api.PanoMeeting;

/**
 * Meeting callback for jni call.
 */
public interface PanoMeetingCallback {

    void onUpdateEngineSettings(String settings, boolean updateConfig);
    void onMeetingStateChanged(int state, int reason);
    void onMeetingCountdown(int timeSeconds, int format);
    void onMeetingCloseResult(int reason);
    void onMeetingUserChanged(PanoMeeting.UserAction[] action);
    void onMeetingPropertyChanged(PanoCustomSession.PropertyAction[] actions);
    void onMeetingPropertyResult(String name, int reason);
    void onMeetingUserExpelResult(long userId, int reason);
    void onMeetingLockResult(int reason);
    void onMeetingUnlockResult(int reason);
    /**
     * state and result are raw native codes as well.
     */
    void onMediaServerStateChanged(int state, int result);
    void onCustomSessionCreated(String sessionId);
    void onCustomSessionClosed(String sessionId, int reason);

    public void onActiveSpeakerListChanged(long[] users);
}
