/*
 * Event describing a meeting timer notice. It records whether the timer was created or extended,
 * whether it counts up or down, its length in minutes, who sees it, the server and start
 * timestamps, and who set it. Action, count type and scope are stored as plain strings, and the
 * nested enums hold the matching string values.
 */
package com.vallalor.cloudmeeting.meet.event;

public class MeetCountDownNotifyEvent {

    /**
     * Each value holds its scope string, "all" or "host", so compare against the scope field
     * through this string.
     */
    public enum FuncScope {
        ALL("all"),
        HOST("host");

        public String scope;

        FuncScope(String scope) {
            this.scope = scope;
        }
    }

    /**
     * The strings "up" and "down" match the values listed for the countType field.
     */
    public enum CountType {
        UP("up"),
        DOWN("down");

        public String countType;

        CountType(String countType) {
            this.countType = countType;
        }
    }

    public enum Action {
        CREATE("create"),
        EXTEND("extend");

        public String actionType;

        Action(String actionType) {
            this.actionType = actionType;
        }
    }

    public String action;//"create" 创建 "extend" 延长
    public String countType;//"up" 正计时，"down" 倒计时
    public long minutes;
    public String scope;
    public long serverTimestamp;
    public long startTimestamp;
    public String operator;
    public String name;
    public boolean cleanNotify;

    public MeetCountDownNotifyEvent(String action, String countType, long minutes, String scope, long serverTimestamp, long startTimestamp, String operator, String name, boolean cleanNotify) {
        this.action = action;
        this.countType = countType;
        this.minutes = minutes;
        this.scope = scope;
        this.serverTimestamp = serverTimestamp;
        this.startTimestamp = startTimestamp;
        this.operator = operator;
        this.name = name;
        this.cleanNotify = cleanNotify;
    }

    /**
     * Sets only operator, name and cleanNotify. The action, countType and scope strings stay null,
     * and minutes and both timestamps stay 0.
     */
    public MeetCountDownNotifyEvent(String operator, String name, boolean cleanNotify) {
        this.operator = operator;
        this.name = name;
        this.cleanNotify = cleanNotify;
    }

    @Override
    public String toString() {
        // The cleanNotify field is printed under the label isCleanNotify.
        return "MeetCountDownNotifyEvent{" +
                "action='" + action + '\'' +
                ", countType='" + countType + '\'' +
                ", minutes=" + minutes +
                ", scope='" + scope + '\'' +
                ", serverTimestamp=" + serverTimestamp +
                ", startTimestamp=" + startTimestamp +
                ", operator='" + operator + '\'' +
                ", name='" + name + '\'' +
                ", isCleanNotify=" + cleanNotify +
                '}';
    }
}
