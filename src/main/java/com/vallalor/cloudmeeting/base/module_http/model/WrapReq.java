package com.vallalor.cloudmeeting.base.module_http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

/**
 * A dispatch request: the server picks the operation by method and reads params (answer:
 * WrapRep with the same id).
 */
public class WrapReq<T> implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("method")
    private String method;
    @SerializedName("params")
    private T params;

    public WrapReq(String method, T params) {
        this.id = UUID.randomUUID().toString();
        this.method = method;
        this.params = params;
    }

    public String getId() {
        return id;
    }

    public String getMethod() {
        return method;
    }

    public T getParams() {
        return params;
    }
}
