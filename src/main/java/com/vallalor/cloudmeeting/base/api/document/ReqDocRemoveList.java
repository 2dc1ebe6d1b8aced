/*
 * Request body for batch removal: a numeric mid and a list of docCodes, serialized as a JSON array
 * under "docCodes".
 */
package com.vallalor.cloudmeeting.base.api.document;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 删除文档会话列表
 * <p>删除文档session列表</p>
 */
public class ReqDocRemoveList implements Serializable {
    @SerializedName("mid")
    private long mid;
    @SerializedName("docCodes")
    private List<String> docCodes;

    public ReqDocRemoveList(long mid, List<String> docCodes) {
        this.mid = mid;
        this.docCodes = docCodes;
    }
}
