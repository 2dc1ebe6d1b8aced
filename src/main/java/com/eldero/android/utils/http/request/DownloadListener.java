package com.eldero.android.utils.http.request;

public interface DownloadListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
