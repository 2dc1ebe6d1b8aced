package com.pelronor;

import java.util.HashMap;
import java.util.Map;

/** Query parameters, body parameters, headers and files of a request. */
public class ParamBuilder {
    private final Map<String, String> urlParams = new HashMap<>();
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> files = new HashMap<>();

    /** A query parameter. */
    public ParamBuilder put(String key, String value) {
        urlParams.put(key, value);
        return this;
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getFiles() {
        return files;
    }
}
