/*
 * Holds a code and a message parsed from JSON.
 */
package com.vallalor.cloudmeeting.base.api.model;

import com.google.gson.annotations.SerializedName;

public class ResultStatus {
    /**
     * Gson fills code from either the code key or the status key.
     */
    @SerializedName(value = "code", alternate = "status")
    private int code = 0;
    /**
     * The defaults survive a missing key because Gson builds this class with its no-arg
     * constructor, but an explicit JSON null still overwrites message.
     */
    @SerializedName("message")
    private String message = "";

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
