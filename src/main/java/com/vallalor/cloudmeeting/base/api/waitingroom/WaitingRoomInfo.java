/*
 * Response model for joining a waiting room, filled by Gson: room-level counts, times and identity
 * fields, a properties object, a meeting summary and a list of waiting members. Of the top-level
 * fields only meetingDetail has an accessor, so the others can be read only through reflection or
 * by changing this class. The nested classes are plain beans with getters and setters.
 */
package com.vallalor.cloudmeeting.base.api.waitingroom;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WaitingRoomInfo extends BaseRep {

    /**
     * The total and online counts come back as two separate values, and nothing here relates them
     * to each other or checks them against the size of waitingMembers.
     */
    @SerializedName("totalWaitingMembers")
    private int totalWaitingMembers;
    @SerializedName("onlineWaitingMembers")
    private int onlineWaitingMembers;
    @SerializedName("since")
    private long since;
    /**
     * This state belongs to the room; MeetingDetail and WaitingMember each carry their own state
     * key with its own value.
     */
    @SerializedName("state")
    private int state;
    @SerializedName("mid")
    private long mid;
    @SerializedName("cid")
    private String cid;
    @SerializedName("termId")
    private int termId;
    @SerializedName("creator")
    private String creator;
    /**
     * Left null when the key is absent, as are meetingDetail and waitingMembers.
     */
    @SerializedName("properties")
    private WaitingRoomProperties properties;
    @SerializedName("meetingDetail")
    private MeetingDetail meetingDetail;
    @SerializedName("waitingMembers")
    private List<WaitingMember> waitingMembers;

    /**
     * Returns the object Gson built, or null if the key was absent, not a copy.
     */
    public MeetingDetail getMeetingDetail() {
        return meetingDetail;
    }


    /**
     * A three-field summary of the meeting (endTime, state and name), reached through
     * getMeetingDetail.
     */
    public static class MeetingDetail {

        @SerializedName("endTime")
        private long endTime;

        @SerializedName("state")
        private int state;

        @SerializedName("name")
        private String name;

        public void setState(int state) {
            this.state = state;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getState() {
            return state;
        }

        public String getName() {
            return name;
        }

    }


    public static class WaitingRoomProperties {
        /**
         * The wire key is spelled alwaysApproviced while the Java field is alwaysApproved; only
         * the annotation text must match the server.
         */
        @SerializedName("alwaysApproviced")
        private int alwaysApproved;

        public int getAlwaysApproved() {
            return alwaysApproved;
        }

        public void setAlwaysApproved(int alwaysApproved) {
            this.alwaysApproved = alwaysApproved;
        }
    }

    /**
     * One waiting participant: names, two join times, a joinBy code, and speaker, mic, camera and
     * state ints that stay 0 when absent.
     */
    public static class WaitingMember {

        @SerializedName("nid")
        private String nid;

        @SerializedName("platform")
        private String platform;
        @SerializedName("name")
        private String name;

        @SerializedName("nickname")
        private String nickname;

        /**
         * originalJoinTime and joinTime are separate keys, both read as long, and nothing here
         * keeps them in order.
         */
        @SerializedName("originalJoinTime")
        private long originalJoinTime;
        @SerializedName("joinTime")
        private long joinTime;

        @SerializedName("joinBy")
        private int joinBy;

        @SerializedName("speaker")
        private int speaker;
        @SerializedName("mic")
        private int mic;
        @SerializedName("camera")
        private int camera;
        @SerializedName("state")
        private int state;
        /**
         * Here the Java field keeps the server's spelling, but its accessors are named
         * getAlwaysApproved and setAlwaysApproved.
         */
        @SerializedName("alwaysApproviced")
        private int alwaysApproviced;


        public int getAlwaysApproved() {
            return alwaysApproviced;
        }

        public void setAlwaysApproved(int alwaysApproved) {
            this.alwaysApproviced = alwaysApproved;
        }

        public void setJoinTime(long joinTime) {
            this.joinTime = joinTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCamera() {
            return camera;
        }

        public void setCamera(int camera) {
            this.camera = camera;
        }


        public void setOriginalJoinTime(long originalJoinTime) {
            this.originalJoinTime = originalJoinTime;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getJoinBy() {
            return joinBy;
        }

        public void setJoinBy(int joinBy) {
            this.joinBy = joinBy;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public long getJoinTime() {
            return joinTime;
        }

        public void setMic(int mic) {
            this.mic = mic;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public int getMic() {
            return mic;
        }


        public void setSpeaker(int speaker) {
            this.speaker = speaker;
        }

        public String getName() {
            return name;
        }

        public void setState(int state) {
            this.state = state;
        }


        public String getNickname() {
            return nickname;
        }

        public String getNid() {
            return nid;
        }

        public long getOriginalJoinTime() {
            return originalJoinTime;
        }

        public String getPlatform() {
            return platform;
        }

        public int getSpeaker() {
            return speaker;
        }

        public int getState() {
            return state;
        }
    }


}
