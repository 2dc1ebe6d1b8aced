/*
 * Holds a list of selectable time entries, an availability flag and a server timestamp, all read
 * from JSON by Gson. Each entry stores its own selection as selected == 1. setSelected writes that
 * flag across the whole list, and the two getSelect methods scan for the first entry where it is
 * 1.
 */
package com.vallalor.cloudmeeting.base.api.metting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RepAdvancedJoinTimeList implements Serializable {

    @SerializedName("available")
    private int available;

    @SerializedName("data")
    private List<Data> data;

    @SerializedName("serverCurrentTime")
    private long serverCurrentTime;

    public int getAvailable() {
        return available;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Returns the index of the first entry with selected == 1. A null or empty list, no selected
     * entry, and a selected entry at index 0 all give 0.
     */
    public int getSelectPosition() {
        if (data == null || data.size() <= 0) {
            return 0;
        }

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getSelected() == 1) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the first selected entry's time, otherwise the first entry's time, otherwise 0 for a
     * null or empty list. For times [15, 30] with neither selected, it returns 15.
     */
    public int getSelectTime() {
        if (data == null || data.size() == 0) {
            return 0;
        }

        for (int i = 0; i < data.size(); i++) {
            Data data = this.data.get(i);
            if (data.getSelected() == 1) {
                return data.getTime();
            }
        }

        return this.data.get(0).getTime();
    }

    public long getServerCurrentTime() {
        return serverCurrentTime;
    }

    public boolean isEmpty() {
        return data == null || data.size() == 0;
    }

    /**
     * Accepts only values with exactly 13 decimal digits, from 1000000000000 to 9999999999999. The
     * sign test is needed because -100000000000 also prints as 13 characters.
     */
    public boolean isServerCurrentTimeAvailable() {
        return serverCurrentTime > 0 && String.valueOf(serverCurrentTime).length() == 13;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Marks every entry whose time equals the argument as 1 and every other entry as 0. Duplicate
     * times are therefore all marked, and a time with no match clears the selection.
     */
    public void setSelected(int time) {
        if (data == null || data.size() <= 0) {
            return;
        }

        for (Data item : data) {
            item.setSelected(item.getTime() == time ? 1 : 0);
        }
    }

    public boolean unavailable() {
        return getAvailable() == 0;
    }

    public static class Data implements Serializable {
        private String desc;
        private int selected;
        private int time;

        public String getDesc() {
            return desc;
        }

        public int getSelected() {
            return selected;
        }

        public int getTime() {
            return time;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
