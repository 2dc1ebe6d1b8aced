/*
 * Request body for the count-by-group call. The caller passes only usr_attr, while grp_id is read
 * from the session user's origin each time an instance is built, so it reflects whoever is signed
 * in at that moment.
 */
package com.vallalor.cloudmeeting.base.api.contacts.company;

import app.session.UserSession;
import com.google.gson.annotations.SerializedName;

/**
 * 根据分组统计联系人数量的入参实体类
 */
public class ContactCountParams  {
    /**
     * grp_id
     * 组id origin
     */
    @SerializedName("grp_id")
    private int grpId = UserSession.getUserInfo().getOrigin();

    /**
     * usr_attr
     * 用户属性
     */
    @SerializedName("usr_attr")
    private int usrAttr;

    public ContactCountParams(int usrAttr) {
        this.usrAttr = usrAttr;
    }

    public int getUsrAttr() {
        return usrAttr;
    }

    public void setUsrAttr(int usrAttr) {
        this.usrAttr = usrAttr;
    }
}
