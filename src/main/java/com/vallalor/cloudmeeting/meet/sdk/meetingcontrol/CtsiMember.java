package com.vallalor.cloudmeeting.meet.sdk.meetingcontrol;

/**
 * A meeting member as the control signal lists it (see CtsiControlSignalParse.parseMembers).
 */
public class CtsiMember {
    public enum MediaStatus {
        Open("open"), Close("close");

        private final String value;

        MediaStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /** Anything but "open" counts as closed. */
        public static MediaStatus fromValue(String value) {
            return Open.value.equalsIgnoreCase(value) ? Open : Close;
        }
    }

    public enum MemberStatus {
        Online("online"), Offline("offline"), NotJoin("notjoin");

        private final String value;

        MemberStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public static MemberStatus fromValue(String value) {
            for (MemberStatus s : values()) {
                if (s.value.equalsIgnoreCase(value)) {
                    return s;
                }
            }
            return Offline;
        }
    }

    public enum Role {
        Host("host"), Member("member");

        private final String value;

        Role(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public static Role fromValue(String value) {
            return Host.value.equalsIgnoreCase(value) ? Host : Member;
        }
    }

    public long userId;
    public String name;
    public MemberStatus status = MemberStatus.Offline;
    public MediaStatus microphone = MediaStatus.Close;
    public MediaStatus camera = MediaStatus.Close;
    public MediaStatus speaker = MediaStatus.Close;
    public boolean handsUp;
    public Role role = Role.Member;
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

    /** A member of an organisation (one with an organisation id) is an enterprise user. */
    public boolean isEnterpriseUser() {
        return oid > 0;
    }
}
