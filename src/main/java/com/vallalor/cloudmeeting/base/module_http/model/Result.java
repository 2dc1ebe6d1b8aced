/*
 * Generic Gson holder exposing the JSON "data" member, null when absent.
 */
package com.vallalor.cloudmeeting.base.module_http.model;

import com.google.gson.annotations.SerializedName;

public class Result<T> {
    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }
}
