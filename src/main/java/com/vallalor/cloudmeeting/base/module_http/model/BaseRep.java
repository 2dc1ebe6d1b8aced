package com.vallalor.cloudmeeting.base.module_http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Base of the dispatch server's results: a code (512 = OK) and a message. */
public class BaseRep implements Serializable {
    public static final int CODE_OK = 512;

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;

    public BaseRep() {
    }

    public BaseRep(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
