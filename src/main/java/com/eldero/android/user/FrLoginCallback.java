package com.eldero.android.user;

import org.json.JSONObject;

public interface FrLoginCallback {
    void loginSuccess(JSONObject jsonObject);

    void loginCancel();
}
