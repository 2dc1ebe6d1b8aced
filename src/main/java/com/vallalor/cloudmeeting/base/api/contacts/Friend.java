/*
 * Contact entry that Gson fills from the FriendListRep and FriendsRep replies and that data-bound
 * views observe. Five fields carry @SerializedName keys, and the other five, the flags and
 * subTitleName, hold state kept by the client such as selection. Only remark and checked are
 * @Bindable and notify on change, so a view bound to any other property does not refresh when its
 * setter runs. Identity rests on nid alone through equals and hashCode.
 */
package com.vallalor.cloudmeeting.base.api.contacts;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.vallalor.cloudmeeting.base.BR;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Friend extends BaseObservable implements Serializable {

    private boolean isInGroup; //whether in a group
    private boolean privateFriend; //whether in private contact list
    private boolean checked;
    /**
     * Starts true, and Friend has only the default constructor, so both parsed and new instances
     * begin enabled.
     */
    private boolean enable = true;
    private String subTitleName;
    @SerializedName("nid")
    private String nid;
    @SerializedName("remark")
    private String remark;
    @SerializedName("name")
    private String name;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("email")
    private String email;

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNid() {
        return nid;
    }

    @Bindable
    public String getRemark() {
        return remark;
    }

    public String getSubTitleName() {
        return subTitleName;
    }

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isInGroup() {
        return isInGroup;
    }

    public boolean isPrivateFriend() {
        return privateFriend;
    }

    /**
     * Notifying BR.checked lets bound views redraw the selection; without this call they would
     * keep showing the old state.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(BR.checked);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setInGroup(boolean inGroup) {
        isInGroup = inGroup;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setPrivateFriend(boolean privateFriend) {
        this.privateFriend = privateFriend;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        notifyPropertyChanged(BR.remark);
    }

    public void setSubTitleName(String subTitleName) {
        this.subTitleName = subTitleName;
    }

    /**
     * Compares nid only. Two entries with the same nid but different names or flags are equal, and
     * so are two entries whose nid is null, so lists and sets treat them as one contact.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Friend)) return false;
        Friend friend = (Friend) o;
        return Objects.equals(nid, friend.nid);
    }

    /**
     * Hashes only nid so that it stays consistent with equals.
     */
    @Override public int hashCode() {
        return Objects.hash(nid);
    }

    /**
     * Leaves out mobile, email and the client-side flags.
     */
    @Override public String toString() {
        return "Friend{" +
                "nid='" + nid + '\'' +
                ", name='" + name + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
