/*
 * Describes a meeting's duration and an optional recurrence rule. RecurrencePeriod holds the
 * rule's window, interval and day selectors, and everything is serialized by Gson under the field
 * names.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class MeetingSchedule {
    /**
     * The unit is not fixed here. The value is passed through unchanged and is not range-checked.
     */
    @SerializedName("duration")
    private long duration;
    /**
     * Null when the meeting does not repeat or was never set. Gson then leaves the key out under
     * its default settings.
     */
    @SerializedName("period")
    private RecurrencePeriod period;


    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPeriod(RecurrencePeriod period) {
        this.period = period;
    }

    public RecurrencePeriod getPeriod() {
        return period;
    }

    /**
     * One recurrence rule: an active window from periodBeginTime to periodEndTime, a repeat
     * described by intervalType and intervalCount, and day selection by dayOfMonth or daysOfWeek.
     */
    public static class RecurrencePeriod {
        /**
         * Every argument is stored as given without validation. The daysOfWeek list is kept by
         * reference, so changes the caller makes later still show up in the request.
         */
        public RecurrencePeriod(Date periodBeginTime, Date periodEndTime, int intervalType, int intervalCount, int dayOfMonth, List<Integer> daysOfWeek) {
            this.periodBeginTime = periodBeginTime;
            this.periodEndTime = periodEndTime;
            this.intervalType = intervalType;
            this.intervalCount = intervalCount;
            this.dayOfMonth = dayOfMonth;
            this.daysOfWeek = daysOfWeek;
        }

        /**
         * The Date fields are written in whatever date format the Gson instance used is configured
         * with.
         */
        @SerializedName("periodBeginTime")
        private Date periodBeginTime;
        @SerializedName("periodEndTime")
        private Date periodEndTime;
        /**
         * Stored and sent as a raw int. The class neither checks nor interprets its value.
         */
        @SerializedName("intervalType")
        private int intervalType;
        @SerializedName("intervalCount")
        private int intervalCount;

        /**
         * Primitive int, so it is 0 when unset or missing from JSON.
         */
        @SerializedName("dayOfMonth")
        private int dayOfMonth;

        @SerializedName("daysOfWeek")
        private List<Integer> daysOfWeek;

        //一个月中的某天
        public int getDayOfMonth() {
            return dayOfMonth;
        }

        public void setDayOfMonth(int dayOfMonth) {
            this.dayOfMonth = dayOfMonth;
        }

        public void setPeriodBeginTime(Date periodBeginTime) {
            this.periodBeginTime = periodBeginTime;
        }

        /**
         * Keeps the caller's list object itself, not a copy.
         */
        public void setDaysOfWeek(List<Integer> daysOfWeek) {
            this.daysOfWeek = daysOfWeek;
        }

        /**
         * Returns the stored list itself, so editing it changes this object.
         */
        public List<Integer> getDaysOfWeek() {
            return daysOfWeek;
        }

        public void setIntervalCount(int intervalCount) {
            this.intervalCount = intervalCount;
        }

        public void setPeriodEndTime(Date periodEndTime) {
            this.periodEndTime = periodEndTime;
        }

        public int getIntervalCount() {
            return intervalCount;
        }

        public void setIntervalType(int intervalType) {
            this.intervalType = intervalType;
        }

        public int getIntervalType() {
            return intervalType;
        }

        public Date getPeriodBeginTime() {
            return periodBeginTime;
        }

        public Date getPeriodEndTime() {
            return periodEndTime;
        }
    }

}
