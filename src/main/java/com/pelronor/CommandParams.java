package com.pelronor;

import java.util.HashMap;
import java.util.Map;

/** A job for the bridge's background media task: its code and its named values. */
public class CommandParams {
    public int code;
    public Map<String, Object> params = new HashMap<>();

    public CommandParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }
}
