/*
 * Declares an ARouter provider contract that takes a video frame as a texture id, size, rotation
 * and byte buffer and returns an int, with effect, camera-facing and GL release hooks.
 */
package com.vallalor.cloudmeeting.service.meeting.service.texture;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IRtcTextureService extends IProvider {
    int onVideoFrame(int textureIn, int width, int height, int rotation, byte[] buffer);

    void releaseOnGlThread();

    void refreshEffects(String filter);

    void setCameraFront(boolean isFront);

}
