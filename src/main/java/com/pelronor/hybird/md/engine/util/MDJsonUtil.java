package com.pelronor.hybird.md.engine.util;

import java.util.Map;

public class MDJsonUtil {
    public static <T> T fromJson(String json, Class<T> cls) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        return MDGsonUtil.getInstance().fromJson(json, cls);
    }

    public static String toJson(Object o) {
        return MDGsonUtil.getInstance().toJson(o);
    }

    public static java.util.HashMap<String, String> jsonToMap(String json) {
        return MDGsonUtil.jsonToMap(json);
    }

    public static String mapToJson(Map<String, ?> map) {
        return toJson(map);
    }
}
