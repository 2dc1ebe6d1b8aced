package com.vallalor.cloudmeeting.base.module_http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Answer of the log upload: result.code 200 means the files were stored. */
public class UploadLogRep implements Serializable {
    @SerializedName("result")
    public BaseRep result;

    @Override
    public String toString() {
        return "UploadLogRep{code=" + (result == null ? null : result.getCode())
                + ", message=" + (result == null ? null : result.getMessage()) + "}";
    }
}
