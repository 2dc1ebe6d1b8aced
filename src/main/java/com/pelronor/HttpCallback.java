package com.pelronor;

import java.util.Map;

public interface HttpCallback {
    void onProgress(long current, long total);

    void onSuccess(Map<String, Object> headers, String response);

    void onFailure(int errCode, String errMessage);
}
