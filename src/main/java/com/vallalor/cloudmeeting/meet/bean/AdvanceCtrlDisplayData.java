package com.vallalor.cloudmeeting.meet.bean;

import java.util.List;

/**
 * Mutable holder for one display area of the advanced-control layout: its area, id, the user ids
 * shown in it, an interval, a mode, a profile string and a z-order flag. All fields are plain
 * get/set pairs with no checks.
 */
public class AdvanceCtrlDisplayData {
    private AreaInfo area;
    private String id;
    private List<String> userIdList;
    private int interval;
    private int mode;
    private String profile;
    private boolean isZOrderTopLevel;

    public AreaInfo getArea() {
        return area;
    }

    public String getId() {
        return id;
    }

    public int getInterval() {
        return interval;
    }

    public int getMode() {
        return mode;
    }

    public String getProfile() {
        return profile;
    }

    /**
     * Returns the stored list itself, so a caller that changes the list also changes this object.
     */
    public List<String> getUserIdList() {
        return userIdList;
    }

    public boolean isZOrderTopLevel() {
        return isZOrderTopLevel;
    }

    public void setArea(AreaInfo area) {
        this.area = area;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setUserIdList(List<String> userIdList) {
        this.userIdList = userIdList;
    }

    /**
     * The setter name drops the is prefix of the field, while the getter keeps it as
     * isZOrderTopLevel.
     */
    public void setZOrderTopLevel(boolean zOrderTopLevel) {
        isZOrderTopLevel = zOrderTopLevel;
    }
}
