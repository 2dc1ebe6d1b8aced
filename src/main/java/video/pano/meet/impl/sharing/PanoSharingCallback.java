/*
 * Receives screen-sharing events from the native layer as user ids and raw int codes.
 * PanoSharingImpl implements this interface and forwards the events.
 */
package video.pano.meet.impl.sharing;

import video.pano.meet.api.PanoSharing;

public interface PanoSharingCallback {

    void onSharingStartResult(int result);

    void onSharingSubscribeResult(long userId, int result);

    void onUserSharingStateChanged(PanoSharing.UserSharingState[] states);

    void onFirstSharingDataReceived(long userId);

    void onFirstSharingFrameRendered(long userId);
}
