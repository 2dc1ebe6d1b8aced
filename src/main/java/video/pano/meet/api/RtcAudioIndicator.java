package video.pano.meet.api;

import video.pano.meet.api.model.RtcAudioLevel;

/**
 * The audio indicator callback interface.
 */
public interface RtcAudioIndicator {
    /**
     * Audio volume of user indicator callback
     *
     * @param levels
     */
    void onUserAudioLevel(RtcAudioLevel[] levels);
}
