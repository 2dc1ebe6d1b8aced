/*
 * Request body that Gson writes under the annotated JSON keys: it names a meeting by cid and
 * carries a new host plus lists of invitees and audience members to add or remove.
 */
package com.vallalor.cloudmeeting.base.api.webentity.params;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberUpdateParams {
    @SerializedName("cid")
    public String cid;
    @SerializedName("members")
    public MembersChange members;

    public MemberUpdateParams(String cid, MembersChange members) {
        this.cid = cid;
        this.members = members;
    }

    /**
     * Has no constructor of its own, so callers set each public field directly; any list left
     * unset stays null.
     */
    public static class MembersChange{
        @SerializedName("host")
        public String host;
        @SerializedName("inviteesAdd")
        public List<String> inviteesAdd;
        @SerializedName("audienceAdd")
        public List<String> audienceAdd;
        @SerializedName("inviteesRemove")
        public List<String> inviteesRemove;
        @SerializedName("audienceRemove")
        public List<String> audienceRemove;
    }
}
