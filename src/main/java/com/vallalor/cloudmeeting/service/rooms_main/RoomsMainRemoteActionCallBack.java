/*
 * Callback pair that receives the new join-with-microphone and join-with-camera booleans; neither
 * method returns anything.
 */
package com.vallalor.cloudmeeting.service.rooms_main;

public interface RoomsMainRemoteActionCallBack {

    void setJoinWithMic(boolean join);

    void setJoinWithCamera(boolean join);
}
