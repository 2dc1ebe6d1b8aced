// Stand-in for the Neusoft base library's JSON helper (com.neusoft.si.base.core.utils, a vendor
// library no registry serves): encode gives the object as a fastjson JSONObject.
package com.neusoft.si.base.core.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public final class JsonUtil {

    private JsonUtil() {
    }

    public static JSONObject encode(Object value) {
        return (JSONObject) JSON.toJSON(value);
    }
}
