/*
 * Request body for DispatchApi.queryRelation. Gson writes its three fields under the keys in their
 * SerializedName annotations, naming one message by id, subtype and relation id.
 */
package com.vallalor.cloudmeeting.base.api.notice;

import com.google.gson.annotations.SerializedName;

public class MsgRelationReq {
    @SerializedName("msgId")
    private String msgId;
    @SerializedName("msgSubtype")
    private String msgSubtype;
    /**
     * This is a primitive long, so it is always serialized, as 0 when the caller passes 0.
     */
    @SerializedName("relationId")
    private long relationId;

    /**
     * Callers must pass every field, since there is no no-argument constructor. The setters can
     * change the values later, before the request is sent.
     */
    public MsgRelationReq(String msgId, String msgSubtype, long relationId){
        this.msgId = msgId;
        this.msgSubtype = msgSubtype;
        this.relationId = relationId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgSubtype() {
        return msgSubtype;
    }

    public void setMsgSubtype(String msgSubtype) {
        this.msgSubtype = msgSubtype;
    }

    public long getRelationId() {
        return relationId;
    }
}
