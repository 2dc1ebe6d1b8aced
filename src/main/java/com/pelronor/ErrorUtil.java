package com.pelronor;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorUtil {
    /** {"code":..,"msg":..} */
    public static String buildError(int code, String msg) {
        JSONObject o = new JSONObject();
        try {
            o.put("code", code);
            o.put("msg", msg);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }
}
