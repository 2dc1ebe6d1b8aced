/*
 * Carries a temporary approval for terminal termId in meeting cid: an int operation and an
 * approval token. It has getters only, so other classes can read these values but not change them
 * after parsing.
 */
package com.vallalor.cloudmeeting.base.api.event;

import com.google.gson.annotations.SerializedName;

public class EventTemporaryApproval {
    @SerializedName(value = "cid")
    private String cid;
    @SerializedName(value = "operation")
    private int operation;
    @SerializedName(value = "temporaryApprovicedToken")
    private String temporaryApprovicedToken;
    @SerializedName(value = "termId")
    private int termId;

    public String getCid() {
        return cid;
    }

    public int getOperation() {
        return operation;
    }

    public int getTermId() {
        return termId;
    }

    public String getTemporaryApprovicedToken() {
        return temporaryApprovicedToken;
    }
}
