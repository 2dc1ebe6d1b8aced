package com.pelronor;

import java.util.Map;

public interface DownloadListener {
    void onSuccess(Map<String, Object> headers, String result);

    void onFailure(int code, String error);

    void onProgress(long current, long total);
}
