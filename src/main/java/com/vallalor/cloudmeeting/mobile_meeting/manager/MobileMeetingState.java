/*
 * Holds one process-wide flag for whether the camera is open, in a single instance created on the
 * first getInstance call through a nested holder class; release sets the flag back to false.
 */
package com.vallalor.cloudmeeting.mobile_meeting.manager;

public class MobileMeetingState {
    private boolean isCameraOpen;
    private static class MobileMeetingStateHolder {
        private static final MobileMeetingState INSTANCE = new MobileMeetingState();
    }
    private MobileMeetingState(){

    }

    public static MobileMeetingState getInstance(){
        return MobileMeetingStateHolder.INSTANCE;
    }


    public boolean isCameraOpen() {
        return isCameraOpen;
    }

    public void release(){
        isCameraOpen=false;

    }
    public void setCameraOpen(boolean cameraOpen) {
        isCameraOpen = cameraOpen;
    }

}
