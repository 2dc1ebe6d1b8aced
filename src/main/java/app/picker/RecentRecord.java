package app.picker;

import java.io.Serializable;

/** One entry of the recent-meetings list: a name and number, with the subtitle shown under it. */
public class RecentRecord implements Serializable {
    private String name;
    private String number;
    private String meetingNum;
    private String subtitle;

    public RecentRecord() {
    }

    public RecentRecord(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMeetingNum() {
        return meetingNum;
    }

    public void setMeetingNum(String meetingNum) {
        this.meetingNum = meetingNum;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
