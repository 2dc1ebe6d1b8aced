package video.pano.rtc.video;

/**
 * Video codecs looked for among the device's hardware codecs.
 */
public enum VideoHwCodecType {
    H264("video/avc");

    private final String mimeType;

    VideoHwCodecType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String mimeType() {
        return mimeType;
    }
}
