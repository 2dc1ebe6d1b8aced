package video.pano.rtc.api;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.widget.FrameLayout;

import video.pano.rtc.impl.PLogger;

/**
 * A media file placed on a course page. It plays through {@link MediaPlayer} onto the surface its
 * subclass provides, following the play state, position and mute the whiteboard reports.
 */
public abstract class PanoPlayerView extends FrameLayout {
    private static final String TAG = "[pano]";

    private String mShapeId;
    private String mMediaUrl;
    private long mNativeHandle;
    protected MediaPlayer mPlayer;
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mMuted;
    private float mProgress;
    private Surface mSurface;

    protected PanoPlayerView(Context context) {
        super(context);
    }

    public void setShapeId(String shapeId) {
        mShapeId = shapeId;
    }

    public String getShapeId() {
        return mShapeId;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public void setNativeHandle(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public String getMediaUrl() {
        return mMediaUrl;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setMediaUrl(String url) {
        mMediaUrl = url;
        releasePlayer();
        mPlayer = new MediaPlayer();
        if (mSurface != null) {
            mPlayer.setSurface(mSurface);
        }
        try {
            mPlayer.setDataSource(url);
            mPlayer.setOnPreparedListener(mp -> {
                mPrepared = true;
                apply();
            });
            mPlayer.prepareAsync();
        } catch (Exception e) {
            PLogger.e(TAG, "PanoPlayerView.setMediaUrl failed: " + e);
        }
    }

    /** Called by the subclass once its surface exists. */
    protected void onSurfaceAvailable(Surface surface) {
        mSurface = surface;
        if (mPlayer != null) {
            mPlayer.setSurface(surface);
        }
    }

    public void updatePlayerStatus(boolean isPlaying, float progress, boolean muted) {
        mPlaying = isPlaying;
        mProgress = progress;
        mMuted = muted;
        apply();
    }

    private void apply() {
        if (mPlayer == null || !mPrepared) {
            return;
        }
        mPlayer.seekTo(Math.round(mProgress * 1000));
        mPlayer.setVolume(mMuted ? 0f : 1f, mMuted ? 0f : 1f);
        if (mPlaying && !mPlayer.isPlaying()) {
            mPlayer.start();
        } else if (!mPlaying && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void stopPlay() {
        mPlaying = false;
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void updateSize() {
        requestLayout();
    }

    public void close() {
        stopPlay();
        releasePlayer();
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }
}
