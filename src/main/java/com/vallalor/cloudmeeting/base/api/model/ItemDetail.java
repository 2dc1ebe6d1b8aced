/*
 * Holds one detail record in plain fields with getters and setters. Without serialized-name
 * annotations, Gson matches JSON keys to the field names exactly.
 */
package com.vallalor.cloudmeeting.base.api.model;

public class ItemDetail {
    private String title;
    /**
     * sortOrder is a primitive int, so a missing value reads as 0 rather than null.
     */
    private int sortOrder;
    private String type;
    private String description;
    private String remark;

    public String getType() {
        return type;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSortOrder() {
        return sortOrder;
    }


}
