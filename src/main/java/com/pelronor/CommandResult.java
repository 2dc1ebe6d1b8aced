package com.pelronor;

import java.util.HashMap;
import java.util.Map;

/** What the bridge's background media task produced. */
public class CommandResult {
    public int code;
    public boolean success;
    public Map<String, Object> data = new HashMap<>();

    public CommandResult put(String key, Object value) {
        data.put(key, value);
        return this;
    }
}
