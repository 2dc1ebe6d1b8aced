/*
 * Form model for scheduling a meeting that is also posted as the body of the create and modify
 * calls. It extends BaseObservable. The setters for cidType, duration, period, beginTime,
 * meetingTypeEnabled and meetingTypeName call notifyPropertyChanged with the matching BR id, and
 * their getters are @Bindable, so data-bound views refresh when these values change. The other
 * setters only assign. The nested RepeatMeetingBean holds the repeat rule and is observable in the
 * same way.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.vallalor.cloudmeeting.base.BR;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.vote.ReqCreateVote;
import com.vallalor.cloudmeeting.base.api.webentity.params.MeetingCreateMembers;
import com.vallalor.cloudmeeting.base.api.webentity.params.MeetingCreateProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.session.UserSession;

public class ReqMeetingCreate extends BaseObservable {
    @SerializedName("agenda")
    private String agenda = "";
    @SerializedName("beginTime")
    private Date beginTime;
    @SerializedName("cid")
    private String cid;
    /**
     * Read from UserSession at construction, so a request built before the session changes keeps
     * the earlier nid unless setCreator is called.
     */
    @SerializedName("creator")
    private String creator = UserSession.getUserNid();
    @SerializedName("duration")
    private long duration;
    @SerializedName("id")
    private long id;
    /**
     * Starts as an empty MeetingCreateMembers rather than null, so a freshly built object has
     * non-null members.
     */
    @SerializedName("members")
    private MeetingCreateMembers members = new MeetingCreateMembers();
    /**
     * mtType and cidType both default to 2; only cidType notifies bound views when set.
     */
    @SerializedName("mt_type")
    private int mtType = 2;
    @SerializedName("name")
    private String name;
    @SerializedName("notificationType")
    private int notificationType;
    @SerializedName("meetingTypeEnabled")
    private int meetingTypeEnabled;
    @SerializedName("meetingTypeName")
    private String meetingTypeName;
    @SerializedName("meetingTypeId")
    private int meetingTypeId;
    @SerializedName("meetPasswd")
    private String meetPasswd;
    @SerializedName("cidType")
    private int cidType = 2;
    @SerializedName("property")
    private MeetingCreateProperty property;
    /**
     * votes and period start null. Gson omits null fields by default, so an unset vote list or
     * repeat rule is simply absent from the body.
     */
    @SerializedName("votes")
    private List<ReqCreateVote> votes;
    @SerializedName("period")
    private RepeatMeetingBean period;

    public String getAgenda() {
        return agenda;
    }

    public void setCidType(int cidType) {
        this.cidType = cidType;
        notifyPropertyChanged(BR.cidType);
    }

    public void setDuration(long time) {
        // Concatenating with "" and parsing back returns the same long, so duration is simply set
        // to time.
        this.duration = Long.parseLong(time + "");
        // BR and com.vallalor.cloudmeeting.base.BR name the same imported generated class, so both
        // spellings refer to the same ids.
        notifyPropertyChanged(com.vallalor.cloudmeeting.base.BR.duration);
    }

    public void setPeriod(RepeatMeetingBean period) {
        this.period = period;
        notifyPropertyChanged(com.vallalor.cloudmeeting.base.BR.period);
    }

    public void setMembers(MeetingCreateMembers members) {
        this.members = members;
    }

    public void setProperty(MeetingCreateProperty property) {
        this.property = property;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
        // beginTime is a mutable java.util.Date, and the getter returns the stored reference.
        // Changing that Date in place bypasses this setter and its notification.
        notifyPropertyChanged(BR.beginTime);
    }

    public void setVotes(List<ReqCreateVote> votes) {
        this.votes = votes;
    }

    @Bindable
    public Date getBeginTime() {
        return beginTime;
    }

    public void setMeetingTypeEnabled(int meetingTypeEnabled) {
        this.meetingTypeEnabled = meetingTypeEnabled;
        notifyPropertyChanged(BR.meetingTypeEnabled);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCid() {
        return cid;
    }

    public void setMeetingTypeId(int meetingTypeId) {
        this.meetingTypeId = meetingTypeId;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    @Bindable
    public int getCidType() {
        return cidType;
    }

    public void setMtType(int mtType) {
        this.mtType = mtType;
    }

    public void setMeetingTypeName(String meetingTypeName) {
        this.meetingTypeName = meetingTypeName;
        notifyPropertyChanged(BR.meetingTypeName);
    }

    public String getCreator() {
        return creator;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Bindable
    public long getDuration() {
        // Values above Integer.MAX_VALUE come back as -1; for example, 3000000000 gives -1 while
        // 90 gives 90. The field itself keeps the large value, and Gson writes the field, not this
        // getter.
        return duration > Integer.MAX_VALUE ? -1 : duration;
    }

    public void setMeetPasswd(String meetPasswd) {
        this.meetPasswd = meetPasswd;
    }

    public long getId() {
        return id;
    }

    @Bindable
    public int getMeetingTypeEnabled() {
        return meetingTypeEnabled;
    }

    public int getMeetingTypeId() {
        return meetingTypeId;
    }

    @Bindable
    public String getMeetingTypeName() {
        return meetingTypeName;
    }

    public MeetingCreateMembers getMembers() {
        return members;
    }

    public int getMtType() {
        return mtType;
    }

    public String getName() {
        return name;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public String getMeetPasswd() {
        return meetPasswd;
    }

    public MeetingCreateProperty getProperty() {
        return property;
    }

    @Bindable
    public RepeatMeetingBean getPeriod() {
        return period;
    }

    public List<ReqCreateVote> getVotes() {
        return votes;
    }

    /**
     * Repeat rule posted as the "period" object. It defaults to intervalType 2, intervalCount 1,
     * daysOfWeek [1] and dayOfMonth 1.
     */
    public static class RepeatMeetingBean extends BaseObservable implements Serializable {
        @SerializedName("intervalType")
        private int intervalType = 2;

        @SerializedName("intervalCount")
        private int intervalCount = 1;

        /**
         * Collections.singletonList is immutable, so adding to the default list throws
         * UnsupportedOperationException. Replace the list through setDaysOfWeek, which also
         * notifies bound views.
         */
        @SerializedName("daysOfWeek")
        private List<Integer> daysOfWeek = Collections.singletonList(1);

        @SerializedName("dayOfMonth")
        private int dayOfMonth = 1;

        @SerializedName("periodBeginTime")
        private Date periodBeginTime;
        @SerializedName("periodEndTime")
        private Date periodEndTime;


        @Expose(serialize = false)
        private boolean checked = false;

        @Expose(serialize = false)
        private int repeatDesc;

        @Bindable
        public int getDayOfMonth() {
            return dayOfMonth;
        }

        @Bindable
        public List<Integer> getDaysOfWeek() {
            return daysOfWeek;
        }

        @Bindable
        public int getIntervalCount() {
            return intervalCount;
        }

        @Bindable
        public int getIntervalType() {
            return intervalType;
        }

        @Bindable
        public Date getPeriodBeginTime() {
            return periodBeginTime;
        }

        @Bindable
        public Date getPeriodEndTime() {
            return periodEndTime;
        }

        public int getRepeatDesc() {
            return repeatDesc;
        }

        @Bindable
        public boolean isChecked() {
            return checked;
        }

        /**
         * Notifies BR.checked so views bound through isChecked refresh.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
            notifyPropertyChanged(com.vallalor.cloudmeeting.base.BR.checked);
        }

        public void setDayOfMonth(int dayOfMonth) {
            this.dayOfMonth = dayOfMonth;
            notifyPropertyChanged(BR.dayOfMonth);
        }

        public void setDaysOfWeek(List<Integer> daysOfWeek) {
            this.daysOfWeek = daysOfWeek;
            notifyPropertyChanged(BR.daysOfWeek);
        }

        public void setIntervalCount(int intervalCount) {
            this.intervalCount = intervalCount;
            notifyPropertyChanged(BR.intervalCount);
        }

        public void setIntervalType(int intervalType) {
            this.intervalType = intervalType;
            notifyPropertyChanged(BR.intervalType);
        }

        public void setPeriodBeginTime(Date periodBeginTime) {
            this.periodBeginTime = periodBeginTime;
            notifyPropertyChanged(BR.periodBeginTime);
        }

        public void setPeriodEndTime(Date periodEndTime) {
            this.periodEndTime = periodEndTime;
            notifyPropertyChanged(BR.periodEndTime);
        }

        public void setRepeatDesc(int repeatDesc) {
            this.repeatDesc = repeatDesc;
        }

    }


}
