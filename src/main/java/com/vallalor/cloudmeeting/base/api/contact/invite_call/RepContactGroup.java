/*
 * Serializable group entry read from JSON with grpId, grpName and totalCount; ContactGroupListRep
 * holds a list of these in grpData.
 */
package com.vallalor.cloudmeeting.base.api.contact.invite_call;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RepContactGroup implements Serializable {

    @SerializedName("grpId")
    public int grpId;
    @SerializedName("grpName")
    public String grpName;
    @SerializedName("totalCount")
    public int totalCount;

}
