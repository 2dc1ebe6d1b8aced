/*
 * Chooses and remembers which video device the app should use. The user's choice is stored in
 * MmkvCache under one key as a RoomsVideoInterface holding a channel number and a name.
 * getDefaultCameraId reads that back and looks the name up in the third-party service's current
 * device list. When there is no choice or no match, it falls back to getRecommendCameraId, which
 * prefers the first front-facing device as reported by camera2 CameraManager. The three
 * handle...Unavailable methods store a recommended id through setSelectedCameraId. The string "-1"
 * is the shared value for "no camera" across these methods, while toCamera1Id separately maps a
 * camera2 id to a legacy Camera index by list position.
 */
package com.vallalor.cloudmeeting.base.camera;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.text.TextUtils;

import app.meeting.device.DeviceTools;
import app.tracking.BuriedPointTracker;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.MmkvCache;
import com.vallalor.cloudmeeting.rooms.RoomsServiceHelper;
import com.vallalor.cloudmeeting.service.rooms_thirdparty.IRoomsThirdPartyService;
import com.vallalor.cloudmeeting.service.rooms_thirdparty.video.RoomsVideoInterface;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 默认摄像设备的获取逻辑
 */
public class CameraDeviceService {

    private static final String TAG = "CameraDeviceService";

    // 摄像头 id 缓存的 key
    private static final String CAMERA_ID_KEY = "CameraID";
    /**
     * holder去创建单例模式对象，在外部调用getInstance()实际上也是在调用Holder.INSTANCE:
     */
    private static class Holder {
        /**
         * The JVM initializes Holder on the first getInstance call, so the single instance is
         * created lazily and only once.
         */
        private static final CameraDeviceService INSTANCE = new CameraDeviceService();
    }
    private CameraDeviceService() {}
    public static CameraDeviceService getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * 获取用户已选摄像头设备的id
     */
    public String getSelectedCameraId() {
        // Returns "-1" when nothing is cached, which getDefaultCameraId uses to detect an empty
        // selection; otherwise it returns the cached channel number as a string.
        RoomsVideoInterface cached = MmkvCache.getInstance().getObject(CAMERA_ID_KEY, RoomsVideoInterface.class);
        if (cached == null) {
            return "-1";
        }
        return String.valueOf(cached.getChn());   // 摄像头缓存的id
    }

