/*
 * Holds one user's audio level and an active flag, all zero or false by default.
 */
package video.pano.meet.api.model;

public class RtcAudioLevel {
    public long userId = 0;
    public int level = 0;
    public boolean active = false;
}
