/*
 * Request body pairing an action string with a subscribeId. The nested SubscribeAction enum holds
 * the two texts, subscribe and unSubscribe, which callers pass through its action field.
 */
package com.vallalor.cloudmeeting.base.api.contact.invite_call;

import com.google.gson.annotations.SerializedName;

public class ReqContactSubscribe {

    @SerializedName("action")
    private String action;
    @SerializedName("subscribeId")
    private String subscribeId;

    public ReqContactSubscribe(String action,String subscribeId){
        this.action = action;
        this.subscribeId = subscribeId;
    }

    public enum SubscribeAction {
        SUBSCRIBE("subscribe"),
        UNSUBSCRIBE("unSubscribe");

        public String action;
        SubscribeAction(String action){
            this.action = action;
        }
    }
}
