package com.vallalor.cloudmeeting.meet.sdk.meetingcontrol;

/** A meeting member as the control signal describes it (filled by CtsiControlSignalParse). */
public class CtsiMember {
    public enum MediaStatus {
        Open, Close;

        /** "Open"/"Close" in any case; anything else is Close. */
        public static MediaStatus fromValue(String value) {
            return "Open".equalsIgnoreCase(value) ? Open : Close;
        }
    }

    public enum MemberStatus {
        Online, Offline, Notjoin;

        public static MemberStatus fromValue(String value) {
            if ("Notjoin".equalsIgnoreCase(value)) {
                return Notjoin;
            }
            return "Online".equalsIgnoreCase(value) ? Online : Offline;
        }
    }

    public enum Role {
        Host, Member;

        public static Role fromValue(String value) {
            return "Host".equalsIgnoreCase(value) ? Host : Member;
        }
    }

    public long userId;
    public String name;
    public MemberStatus status;
    public MediaStatus microphone;
    public MediaStatus camera;
    public MediaStatus speaker;
    public boolean handsUp;
    public Role role;
    public long joinTime;
    public boolean isAnonymous;
    public String platform;
    public int oid;
    public int ouId;
    public String ouPath;
    public String version;
    public int memberType;
    public String oName;
    public String ouName;

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public MemberStatus getStatus() {
        return status;
    }

    /** A member of an organisation (the signal gives it an organisation id). */
    /** Members on client stream version 4.0 or later. */
    public boolean isStreamVersion40() {
        try {
            return version != null && Double.parseDouble(version.replaceAll("^(\\d+(\\.\\d+)?).*$", "$1")) >= 4.0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean isEnterpriseUser() {
        return !isAnonymous && oid > 0;
    }
}
