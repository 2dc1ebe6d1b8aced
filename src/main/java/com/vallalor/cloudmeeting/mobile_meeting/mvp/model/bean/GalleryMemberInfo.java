/*
 * Serializable record of one gallery member: a user id and a flag marking whether that member has
 * focus; both start unset, as a null id and a false flag, until their setters run.
 */
package com.vallalor.cloudmeeting.mobile_meeting.mvp.model.bean;

import java.io.Serializable;

public class GalleryMemberInfo implements Serializable {

    private boolean isFocus;
    private String userId;


    public String getUserId() {
        return userId;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
