/*
 * Request body carrying a cid, a callCode and an action string, with an enum of three action
 * values.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReqCall implements Serializable {

    @SerializedName("cid")
    private String cid;

    @SerializedName("callCode")
    private String callCode;

    @SerializedName("action")
    private String action;

    public ReqCall(String cid, String callCode, String action) {
        this.cid = cid;
        this.callCode = callCode;
        this.action = action;
    }

    /**
     * Each constant stores its lowercase wire string in action; for example, REJECT holds
     * "reject". ReqCall's constructor takes a plain String and does not check it against these
     * values.
     */
    public enum CallResultAction {
        TIMEOUT("timeout"),
        JOIN("join"),
        REJECT("reject");

        public String action;

        CallResultAction(String action) {
            this.action = action;
        }

    }

}
