package com.pelronor;

import android.app.Activity;

public interface MicroAppUpdateListener {
    void onResult(int code, String msg, String path);

    Activity getActivity();

    void onCancel();
}
