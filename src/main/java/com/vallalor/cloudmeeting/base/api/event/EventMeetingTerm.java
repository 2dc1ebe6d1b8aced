/*
 * Describes a terminal in a meeting: the meeting's cid and mid; the member's nid, platform and
 * termId; and an operator with that operator's platform. It has getters only, so other classes can
 * read these values but not change them once parsed.
 */
package com.vallalor.cloudmeeting.base.api.event;

import com.google.gson.annotations.SerializedName;

public class EventMeetingTerm {
    @SerializedName(value = "cid")
    private String cid;
    @SerializedName(value = "mid")
    private long mid;
    @SerializedName(value = "nid")
    private String nid;
    @SerializedName(value = "platform")
    private String platform;
    @SerializedName(value = "termId")
    private int termId;
    @SerializedName(value = "operator")
    private String operator;
    @SerializedName(value = "operatorPlatform")
    private String operatorPlatform;

    public String getCid() {
        return cid;
    }

    public long getMid() {
        return mid;
    }

    public String getNid() {
        return nid;
    }

    public String getOperator() {
        return operator;
    }

    public String getOperatorPlatform() {
        return operatorPlatform;
    }

    public String getPlatform() {
        return platform;
    }

    public int getTermId() {
        return termId;
    }
}
