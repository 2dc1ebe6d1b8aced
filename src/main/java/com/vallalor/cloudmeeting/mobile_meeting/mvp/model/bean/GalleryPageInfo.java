/*
 * Serializable holder for one gallery page's member list; the list is stored and returned as
 * given, and stays null until it is set.
 */
package com.vallalor.cloudmeeting.mobile_meeting.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class GalleryPageInfo implements Serializable {

    private List<GalleryMemberInfo> memberInfoList;

    public List<GalleryMemberInfo> getMemberInfoList() {
        return memberInfoList;
    }

    public void setMemberInfoList(List<GalleryMemberInfo> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }
}
