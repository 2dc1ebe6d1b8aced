package video.pano.meet.api;

/**
 * Video snapshot option
 */
public class RtcSnapshotVideoOption {

    /**
     * The photo storage format
     */
    public Constants.ImageFileFormat format = Constants.ImageFileFormat.JPEG;

    /**
     *  mirror
     */
    public boolean mirror = false;
}
