/*
 * Checks render arguments and hands binding and unbinding of a user's video stream to
 * VideoStreamMgrImpl, logging each call together with its result. A null render is refused with
 * QResult.InvalidArgs before the stream manager is reached.
 */
package video.pano.meet.impl;

import video.pano.meet.api.Constants.QResult;
import video.pano.meet.api.IVideoRender;
import video.pano.meet.api.PanoRender;
import video.pano.meet.impl.video.VideoStreamMgrImpl;
import video.pano.rtc.impl.PLogger;

/**
 * Render binding and unbinding.
 */
public class PanoRenderImpl implements PanoRender {
    private static final String TAG = "[pano]";
    private final VideoStreamMgrImpl mVideoStreamMgr;

    public PanoRenderImpl(VideoStreamMgrImpl streamMgr) {
        this.mVideoStreamMgr = streamMgr;
    }

    @Override
    public QResult bindRender(long uid, int streamIdx, IVideoRender render) {
        // A null render on bind is logged as an error, while the same case on unbind is only
        // logged as a warning.
        if (render == null) {
            PLogger.e(TAG,
                    "PanoRender.bindRender, render is null, userId=" + uid
                            + ", streamId=" + streamIdx);
            return QResult.InvalidArgs;
        }

        // The stream manager's QResult is returned unchanged after being logged.
        QResult ret = mVideoStreamMgr.bindVideoRender(uid, streamIdx, render);
        PLogger.i(TAG,
                "PanoRender.bindRender, userId=" + uid + ", streamId=" + streamIdx
                        + ", render=" + render + ", ret=" + ret);
        return ret;
    }

    @Override
    public QResult unbindRender(long uid, int streamIdx, IVideoRender render) {
        if (render == null) {
            PLogger.w(TAG,
                    "PanoRender.unbindRender, render is null, userId=" + uid
                            + ", streamId=" + streamIdx);
            return QResult.InvalidArgs;
        }

        QResult ret = mVideoStreamMgr.unbindVideoRender(uid, streamIdx, render);
        PLogger.i(TAG,
                "PanoRender.unbindRender, userId=" + uid + ", streamId=" + streamIdx
                        + ", render=" + render + ", ret=" + ret);

        return ret;
    }
}
