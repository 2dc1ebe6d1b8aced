/*
 * Callback fired when a video stream of a given type changes push state.
 */
package com.vallalor.cloudmeeting.meet.meetinterface;

public interface VideoStateListener {

    /**
     * 视频流改变
     * isStartPush 是否开始推流
     */
    void onStreamChanged(int type, boolean isStartPush);

}
