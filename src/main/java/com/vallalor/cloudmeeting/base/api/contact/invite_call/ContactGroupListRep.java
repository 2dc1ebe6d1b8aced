/*
 * Gson target for the getGroupUsers reply: on top of the BaseRep fields it carries two counts, a
 * group name, a list of RepContactUser entries and a list of RepContactGroup entries.
 */
package com.vallalor.cloudmeeting.base.api.contact.invite_call;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactGroupListRep extends BaseRep {

    @SerializedName("totalCount")
    public int totalCount;
    @SerializedName("userCount")
    public int userCount;
    @SerializedName("userData")
    private List<RepContactUser> userData;
    @SerializedName("grpName")
    public String grpName;
    @SerializedName("grpData")
    private List<RepContactGroup> grpData;
}
