/*
 * Serializable holder for a single subscribeId string read from JSON.
 */
package com.vallalor.cloudmeeting.base.api.contact.invite_call;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RepContactSubscribe implements Serializable {
    @SerializedName("subscribeId")
    public String subscribeId;

}
