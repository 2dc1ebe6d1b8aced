/*
 * Holds the request for saving an image received as base64 data. Once storage permission is
 * granted, it runs a SaveImageTask on a new thread, which reads these fields through its owner
 * reference.
 */
package com.pelronor.hybird.md.engine.bridge;

import com.pelronor.hybird.md.engine.util.PermissionUtils;

public class SaveImagePermissionListener implements PermissionUtils.OnPermissionListener {
    public final JSBridge bridge;
    public final String base64Data;
    public final String filePath;
    public final String format;
    public final String callbackId;
    public final int quality;

    public SaveImagePermissionListener(JSBridge bridge, String base64Data, String filePath, String format, String callbackId, int quality) {
        this.bridge = bridge;
        this.base64Data = base64Data;
        this.filePath = filePath;
        this.format = format;
        this.callbackId = callbackId;
        this.quality = quality;
    }

    @Override
    public void onPermissionGranted() {
        // Decoding and writing happen on a separate thread, so the caller's thread does not wait
        // for the file work.
        new Thread(new SaveImageTask(this)).start();
    }

    /**
     * A denial is ignored, so the caller gets no callback.
     */
    @Override
    public void onPermissionDenied(String[] deniedPermissions) {

    }
}
