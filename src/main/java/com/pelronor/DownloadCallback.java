/*
 * Single-file download contract: start, then the resulting file or an error.
 */
package com.pelronor;

import java.io.File;

public interface DownloadCallback {
    void onStart();
    void onSuccess(File file);
    void onError(Throwable e);
}
