/*
 * Meeting property settings that back data-binding views and are sent as JSON and Java-serialized.
 * Fields without @SerializedName are serialized under their own names, except allowJoin, which
 * goes out as "memberScope". Setters of @Bindable properties call notifyPropertyChanged with the
 * matching generated BR id so bound views refresh. Setters of the other properties only store the
 * value.
 */
package com.vallalor.cloudmeeting.base.api.webentity.params;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.vallalor.cloudmeeting.base.BR;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MeetingCreateProperty extends BaseObservable implements Serializable {
    /**
     * Fixed so instances serialized before a field change can still be read back while the class
     * stays compatible.
     */
    private static final long serialVersionUID = 6959089474080277436L;
    /**
     * Defaults apply to a freshly built instance. Six flags and invitePermission start nonzero:
     * mute, allowMute, noHost, canCid and meetrole at 1, sharePermission at 1, videoQuality at 3
     * and invitePermission at 2. nationalSecrets, waitingroomEnabled and allowJoin start at 0.
     */
    private int mute = 1;

    private int allowMute = 1;

    private int noHost=1;


    private int canCid=1;

    private int meetrole=1;

    private int videoQuality = 3;

    private int sharePermission=1;

    private int nationalSecrets=0;

    @SerializedName("invitePermission")
    private int invitePermission =2;


    @SerializedName("waitingroomEnabled")
    private int waitingroomEnabled;

    /**
     * Sent as "memberScope", so the JSON key and the property name differ. Renaming the field
     * leaves the key unchanged.
     */
    @SerializedName("memberScope")
    private int allowJoin=0;

    private int advanceJoinTime;

    /**
     * volteEnable and volteNo are plain properties with no binding notifications. volteNo is null
     * until set.
     */
    private int volteEnable;
    private String volteNo;

    public int getVolteEnable() {
        return volteEnable;
    }

    public void setVolteEnable(int volteEnable) {
        this.volteEnable = volteEnable;
    }

    public String getVolteNo() {
        return volteNo;
    }

    public void setVolteNo(String volteNo) {
        this.volteNo = volteNo;
    }

    @Bindable
    public int getAdvanceJoinTime() {
        return advanceJoinTime;
    }

    public void setAdvanceJoinTime(int advanceJoinTime) {
        this.advanceJoinTime = advanceJoinTime;
        notifyPropertyChanged(BR.advanceJoinTime);
    }

    @Bindable
    public int getAllowJoin() {
        return allowJoin;
    }


    public void setAllowJoin(int allowJoin) {
        this.allowJoin = allowJoin;
        notifyPropertyChanged(BR.allowJoin);
    }

    @Bindable
    public int getAllowMute() {
        return allowMute;
    }

    public int getCanCid() {
        return canCid;
    }

    @Bindable
    public int getInvitePermission() {
        return invitePermission;
    }

    public int getMeetrole() {
        return meetrole;
    }

    @Bindable
    public int getMute() {
        return mute;
    }

    public int getNationalSecrets() {
        return nationalSecrets;
    }

    @Bindable
    public int getNoHost() {
        return noHost;
    }

    @Bindable
    public int getSharePermission() {
        return sharePermission;
    }

    @Bindable
    public int getVideoQuality() {
        return videoQuality;
    }

    public int getWaitingroomEnabled() {
        return waitingroomEnabled;
    }


    public void setAllowMute(int allowMute) {
        this.allowMute = allowMute;
        notifyPropertyChanged(BR.allowMute);
    }

    public void setCanCid(int canCid) {
        this.canCid = canCid;

    }

    /**
     * Notifies BR.invitePermission; this value travels under the key "invitePermission".
     */
    public void setInvitePermission(int invitePermission) {
        this.invitePermission = invitePermission;

        notifyPropertyChanged(BR.invitePermission);
    }

    public void setMeetrole(int meetrole) {
        this.meetrole = meetrole;

    }

    public void setMute(int mute) {
        this.mute = mute;
        notifyPropertyChanged(BR.mute);
    }

    public void setNationalSecrets(int nationalSecrets) {
        this.nationalSecrets = nationalSecrets;
    }

    public void setNoHost(int noHost) {
        this.noHost = noHost;
        notifyPropertyChanged(BR.noHost);
    }

    public void setSharePermission(int sharePermission) {
        this.sharePermission = sharePermission;
        notifyPropertyChanged(BR.sharePermission);
    }

    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
        notifyPropertyChanged(BR.videoQuality);
    }

    public void setWaitingroomEnabled(int waitingroomEnabled) {
        this.waitingroomEnabled = waitingroomEnabled;
    }
}
