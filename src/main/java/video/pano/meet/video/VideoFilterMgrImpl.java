/*
 * Keeps one RtcCaptureObserver per capture device id, created lazily and registered as that
 * device's frame filter, and routes each effect setter to it. Each public method except the early
 * id check in transFilterParamIfDynamic holds filterMapLock around its map access, and
 * getTargetObserver takes no lock itself and is called only with the lock held.
 * transFilterParamIfDynamic copies each effect marked dynamic from a source device to a
 * destination device and marks both sides transferred. closeFilterIfDynamic later turns off, on
 * one device, only those effects that are dynamic, transferred and still active. release()
 * unregisters and releases every observer and empties the map.
 */
package video.pano.meet.video;

import com.pano.coco.impl.CocoNativeCapturerObserver;

import java.util.HashMap;
import java.util.Map;

import video.pano.EglBase;
import video.pano.meet.api.Constants;
import video.pano.meet.api.RtcVideoTextureProcessor;
import video.pano.meet.api.model.BuiltinTransformParams;
import video.pano.meet.api.model.QuadTransformParams;
import video.pano.rtc.impl.PLogger;

public class VideoFilterMgrImpl {
    private static final String TAG = "VideoFilterMgrImpl";
    // Map不是线程安全, 增减操作需要锁保护
    private Map<String, RtcCaptureObserver> filterMap = new HashMap<>();
    private final Object filterMapLock = new Object();
    /**
     * Shared EGL context handed to every observer this manager creates.
     */
    private EglBase.Context eglSharedContext;

    public VideoFilterMgrImpl(EglBase.Context eglSharedContext) {
        this.eglSharedContext = eglSharedContext;
    }

    private RtcCaptureObserver getTargetObserver(String deviceId, boolean createIfNecessary) {
        // Null or empty ids give null, which the setters turn into QResult.Failed.
        if (deviceId == null || deviceId.isEmpty()) {
            PLogger.ne(TAG, TAG + ".getTargetObserver, unable to get target device id");
            return null;
        }

        RtcCaptureObserver observer = filterMap.get(deviceId);

        if (observer == null && createIfNecessary) {
            PLogger.ni(TAG, "Creating observer for device: " + deviceId);
            observer = new RtcCaptureObserver(eglSharedContext);
            // The new observer's frame observer is registered for this device before the observer
            // is stored in the map.
            CocoNativeCapturerObserver.setFilter(observer.cocoCaptureFrameObserver, deviceId);
            filterMap.put(deviceId, observer);
            observer = filterMap.get(deviceId);
        }

        return observer;
    }

    public Constants.QResult setBuiltinTransform(BuiltinTransformParams params, String deviceId, boolean dynamic) {
        synchronized (filterMapLock) {
            RtcCaptureObserver observer = getTargetObserver(deviceId, true);
            if (observer != null) {
                return observer.setBuiltinTransform(params, dynamic);
            }
            return Constants.QResult.Failed;
        }
    }

    public Constants.QResult setQuadTransform(QuadTransformParams params, String deviceId, boolean dynamic) {
        synchronized (filterMapLock) {
            RtcCaptureObserver observer = getTargetObserver(deviceId, true);
            if (observer != null) {
                return observer.setQuadTransform(params, dynamic);
            }
            return Constants.QResult.Failed;
        }
    }

    public Constants.QResult setLocalVideoFilter(RtcVideoTextureProcessor processor, RtcVideoTextureProcessor.Config config, String deviceId, boolean dynamic) {
        synchronized (filterMapLock) {
            // A null processor or null device id skips the one-device check.
            if (processor != null && deviceId != null) {
                // 禁止一个外部滤镜连续设置到多个设备
                for (Map.Entry<String, RtcCaptureObserver> entry : filterMap.entrySet()) {
                    // Reference equality check for filter instances.
                    if (entry.getValue().externalFilter == processor) {
                        // If the same filter is found for a different deviceId
                        if (!entry.getKey().equals(deviceId)) {
                            // Example: processor P already set on device A and now requested for B
                            // returns InvalidArgs; requesting P again for A passes and only
                            // refreshes its config.
                            PLogger.e(TAG, "Set same external filter to multiple devices is not allowed");
                            return Constants.QResult.InvalidArgs;
                        }
                    }
                }
            }

            RtcCaptureObserver observer = getTargetObserver(deviceId, true);
            if (observer != null) {
                // This path always passes evenIfTransferred true; closeFilterIfDynamic passes
                // false.
                return observer.setLocalVideoFilter(processor, config, dynamic, true);
            }
            return Constants.QResult.Failed;
        }
    }

