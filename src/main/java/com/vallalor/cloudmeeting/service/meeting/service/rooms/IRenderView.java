/*
 * Sink for raw video frames given as a byte array with width and height; the shown image can also
 * be cleared.
 */
package com.vallalor.cloudmeeting.service.meeting.service.rooms;

public interface IRenderView {
    void onRenderFrame(byte[] data, int width, int height);
    void clearRenderImage();
}
