package com.pelronor;

public interface StringCallback {
    void onSuccess(String result);

    void onFailure(int code, String message);
}
