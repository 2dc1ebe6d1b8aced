/*
 * Start, success or error contract whose success delivers a list of files.
 */
package com.pelronor;

import java.io.File;
import java.util.List;

public interface FileListCallback {
    void onStart();
    void onSuccess(List<File> files);
    void onError(Throwable e);
}
