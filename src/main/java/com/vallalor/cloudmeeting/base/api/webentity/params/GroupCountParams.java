/*
 * Group count query body. It sends the "grp_id" and "usr_attr" keys.
 */
package com.vallalor.cloudmeeting.base.api.webentity.params;

import app.session.UserSession;

import com.google.gson.annotations.SerializedName;

public class GroupCountParams {

    public GroupCountParams(int usr_attr) {
        this.usrAttr = usr_attr;
    }

    /**
     * Set from the session's user info each time an instance is built, before the constructor body
     * runs. There is no setter, so the group stays fixed. UserSession.getUserInfo must therefore
     * return an object at construction time.
     */
    @SerializedName("grp_id")
    private int grpId=UserSession.getUserInfo().getOrigin();

    @SerializedName("usr_attr")
    private int usrAttr;

    public int getUsrAttr() {
        return usrAttr;
    }

    public void setUsrAttr(int usrAttr) {
        this.usrAttr = usrAttr;
    }
}
