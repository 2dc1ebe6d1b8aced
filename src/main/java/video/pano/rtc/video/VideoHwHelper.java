/*
 * Decides whether a hardware H.264 encoder or decoder should be used on this device.
 * hasH264HwEncoder and hasH264HwDecoder first reject device models on a fixed list, then scan the
 * regular MediaCodecList. A codec qualifies when it has the requested direction, supports the
 * H.264 MIME type and has a name starting with a known vendor prefix. The two static ignore flags
 * are shared state read by both the model check and the prefix check, so set them before querying.
 */
package video.pano.rtc.video;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import java.util.Arrays;

import video.pano.rtc.impl.PLogger;

public class VideoHwHelper {
    private static final String TAG = "VideoHwHelper";
    /**
     * Matched exactly against Build.MODEL; a listed model makes hasH264HwEncoder return false
     * without scanning codecs.
     */
    private static final String[] H264_HW_ENCODE_BLACKLIST = new String[] {
            "SAMSUNG-SGH-I337",
            "Nexus 7",
            "Nexus 4",
            "P6-C00",
            "HM 2A",
            "XT105",
            "XT109",
            "XT1060",
            "vivo Y67A",
            "PAFM00"
    };

    private static final String[] H264_HW_DECODE_BLACKLIST = new String[] {
            "SAMSUNG-SGH-I337",
            "Nexus 7",
            "Nexus 4",
            "P6-C00",
            "HM 2A",
            "XT105",
            "XT109",
            "XT1060",
            "vivo Y67A",
            "PAFM00"
    };

    /**
     * A codec counts as hardware only if its name starts with one of these prefixes, compared
     * case-sensitively.
     */
    private static final String[] supportedH264HwCodecPrefixes =
            new String[] {"OMX.qcom.", "OMX.Exynos.", "OMX.MTK.", "OMX.IMG.TOPAZ.", "OMX.hisi.", "OMX.k3.", "OMX.amlogic.", "OMX.rk."};

    /**
     * When true, the model list and the prefix check are both skipped for that direction, so any
     * H.264 codec of that direction qualifies.
     */
    static private boolean ignoreEncodeBlackWhiteList;
    static private boolean ignoreDecodeBlackWhiteList;

    public static void setIgnoreEncodeBlackWhiteList(boolean ignoreEncodeBlackWhiteList) {
        VideoHwHelper.ignoreEncodeBlackWhiteList = ignoreEncodeBlackWhiteList;
    }

    public static void setIgnoreDecodeBlackWhiteList(boolean ignoreDecodeBlackWhiteList) {
        VideoHwHelper.ignoreDecodeBlackWhiteList = ignoreDecodeBlackWhiteList;
    }

    public static boolean hasH264HwEncoder() {
        // The && short-circuits, so the codec list is only queried when the model is not listed or
        // the list is ignored.
        return (ignoreEncodeBlackWhiteList || !Arrays.asList(H264_HW_ENCODE_BLACKLIST).contains(Build.MODEL))
                && findCodecForType(VideoHwCodecType.H264, true);
    }

    public static boolean hasH264HwDecoder() {
        return (ignoreDecodeBlackWhiteList || !Arrays.asList(H264_HW_DECODE_BLACKLIST).contains(Build.MODEL))
                && findCodecForType(VideoHwCodecType.H264, false);
    }

    /**
     * Returns true at the first codec whose direction matches, that lists the type's MIME string
     * and that passes isHardwareSupported. Returns false if none matches or the list is null.
     */
    private static boolean findCodecForType(VideoHwCodecType type, boolean encoder) {
        MediaCodecInfo[] codecInfos = getCodecInfos();
        if (codecInfos == null) {
            PLogger.i(TAG, "Cannot retrieve codec info.");
            return false;
        }

        for (MediaCodecInfo codec : codecInfos) {
            if (codec != null) {
                if (encoder && !isEncoder(codec)) {
                    continue;
                }
                if (!encoder && isEncoder(codec)) {
                    continue;
                }

                String[] types = codec.getSupportedTypes();
                for (String t : types) {
                    if (!type.mimeType().equals(t)) {
                        continue;
                    }

                    if (isHardwareSupported(codec, type, encoder)) {
                        PLogger.d(TAG, "Found available " + (encoder ? "encoder" : "decoder") + ": " + codec.getName());
                        return true;
                    }
                }
            }
        }

        return false;
    }

    private static boolean isEncoder(MediaCodecInfo codecInfo) {
        return (codecInfo != null) && codecInfo.isEncoder();
    }

    private static MediaCodecInfo[] getCodecInfos() {
        // REGULAR_CODECS restricts the result to codecs suitable for regular buffer-to-buffer
        // encoding or decoding.
        return new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
    }

    private static boolean isHardwareSupported(MediaCodecInfo codecInfo, VideoHwCodecType type, boolean encoder) {
        final String name = codecInfo.getName();

        switch (type) {
            case H264:
                if ((encoder && ignoreEncodeBlackWhiteList) || (!encoder && ignoreDecodeBlackWhiteList)) {
                    return true;
                }
                for (String codecPrefix : supportedH264HwCodecPrefixes) {
                    if (name.startsWith(codecPrefix)) {
                        return true;
                    }
                }

                // Falls through to the final return false, so a codec with no matching prefix is
                // rejected.
                break;
            default:
                return false;
        }

        return false;
    }
}
