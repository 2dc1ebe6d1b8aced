/*
 * Request body for removing one document session, identified by its docCode under the key
 * "docCode".
 */
package com.vallalor.cloudmeeting.base.api.document;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 删除文档会话
 * <p>删除文档session请求参数</p>
 */
public class ReqDocRemove implements Serializable {

    @SerializedName("docCode")
    private String docCode;

    public ReqDocRemove(String docCode) {
        this.docCode = docCode;
    }
}
