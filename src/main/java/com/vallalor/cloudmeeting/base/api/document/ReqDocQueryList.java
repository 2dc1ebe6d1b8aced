/*
 * Request body for listing document sessions, sending mid as a JSON number and uid as a string.
 */
package com.vallalor.cloudmeeting.base.api.document;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 查询文档会话列表
 * <p>查询文档session列表</p>
 */
public class ReqDocQueryList implements Serializable {

    @SerializedName("mid")
    private long mid;

    @SerializedName("uid")
    private String uid;

    public ReqDocQueryList(long mid, String uid) {
        this.mid = mid;
        this.uid = uid;
    }
}