    /**
     * 调用三方sdk，获取指定名称的摄像头的id
     *
     * @param cachedName 摄像头名称
     */
    public String getCameraIdByName(final String cachedName) {

        // Stays "-1" on mobile devices, when the service or its list is missing, when nothing
        // matches in an empty list, or when an exception is caught.
        String cameraId = "-1";
        try {
            if (DeviceUtils.isMobile()) {
                return cameraId;
            }

            IRoomsThirdPartyService service = RoomsServiceHelper.getRoomsThirdPartService();
            if (null == service) {
                return cameraId;
            }
            List<RoomsVideoInterface> videoDeviceList = service.getVideoDeviceList();
            if (null == videoDeviceList) {
                return cameraId;
            }
            for (RoomsVideoInterface rvi : videoDeviceList) {
                // The first device whose name matches, ignoring case, wins. String.valueOf turns a
                // null device name into "null", so it can only match a cachedName spelled "null".
                if (String.valueOf(rvi.getName()).equalsIgnoreCase(cachedName)) {
                    cameraId = String.valueOf(rvi.getChn());
                    BuriedPointTracker.getInstance().logAndTrackEvent("device_camera_track", "getCameraId  match successCAMERA_ID=" + cameraId);
                    break;
                }
            }
            // If no name matched but devices exist, the recommended device is used instead. For
            // example, a cached name that is no longer listed, with channels 3 and 0 both
            // back-facing, resolves to "3".
            if ("-1".equalsIgnoreCase(cameraId) && videoDeviceList.size() > 0) {
                cameraId = getRecommendCameraId();
                BuriedPointTracker.getInstance().logAndTrackEvent("device_camera_track", "getCameraId  match fail first camera CAMERA_ID=" + cameraId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cameraId;
    }

    /**
     * 获取拥有的摄像设备的id列表
     */
    public String[] getCameraIds() {
        // Ids come back in the service's list order. A missing service gives an empty array, and
        // so does a null list, because size() then throws and the catch falls through to the empty
        // return.
        try {
            IRoomsThirdPartyService service = RoomsServiceHelper.getRoomsThirdPartService();
            if (null != service) {
                List<RoomsVideoInterface> videoDeviceList = service.getVideoDeviceList();
                String[] cameraIds = new String[videoDeviceList.size()];
                for (int i = 0; i < videoDeviceList.size(); i++) {
                    cameraIds[i] = String.valueOf(videoDeviceList.get(i).getChn());
                }
                return cameraIds;
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "getCameraIds:" + e.getMessage());
        }
        return new String[0];
    }

    /**
     * 获取 用户选中的摄像头的名字
     */
    public String getSelectedCameraName() {
        // Returns "" when nothing is cached; a cached null name comes back as the string "null".
        RoomsVideoInterface cached = MmkvCache.getInstance().getObject(CAMERA_ID_KEY, RoomsVideoInterface.class);
        if (cached == null) {
            return "";
        }
        return String.valueOf(cached.getName());   // 摄像头缓存的名字
    }

    /**
     * 处理使用中的摄像头根据设备id 不可用
     * @param cameraId
     */
    public void handleCameraUnavailableById(final String cameraId) {
        // Reselection happens only when the lost id equals the cached one, ignoring case; with an
        // empty cache the cached id is "-1".
        String cachedCameraId = getSelectedCameraId();
        BuriedPointTracker.getInstance().logAndTrackEvent("device_camera_track", "handleCameraDeviceUnavailableById Unavailable cachedCameraId=" + cachedCameraId);
        if (cachedCameraId.equalsIgnoreCase(cameraId)) {
            String canUsedCameraId = getRecommendCameraId();
            // setSelectedCameraId stores only an id present in the live list, so a "-1" or "0"
            // fallback that is not listed leaves the old cache as it was.
            setSelectedCameraId(canUsedCameraId);
            BuriedPointTracker.getInstance().logAndTrackEvent("device_camera_track", "handleCameraDeviceUnavailableById cachedCameraId=" + cachedCameraId + " is Unavailable update cameraId=" + canUsedCameraId);
        }
    }

    /**
     * 获取缓存中保存的 用户选择的摄像头设备
     */
    public RoomsVideoInterface getSelectedCamera() {
        // Null when no selection has ever been stored.
        return MmkvCache.getInstance().getObject(CAMERA_ID_KEY, RoomsVideoInterface.class);
    }

    /**
     * 将 camera2 的 cameraId 转换为 camera1 对应的 cameraId
     *
     * @param camera2Id
     */
    public String toCamera1Id(String camera2Id) {
        // Maps by position: the index of camera2Id in CameraManager's id list is used as an index
        // into the legacy camera indices whose getCameraInfo succeeded. For example, with camera2
        // ids ["0","2","5"] and three readable legacy cameras, "5" at position 2 maps to "2". If
        // legacy camera 1 fails to read, the list is ["0","2"], position 2 is out of range, and
        // "5" is returned unchanged. Empty input, no legacy cameras, an unknown id and any
        // exception all return the input as given.
        try {
            AppLogger.info("CameraDeviceService", "parseCamera2IdToCamera1Id origin_camera2_id=" + camera2Id);
            if (TextUtils.isEmpty(camera2Id)) {
                return camera2Id;
            }

            int numberOfCameras = Camera.getNumberOfCameras();
            if (numberOfCameras <= 0) {
                return camera2Id;
            }
            CameraManager manager = (CameraManager) AppManager.getAppManager().getApplication().getSystemService(Context.CAMERA_SERVICE);
            String[] access = manager.getCameraIdList();
            List<String> camera1Ids = new ArrayList<>();
            for (int i = 0; i < numberOfCameras; i++) {
                try {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, cameraInfo);
                    // Only indices whose info could be read are kept, which shifts the positions
                    // of later cameras down by one for each failure.
                    camera1Ids.add(String.valueOf(i));
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.info("CameraDeviceService", "parseCamera2IdToCamera1Id camera1摄像头正常异常: " + i + "---->" + e.getMessage());
                }
            }
            AppLogger.info("CameraDeviceService", "parseCamera2IdToCamera1Id camera1 list=" + Arrays.toString(camera1Ids.toArray()));
            AppLogger.info("CameraDeviceService", "parseCamera2IdToCamera1Id camera2 list=" + Arrays.toString(access));
            // -1 means camera2Id is not in the camera2 list, which leads to returning the input.
            int cameraPosition = -1;
            for (int i = 0; i < access.length; i++) {
                if (access[i].equals(camera2Id)) {
                    cameraPosition = i;
                    break;
                }
            }
            AppLogger.info("CameraDeviceService", "parseCamera2IdToCamera1Id cameraPosition=" + cameraPosition);
            if (cameraPosition >= 0 && cameraPosition < camera1Ids.size()) {
                return camera1Ids.get(cameraPosition);
            } else {
                return camera2Id;
            }

        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.info("CameraDeviceService", "parseCamera2IdToCamera1Id Exception error:" + e.getMessage());
            return camera2Id;
        }

    }

    /**
     * getDefaultCameraId 获取默认摄像头设备
     */
    public String getDefaultCameraId() {
        // 获取保存在缓存中的相机id
        String selectedId = getSelectedCameraId();
        // 获取保存在缓存中的name
        String selectedName = getSelectedCameraName();
        // The cached channel only signals whether a choice exists; the id actually returned comes
        // from looking up the cached name in the live device list, so a device now on another
        // channel is still found.
        String cameraId;
        // 缓存 相机id 为 "-1" 默认返回推荐的摄像头id
        if ("-1".equalsIgnoreCase(selectedId)) {
            cameraId = getRecommendCameraId();
        } else {
            // 缓存中有摄像头设备
            cameraId = getCameraIdByName(selectedName);
        }
        BuriedPointTracker.getInstance().logAndTrackEvent("device_camera_track", "getDefaultCameraId:" + cameraId);
        return cameraId;
    }

    /**
     * True only when DeviceUtils.isRooms() and DeviceTools.isMeetingEye500() both hold.
     */
    public boolean isCameraSupported() {
        return DeviceUtils.isRooms() && DeviceTools.isMeetingEye500();
    }

    /**
     * 根据 选中的相机id 缓存数据
     * @param cameraId
     */
    public void setSelectedCameraId(String cameraId) {
        // Does nothing without a service and only logs for a null or empty list. If no listed
        // channel equals cameraId, nothing is stored and the previous selection remains.
        IRoomsThirdPartyService tpService = RoomsServiceHelper.getRoomsThirdPartService();
        if (tpService == null) {
            return;
        }
        List<RoomsVideoInterface> videoDeviceList = tpService.getVideoDeviceList();
        if (null == videoDeviceList || 0 == videoDeviceList.size()) {
            BuriedPointTracker.getInstance().logAndTrackEvent("device_camera_track", "setCameraIdSelect:null == videoDeviceList || 0 == videoDeviceList.size()");
        } else {

            for (RoomsVideoInterface rvi : videoDeviceList) {
                if (String.valueOf(rvi.getChn()).equalsIgnoreCase(cameraId)) {
                    // Integer.parseInt cannot fail here, because cameraId just matched
                    // String.valueOf of an int channel. The stored name is the device's own name,
                    // and later lookups by name depend on it.
                    MmkvCache.getInstance().putObject(CAMERA_ID_KEY, new RoomsVideoInterface(Integer.parseInt(cameraId), rvi.getName()));
                    BuriedPointTracker.getInstance().logAndTrackEvent("device_camera_track", "setCameraIdSelect:RoomsVideoInterface=" + getSelectedCamera());
                    BuriedPointTracker.getInstance().logAndTrackEvent("device_camera_track", "setCameraIdSelect:cameraId=" + cameraId + "，cameraName=" + rvi.getName());
                    // 如果保存了，就不再遍历了
                    break;
                }
            }

        }
    }

    /**
     * 获取推荐的摄像头id，优先选择前置摄像头，没有则取第一个摄像头。
     */
    public String getRecommendCameraId() {

        // "0" is returned only when an exception is caught; every other failure path returns "-1"
        // directly. Only the generic Exception branch is tracked.
        String cameraId = "0";
        try {
            if (DeviceUtils.isMobile()) {
                return "-1";
            }
            IRoomsThirdPartyService tpService = RoomsServiceHelper.getRoomsThirdPartService();
            if (tpService == null) {
                return "-1";
            }
            List<RoomsVideoInterface> videoDeviceList = tpService.getVideoDeviceList();
            if (null == videoDeviceList) {
                return "-1";
            }

            BuriedPointTracker.getInstance().logAndTrackEvent("device_camera_track", "getRecommendCameraId cameraIds length=: " + videoDeviceList.size());
            // 使用 CameraManager 获取摄像头特征
            CameraManager manager = (CameraManager) AppManager.getAppManager().getApplication().getSystemService(Context.CAMERA_SERVICE);
            // Stays "-1" until a front-facing device is found.
            String recommendId = "-1";
            // Each device channel is passed straight to CameraManager as a camera2 id. An id
            // CameraManager does not know throws, and the whole method then returns "0".
            for (int i = 0; i < videoDeviceList.size(); i++) {
                // 获取 摄像头 id
                String id = String.valueOf(videoDeviceList.get(i).getChn());
                // getCameraCharacteristics 根据 摄像头 id 获取 当前摄像头的特征 返回摄像头的属性无法修改
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                // 获取摄像头的朝向，是否是前置摄像头
                //  CameraCharacteristics.LENS_FACING_FRONT 表示前置
                // CameraCharacteristics.LENS_FACING_BACK 表示后置
                boolean frontFacing = characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT;
                String uniqueId = "Camera #" + (i + 1) + ": ID - " + id;
                BuriedPointTracker.getInstance().logAndTrackEvent("device_camera_track", "Unique Identifier: " + uniqueId
                        + "Is Front Facing: " + (frontFacing ? "Yes" : "No"));
                if (frontFacing) {
                    recommendId = id;
                    break;
                }
            }

            // If no device faces front, the first listed device is used; for example, channels [3,
            // 0] both back-facing give "3". An empty list leaves "-1".
            if ("-1".equalsIgnoreCase(recommendId) && videoDeviceList.size() > 0) {
                recommendId = String.valueOf(videoDeviceList.get(0).getChn());
            }
            BuriedPointTracker.getInstance().logAndTrackEvent("device_camera_track", "getRecommendCameraId: " + recommendId);
            return recommendId;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            BuriedPointTracker.getInstance().logAndTrackEvent("device_camera_track", "getRecommendCameraId error =: " + e.getMessage());
        }
        return cameraId;
    }

    /**
     * 处理当前使用的设备已经不可用
     * 重新获取可用的摄像头设备
     */
    public void handleCameraUnavailableWhenUsing() {
        // Unlike the two other handlers, this one reselects without comparing against the cached
        // choice.
        BuriedPointTracker.getInstance().logAndTrackEvent("device_camera_track", "handleCameraDeviceUnavailableWhenUsing");
        String canUsedCameraId = getRecommendCameraId();
        setSelectedCameraId(canUsedCameraId);
        BuriedPointTracker.getInstance().logAndTrackEvent("device_camera_track", "handleCameraDeviceUnavailableWhenUsing update canUsedCameraId=" + canUsedCameraId);
    }

    /**
     * 处理摄像头设备不可用
     * @param cameraName
     */
    public void handleCameraUnavailable(final String cameraName) {
        // 获取缓存中的 cameraName
        String cachedCameraName = getSelectedCameraName();
        BuriedPointTracker.getInstance().logAndTrackEvent("device_camera_track", "handleCameraDeviceUnavailable Unavailable cameraName=" + cameraName + ",cachedCameraName=" + cachedCameraName);
        // The comparison ignores case. With an empty cache the cached name is "", so only an empty
        // cameraName triggers reselection, and a null cameraName never does.
        if (cachedCameraName.equalsIgnoreCase(cameraName)) {
            // 传入的cameraName与缓存中的cameraName一致，重新设置缓存数据
            String canUsedCameraId = getRecommendCameraId();
            setSelectedCameraId(canUsedCameraId);

            BuriedPointTracker.getInstance().logAndTrackEvent("device_camera_track", "handleCameraDeviceUnavailable cachedCameraName=" + cachedCameraName + "is Unavailable update cameraId=" + canUsedCameraId);
        }
    }
}