    public void transFilterParamIfDynamic(String srcId, String dstId) {
        PLogger.ni(TAG, "Trying to transfer filter param from " + srcId + " to " + dstId);
        // Same or null ids do nothing; a missing source means nothing to copy, so the destination
        // is not created either.
        if (srcId == null || dstId == null || srcId.equals(dstId)) {
            return;
        }

        synchronized (filterMapLock) {
            RtcCaptureObserver srcObserver = getTargetObserver(srcId, false);
            if (srcObserver == null) {
                return;
            }
            // Unlike the source, the destination observer is created if needed.
            RtcCaptureObserver dstObserver = getTargetObserver(dstId, true);
            if (dstObserver == null) {
                PLogger.ne(TAG, TAG + ".transFilterParamIfDynamic, failed to find dst observer");
                return;
            }

            // 传递基础变换配置
            dstObserver.builtinTransformTransferred = false;
            srcObserver.builtinTransformTransferred = false;

            if (srcObserver.builtinTransformDynamic) {
                // src 标记为可以传递基础视频变换
                if (!dstObserver.builtinTransformParams.enable) {
                    // The destination gets the source's stored params with dynamic true, so the
                    // effect can move again, then the source's accumulated totals so it starts
                    // from the source's current state.
                    dstObserver.setBuiltinTransform(srcObserver.builtinTransformParams, true);
                    dstObserver.cocoCaptureFrameObserver.setTotalBuiltinTransformParam(srcObserver.cocoCaptureFrameObserver.getTotalBuiltinTransformParam());

                    dstObserver.builtinTransformTransferred = true;
                    srcObserver.builtinTransformTransferred = true;
                } else {
                    PLogger.ne(TAG, TAG + ".transFilterParamIfDynamic, target builtin transform is enabled");
                }
            }

            // 传递视频拼接配置
            dstObserver.quadTransformTransferred = false;
            srcObserver.quadTransformTransferred = false;

            if (srcObserver.quadTransformDynamic) {
                // src 标记为可以传递视频拼接
                if (!dstObserver.quadTransformParams.enable) {
                    // Same steps as the builtin transform: stored params with dynamic true, then
                    // the accumulated quad totals.
                    dstObserver.setQuadTransform(srcObserver.quadTransformParams, true);
                    dstObserver.cocoCaptureFrameObserver.setTotalQuadTransformParam(srcObserver.cocoCaptureFrameObserver.getTotalQuadTransformParam());

                    dstObserver.quadTransformTransferred = true;
                    srcObserver.quadTransformTransferred = true;
                } else {
                    PLogger.ne(TAG, TAG + ".transFilterParamIfDynamic, target quad transform is enabled");
                }
            }

            // 传递外部美颜效果
            dstObserver.externalFilterTransferred = false;
            srcObserver.externalFilterTransferred = false;

            if (srcObserver.externalFilterDynamic) {
                // src 标记为可以传递外部滤镜效果
                if (dstObserver.externalFilter == null) {
                    // The same processor instance is set on the destination while the source still
                    // references it; this call bypasses the manager's one-device check.
                    dstObserver.setLocalVideoFilter(srcObserver.externalFilter, srcObserver.externalFilterConfig, true, true);

                    dstObserver.externalFilterTransferred = true;
                    srcObserver.externalFilterTransferred = true;
                } else {
                    PLogger.ne(TAG, "VideoFilterMgrImpl.transFilterParamIfDynamic, target external filter is set");
                }
            }
        }
    }

    public void closeFilterIfDynamic(String deviceId) {
        PLogger.ni(TAG, "Trying to close filter of " + deviceId);
        synchronized (filterMapLock) {
            // Looks up without creating, so unknown devices are ignored.
            RtcCaptureObserver observer = getTargetObserver(deviceId, false);
            if (observer == null) {
                return;
            }

            // 移除基础视频变换
            if (observer.builtinTransformDynamic && observer.builtinTransformTransferred && observer.builtinTransformParams.enable) {
                // 关闭来源视频的视频基础变换
                BuiltinTransformParams builtinTransformParams = new BuiltinTransformParams();
                builtinTransformParams.enable = false;
                // Disabling also stores dynamic false, so a second call finds nothing to close.
                observer.setBuiltinTransform(builtinTransformParams, false);
            }

            // 移除视频拼接配置
            if (observer.quadTransformDynamic && observer.quadTransformTransferred && observer.quadTransformParams.enable) {
                // 关闭来源视频的视频拼接变换
                QuadTransformParams quadTransformParams = new QuadTransformParams();
                quadTransformParams.enable = false;
                observer.setQuadTransform(quadTransformParams, false);
            }

            // 关闭外部视频滤镜
            if (observer.externalFilterDynamic && observer.externalFilterTransferred && observer.externalFilter != null) {
                // Stores dynamic false, so the filter is not carried to another device afterwards.
                observer.setLocalVideoFilter(null, new RtcVideoTextureProcessor.Config(), false, false);
            }
        }
    }

    public void release() {
        synchronized (filterMapLock) {
            for (Map.Entry<String, RtcCaptureObserver> entry : filterMap.entrySet()) {
                // Unregisters each device's native filter before releasing its observer.
                CocoNativeCapturerObserver.setFilter(null, entry.getKey());
                entry.getValue().release();
            }
            filterMap.clear();
        }
    }
}
