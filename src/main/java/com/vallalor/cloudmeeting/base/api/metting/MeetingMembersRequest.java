/*
 * Body for updateMeetingMembers. It names a meeting by cid and carries an optional Members block.
 * If setMembers is never called, members stays null and Gson leaves the key out.
 */
package com.vallalor.cloudmeeting.base.api.metting;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MeetingMembersRequest {
    @SerializedName("cid")
    private String cid;

    @SerializedName("members")
    private Members members;

    public MeetingMembersRequest(String cid) {
        this.cid = cid;
    }

    public void setMembers(Members members) {
        this.members = members;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public static class Members{

        @SerializedName("host")
        private String host;

        @SerializedName("inviteesAdd")
        private List<String> inviteesAdd;

        @SerializedName("inviteesRemove")
        private List<String> inviteesRemove;

        @SerializedName("audienceAdd")
        private List<String> audienceAdd;

        @SerializedName("audienceRemove")
        private List<String> audienceRemove;


        /**
         * The three lists not passed in start empty, so they are sent as empty arrays rather than
         * omitted. inviteesAdd is stored as given, so a null argument drops that key.
         */
        public Members(String host, List<String> inviteesAdd) {
            this.inviteesRemove=new ArrayList<>();
            this.audienceAdd=new ArrayList<>();
            this.audienceRemove=new ArrayList<>();
            this.host = host;
            this.inviteesAdd = inviteesAdd;
        }
    }
}
