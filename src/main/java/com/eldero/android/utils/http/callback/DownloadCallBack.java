package com.eldero.android.utils.http.callback;

public interface DownloadCallBack<T> extends RequestCallBack<T> {
    /** progress in whole percent of total bytes */
    void onProgress(int progress, long total);
}
