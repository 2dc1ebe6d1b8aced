package com.pelronor.hybird.md.engine.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class MDGsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }

    /** The top-level members of a JSON object; strings as they are, anything else as JSON text. */
    @SuppressWarnings("unchecked")
    public static <V> HashMap<String, V> jsonToMap(String json) {
        HashMap<String, V> map = new HashMap<>();
        if (json == null || json.trim().isEmpty()) {
            return map;
        }
        JsonElement e = JsonParser.parseString(json);
        if (!e.isJsonObject()) {
            return map;
        }
        for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
            JsonElement v = en.getValue();
            map.put(en.getKey(), (V) (v.isJsonNull() ? null
                    : v.isJsonPrimitive() ? v.getAsString() : v.toString()));
        }
        return map;
    }
}
