/*
 * Sends each incoming video frame to one main target sink and to any number of extra bound sinks,
 * and can capture one frame as an NV21 snapshot before forwarding it. Scaling and mirror settings
 * are stored here. The overloads that take a renderer handle also push those settings to the
 * native renderer, while the device mirror flag goes to the current sinks. The target is guarded
 * by a lock shared by every instance, and the extra sinks by the set's own monitor.
 */
package video.pano.meet.impl.video;

import video.pano.engine.RenderJni;

import java.nio.ByteBuffer;
import java.util.HashSet;

import video.pano.VideoFrame;
import video.pano.VideoSink;
import video.pano.YuvHelper;
import video.pano.meet.api.IVideoRender;
import video.pano.meet.api.RtcView;
import video.pano.rtc.video.ISnapShot;

public class ProxyVideoRender implements IVideoRender {

    private final static String TAG = "ProxyVideoSink";
    /**
     * Extra sinks that receive every frame alongside target; because this is a HashSet, binding
     * the same sink twice keeps a single entry, and null entries are skipped whenever the set is
     * walked.
     */
    private final HashSet<VideoSink> multiRenders = new HashSet<>();
    /**
     * Static, so one lock guards target across every instance; methods copy target under it and
     * then call the sink outside it.
     */
    private final static Object sinkLock = new Object();
    private VideoSink target;
    private ScalingType mScaleType = ScalingType.SCALE_ASPECT_FIT;
    private boolean mMirror = false;
    private boolean mDeviceMirror = false;
    private volatile ISnapShot snapShot;
    /**
     * Request flag: when it is true and a callback is set, the next onFrame delivers one snapshot
     * and resets it to false.
     */
    volatile boolean isSnapShot;
    private boolean mNeedBindTouchListener = false;

    public ProxyVideoRender() {
    }

    @Override
    public void setScalingType(ScalingType type) {
        mScaleType = type;
    }

    @Override
    public void setMirror(boolean mirror) {
        mMirror = mirror;
    }

    @Override
    public void setDeviceMirror(boolean mirror) {
        // Stored before forwarding so that a sink later passed to setTarget also receives this
        // value.
        mDeviceMirror = mirror;
        VideoSink cpVideoSink = null;
        synchronized (sinkLock) {
            cpVideoSink = target;
        }
        if (cpVideoSink != null) {
            cpVideoSink.setDeviceMirror(mDeviceMirror);
        }
        synchronized (multiRenders) {
            for(VideoSink s : multiRenders) {
                if (s != null) {
                    s.setDeviceMirror(mDeviceMirror);
                }
            }
        }
    }

    /**
	 * Stores the scaling type and forwards it to the native renderer when a renderer handle is given.
	 */
    public void setScalingType(ScalingType scalingType, long renderer, long userId, int streamType) {
		mScaleType = scalingType;
		// A zero handle means there is no native renderer, so only the stored value changes.
		if (renderer != 0) {
			setScalingType(renderer, userId, streamType, mScaleType.getValue());
		}
	}
    
	/**
	 * Stores the mirror flag and forwards it to the native renderer when a renderer handle is given.
	 */
    public void setMirror(boolean mirror, long renderer, long userId, int streamType) {
		mMirror = mirror;
		if (renderer != 0) {
			setMirror(renderer, userId, streamType, mirror);
		}
	}

    @Override
    public void setScalingRatio(ScalingRatio ratio) {
    }

    @Override
    public void setScalingRatioWithFocus(float ratio, int focusX, int focusY) {
        VideoSink cpVideoSink = null;
        synchronized (sinkLock) {
            cpVideoSink = target;
        }

        // Zoom applies only when the target is an RtcView; any other sink, or no target, makes
        // this call do nothing.
        if (cpVideoSink instanceof RtcView) {
            RtcView rtcView = (RtcView)cpVideoSink;
            rtcView.setScalingRatioWithFocus(ratio, focusX, focusY);
        }
    }

