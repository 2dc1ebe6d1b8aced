/*
 * Event carrying a camera device id. When DeviceTools reports the special device model, the id is
 * cut down to the part that parseCamera1Id extracts.
 */
package com.vallalor.cloudmeeting.meet.event;

import app.meeting.device.DeviceTools;

import com.vallalor.cloudmeeting.base.utils.AppLogger;

public class CameraDeviceIdEvent {
    public CameraDeviceIdEvent(String deviceId)  {
        this.deviceId = deviceId;
        if(DeviceTools.isMeetingEye500()){//会议眼500 panocamera的id取的camera1的id，其他的用的是整个camera列表的id。
            // If parsing returns null, the id given to the constructor is kept.
            String camera1Id = parseCamera1Id(deviceId);
            if (camera1Id != null) {
                this.deviceId = camera1Id;
            }
        }
    }
    /**
     * Removes all spaces, takes the text before the first comma, and returns what follows the
     * first "Camera", so "Camera3, Camera4" becomes "3". If the first part has no "Camera",
     * indexing the split result throws inside the try; the error is logged and null is returned.
     * An empty result is also turned into null.
     */
    private String parseCamera1Id(String cameraId){
        String camera1Id =  null;
        try {
            if (cameraId != null && !cameraId.isEmpty()) {
                String cameraCombineId = cameraId.replace(" ", "");
                camera1Id = cameraCombineId.split(",")[0].split("Camera")[1];
                if (camera1Id != null && camera1Id.isEmpty()){
                    camera1Id = null;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            AppLogger.info("CameraDeviceErrorWhenUsingEvent","getM500Camera1IdFomPanoDeviceId error:"+ e.getMessage());
        }
        AppLogger.info("CameraDeviceErrorWhenUsingEvent","getM500Camera1IdFomPanoDeviceId  camera1Id:"+ camera1Id);
        return camera1Id;
    }
    public String deviceId;
}
