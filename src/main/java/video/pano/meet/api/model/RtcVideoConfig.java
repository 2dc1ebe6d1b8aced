/*
 * Video settings holder defaulting to the Standard profile type with source mirroring off.
 */
package video.pano.meet.api.model;

import video.pano.meet.api.Constants;

public class RtcVideoConfig {
    public Constants.VideoProfileType profileType = Constants.VideoProfileType.Standard;
    public boolean sourceMirror = false;
}
