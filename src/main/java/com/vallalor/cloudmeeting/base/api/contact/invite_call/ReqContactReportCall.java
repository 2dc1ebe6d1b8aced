/*
 * Request body reporting an action and a callCode. Because the constructor takes a plain String,
 * callers pass the action text of a ReportAction constant rather than the constant itself.
 */
package com.vallalor.cloudmeeting.base.api.contact.invite_call;

import com.google.gson.annotations.SerializedName;

public class ReqContactReportCall {

    @SerializedName("action")
    private String action;
    @SerializedName("callCode")
    private String callCode;

    public ReqContactReportCall(String action,String callCode){
        this.action = action;
        this.callCode = callCode;
    }

    public enum ReportAction {
        TIMEOUT("timeout"),
        REHECT("reject"),
        JOIN("join"),
        JOINING("Joining"),
        JOINED("joined");

        /**
         * The text sent on the wire; for example, REHECT.action is "reject".
         */
        public String action;
        ReportAction(String action){
            this.action = action;
        }
    }

}
