package com.pelronor;

import java.io.File;

public interface FileCallback {
    void onStart();

    /** progress 0..1 of total bytes. */
    void onProgress(float progress, long total);

    void onSuccess(File file);

    void onFailure(String message);
}
