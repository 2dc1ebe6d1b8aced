/*
 * Member lists for a meeting, built for Java serialization and JSON. They hold a host, full
 * invitee and audience lists, and separate lists of additions and removals.
 */
package com.vallalor.cloudmeeting.base.api.webentity.params;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MeetingCreateMembers implements Serializable {

    @SerializedName("audience")
    private ArrayList<String> audience;

    @SerializedName("audienceAdd")
    private ArrayList<String> audienceAdd;

    @SerializedName("audienceRemove")
    private ArrayList<String> audienceRemove;

    @SerializedName("host")
    private String host;

    @SerializedName("invitees")
    private ArrayList<String> invitees;

    @SerializedName("inviteesAdd")
    private ArrayList<String> inviteesAdd;

    @SerializedName("inviteesRemove")
    private ArrayList<String> inviteesRemove;

    /**
     * All six lists start empty, so each getter returns a usable list until a setter replaces it.
     * A setter given null makes that key disappear from Gson output.
     */
    public MeetingCreateMembers() {
        invitees=new ArrayList<>();
        audience=new ArrayList<>();
        audienceAdd=new ArrayList<>();
        audienceRemove=new ArrayList<>();
        inviteesAdd=new ArrayList<>();
        inviteesRemove=new ArrayList<>();
    }

    /**
     * Returns the live list rather than a copy. Since the audience add and remove lists have no
     * setters, callers fill them by adding to what these getters return.
     */
    public ArrayList<String> getAudienceAdd() {
        return audienceAdd;
    }

    public ArrayList<String> getAudienceRemove() {
        return audienceRemove;
    }

    public String getHost() {
        return host;
    }

    public ArrayList<String> getInvitees() {
        return invitees;
    }

    public ArrayList<String> getInviteesAdd() {
        return inviteesAdd;
    }

    public ArrayList<String> getInviteesRemove() {
        return inviteesRemove;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Replaces the list object itself, so a list fetched earlier through getInvitees no longer
     * belongs to this instance.
     */
    public void setInvitees(ArrayList<String> invitees) {
        this.invitees = invitees;
    }

    public void setInviteesAdd(ArrayList<String> inviteesAdd) {
        this.inviteesAdd = inviteesAdd;
    }

    public void setInviteesRemove(ArrayList<String> inviteesRemove) {
        this.inviteesRemove = inviteesRemove;
    }
}