    @Override
    public void setMovingDistance(int distanceX, int distanceY) {
        VideoSink cpVideoSink = null;
        synchronized (sinkLock) {
            cpVideoSink = target;
        }

        // Same rule as zoom: panning reaches only an RtcView target.
        if (cpVideoSink instanceof RtcView) {
            RtcView rtcView = (RtcView)cpVideoSink;
            rtcView.setMovingDistance(distanceX, distanceY);
        }
    }

    @Override
    public ScalingType getScalingType() {
        return mScaleType;
    }

    @Override
    public boolean getMirror() {
        return mMirror;
    }

    public boolean getDeviceMirror() {
        return mDeviceMirror;
    }

    public int getScalingTypeValue() {
        return mScaleType.getValue();
    }

    public boolean getMirrorValue() {
        return mMirror;
    }

    public boolean getDeviceMirrorValue() {
        return mDeviceMirror;
    }

    public void setSnapShotCallback(ISnapShot snapShot) {
        this.snapShot = snapShot;
    }

    @Override
    public synchronized void onFrame(VideoFrame videoFrame) {
        VideoSink cpVideoSink = null;
        synchronized (sinkLock) {
            cpVideoSink = target;
        }

        // The snapshot is taken before the frame reaches any sink, and the callback runs on the
        // frame-delivery thread while this object's monitor is held.
        if (isSnapShot && snapShot != null) {
            VideoFrame.Buffer buffer = videoFrame.getBuffer();
            VideoFrame.I420Buffer i420Buffer = buffer.toI420();
            int w = buffer.getWidth();
            int h = buffer.getHeight();

            // NV21 holds a full-size Y plane plus interleaved VU at a quarter size each, so it
            // needs w*h*3/2 bytes; 640x480 gives 307200 + 153600 = 460800.
            ByteBuffer nv21ByteBuffer = ByteBuffer.allocateDirect(w * h * 3 / 2);
            YuvHelper.I420ToNV21(
                    i420Buffer.getDataY(), i420Buffer.getStrideY(),
                    i420Buffer.getDataU(), i420Buffer.getStrideU(),
                    i420Buffer.getDataV(), i420Buffer.getStrideV(),
                    nv21ByteBuffer, w, h);

            // Only the I420 buffer from toI420 is released here; videoFrame itself is still
            // forwarded below.
            i420Buffer.release();

            snapShot.onSnapShot(nv21ByteBuffer, w, h, videoFrame.getRotation());
            isSnapShot = false;
        }


        if (cpVideoSink != null) {
            cpVideoSink.onFrame(videoFrame);
        }
        // Held during delivery, so bind, unbind and clear calls from other threads wait until
        // every extra sink has received the frame.
        synchronized (multiRenders) {
            for(VideoSink s : multiRenders) {
                if (s != null) {
                    s.onFrame(videoFrame);
                }
            }
        }
    }

    /**
     * Synchronized on this like onFrame, so the target cannot be swapped in the middle of a frame;
     * passing null detaches it, and a new target immediately gets the current device mirror.
     */
    public synchronized void setTarget(VideoSink target) {
        synchronized (sinkLock) {
            this.target = target;
        }
        if (target != null) {
            target.setDeviceMirror(mDeviceMirror);
        }
    }

    public VideoSink getTarget() {
        return target;
    }

    public void bindRender(VideoSink render) {
        synchronized (multiRenders) {
            multiRenders.add(render);
        }
    }

    public void unbindRender(VideoSink render) {
        synchronized (multiRenders) {
            multiRenders.remove(render);
        }
    }

    public void clearMultiRenders() {
        synchronized (multiRenders) {
            multiRenders.clear();
        }
    }
    
    public void setNeedBindTouchListener(boolean value) {
    	mNeedBindTouchListener = value;
    }
    
    public boolean needBindTouchListener() {
    	return mNeedBindTouchListener;
    }

    /**
     * The enum is passed across JNI as its integer value.
     */
    private void setScalingType(long render, long userId, int streamType, int scalingType) { RenderJni.setScalingType(render, userId, streamType, scalingType); }

    private void setMirror(long render, long userId, int streamType, boolean mirror) { RenderJni.setMirror(render, userId, streamType, mirror); }
}
