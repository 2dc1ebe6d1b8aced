/*
 * Hands out PanoAnnotationImpl objects keyed by string id and caches them in three maps by kind.
 * Video ids are built from uid and stream type, share ids from the source id, and external ids are
 * given by the caller but must carry the external prefix. Asking again for the same id returns the
 * cached object, which holds the manager's handle as it was when the object was created.
 * Manager-level native events reach this object once setCallback has registered it; they are
 * logged and passed on to the stored Callback. destroy zeroes every cached annotation and the
 * manager's own handle, then empties the maps.
 */
package video.pano.meet.impl.annotation;

import video.pano.engine.AnnoMgrJni;

import java.util.HashMap;
import java.util.Map;

import video.pano.meet.api.Constants;
import video.pano.meet.api.PanoAnnotation;
import video.pano.meet.api.PanoAnnotationManager;
import video.pano.rtc.impl.PLogger;
import video.pano.rtc.impl.whiteboard.PanoAnnoMgrCallbackImpl;

/**
 * Implementation of {@link PanoAnnotationManager}
 *
 */
public class PanoAnnotationMgrImpl implements PanoAnnotationManager, PanoAnnoMgrCallbackImpl {
    private static final String TAG = "[pano]";
    private static final String kAnnotationIdPrefix = "pano-annotation-ext-";
    private static final String kVideoAnnotationIdPrefix = "pano-annotation-video-";
    private static final String kShareAnnotationIdPrefix = "pano-annotation-share-";
    /**
     * Becomes zero after destroy. Annotations copy this value when they are created, so one
     * created after destroy gets a zero handle.
     */
    private long mNativeHandle;
    private Callback mCallback;
    /**
     * One map per id prefix; getAnnotationById picks a map by prefix, so each id appears in only
     * one of them.
     */
    private final Map<String, PanoAnnotationImpl> mVideoAnnoMap;
    private final Map<String, PanoAnnotationImpl> mShareAnnoMap;
    private final Map<String, PanoAnnotationImpl> mExternalAnnoMap;


    public PanoAnnotationMgrImpl(long nativeHandle) {
        mNativeHandle = nativeHandle;
        // init annotation map
        mVideoAnnoMap = new HashMap<>();
        mShareAnnoMap = new HashMap<>();
        mExternalAnnoMap = new HashMap<>();
    }

    void destroy() {
        // clear map and release annotation
        for (PanoAnnotationImpl anno : mVideoAnnoMap.values()) {
            anno.destroy();
        }
        mVideoAnnoMap.clear();
        for (PanoAnnotationImpl anno : mShareAnnoMap.values()) {
            anno.destroy();
        }
        mShareAnnoMap.clear();
        for (PanoAnnotationImpl anno : mExternalAnnoMap.values()) {
            anno.destroy();
        }
        mExternalAnnoMap.clear();
        mNativeHandle = 0;
    }

    @Override
    public Constants.QResult setCallback(Callback callback) {
        mCallback = callback;
        // The native side always receives this object, even when callback is null; events then
        // find a null callback and are only logged.
        return Constants.QResult.valueOf(AnnoMgrSetCallback(mNativeHandle, this));
    }

    @Override
    public PanoAnnotation getVideoAnnotation(long uid, int streamType) {
        // For example, uid 1001 and streamType 0 give "pano-annotation-video-1001-0"; a later call
        // with the same pair returns the cached object.
        String annoId = kVideoAnnotationIdPrefix + uid + "-" + streamType;
        PanoAnnotationImpl anno = mVideoAnnoMap.get(annoId);
        if (anno == null) {
            anno = new PanoAnnotationImpl(mNativeHandle, annoId);
            mVideoAnnoMap.put(annoId, anno);
        }
        return anno;
    }

    @Override
    public PanoAnnotation getShareAnnotation(long sourceId) {
        String annoId = kShareAnnotationIdPrefix + sourceId;
        PanoAnnotationImpl anno = mShareAnnoMap.get(annoId);
        if (anno == null) {
            anno = new PanoAnnotationImpl(mNativeHandle, annoId);
            mShareAnnoMap.put(annoId, anno);
        }
        return anno;
    }

    @Override
    public PanoAnnotation getExternalAnnotation(String annotationId) {
        // An id without the external prefix returns null and nothing is cached, so video and share
        // ids cannot be created through this method.
        if (!annotationId.startsWith(kAnnotationIdPrefix)) return null;
        PanoAnnotationImpl anno = mExternalAnnoMap.get(annotationId);
        if (anno == null) {
            anno = new PanoAnnotationImpl(mNativeHandle, annotationId);
            mExternalAnnoMap.put(annotationId, anno);
        }
        return anno;
    }

    @Override
    public PanoAnnotation getAnnotationById(String id) {
        // Only looks up and never creates, so it returns null for an id that has not been
        // requested yet. An id with neither the video nor the share prefix is looked up in the
        // external map.
        if (id.startsWith(kVideoAnnotationIdPrefix)) {
            return mVideoAnnoMap.get(id);
        } else if (id.startsWith(kShareAnnotationIdPrefix)) {
            return mShareAnnoMap.get(id);
        }
        return mExternalAnnoMap.get(id);
    }

    @Override
    public void onVideoAnnotationStart(long uid, int streamType) {
        // The event is logged before it is passed on, so it is recorded even when no callback is
        // set; the other event methods do the same.
        PLogger.i(TAG, "PanoAnnotationMgrImpl.onVideoAnnotationStart " + uid + ", " + streamType);
        Callback callback = mCallback;
        if (callback != null) {
            callback.onVideoAnnotationStart(uid, streamType);
        }
    }

    @Override
    public void onVideoAnnotationStop(long uid, int streamType) {
        PLogger.i(TAG, "PanoAnnotationMgrImpl.onVideoAnnotationStop " + uid + ", " + streamType);
        Callback callback = mCallback;
        if (callback != null) {
            callback.onVideoAnnotationStop(uid, streamType);
        }
    }

    @Override
    public void onShareAnnotationStart(long sourceId) {
        PLogger.i(TAG, "PanoAnnotationMgrImpl.onShareAnnotationStart " + sourceId);
        Callback callback = mCallback;
        if (callback != null) {
            callback.onShareAnnotationStart(sourceId);
        }
    }

    @Override
    public void onShareAnnotationStop(long sourceId) {
        PLogger.i(TAG, "PanoAnnotationMgrImpl.onShareAnnotationStop " + sourceId);
        Callback callback = mCallback;
        if (callback != null) {
            callback.onShareAnnotationStop(sourceId);
        }
    }

    @Override
    public void onExternalAnnotationStart(String annoId) {
        PLogger.i(TAG, "PanoAnnotationMgrImpl.onExternalAnnotationStart " + annoId);
        Callback callback = mCallback;
        if (callback != null) {
            callback.onExternalAnnotationStart(annoId);
        }
    }

    @Override
    public void onExternalAnnotationStop(String annoId) {
        PLogger.i(TAG, "PanoAnnotationMgrImpl.onExternalAnnotationStop " + annoId);
        Callback callback = mCallback;
        if (callback != null) {
            callback.onExternalAnnotationStop(annoId);
        }
    }

    /**
     * Thin wrapper over the static AnnoMgrJni entry point; it returns the raw native status code.
     */
    private int AnnoMgrSetCallback(long nativeHandle, PanoAnnoMgrCallbackImpl callback) { return AnnoMgrJni.AnnoMgrSetCallback(nativeHandle, callback); }
}
