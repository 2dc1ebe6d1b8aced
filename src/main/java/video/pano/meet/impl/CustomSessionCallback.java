/*
 * Interface the native layer calls with raw session events, passing state, reason and error as int
 * codes; CustomSessionImpl implements it and converts those codes before handing events on.
 */
package video.pano.meet.impl;

import video.pano.meet.api.PanoCustomSession;

public interface CustomSessionCallback {
    void onSessionStateChanged(int state, int reason);
    void onSessionPropertyChanged(PanoCustomSession.PropertyAction[] actions);
    void onSessionPropertyResult(String key, int error);
    void onSessionUserChanged(PanoCustomSession.SessionUserAction[] actions);
}
