/*
 * Mutable record of which meeting-control signals are active. Each signal has a boolean flag and,
 * where relevant, a user id, and there are also unified-layout details and annotation options.
 * clean() resets the flags, the ids and the layout info so that one instance can be reused.
 */
package com.vallalor.cloudmeeting.meet.sdk.meetingcontrol;

public class CtsiControlSignalEvent {
    public boolean speakLayoutEvent = false;
    public boolean focusLayoutEvent = false;
    public boolean shareContentEvent = false;
    public boolean shareWhiteboardEvent = false;
    public boolean recordStatusEvent = false;
    public boolean unifiedLayoutEvent = false;
    public long speakLayoutUserId = 0;
    public long focusLayoutUserId = 0;
    public long shareContentUserId = 0;
    public long shareWhiteUserId = 0;
    public UnifiedLayoutInfo unifiedLayoutInfo;
    /**
     * These four fields have no initializer and clean() does not touch them, so they keep their
     * last values across resets.
     */
    public boolean isApply;
    public boolean happenedBeforeJoin;
    public boolean isAllowAnnotation;
    public boolean isShowAnnotationName;

    public enum SignalEvent {
        SpeakLayout,
        FocusLayout,
        ShareContent,
        ShareWhiteboard,
        RecordStatus,
        UnifiedLayout,
    };

    public CtsiControlSignalEvent(){}

    /**
     * Sets the six flags to false, the four user ids to 0 and unifiedLayoutInfo to null. isApply,
     * happenedBeforeJoin and both annotation flags are left as they were.
     */
    public  void clean(){
        speakLayoutEvent = false;
        focusLayoutEvent = false;
        shareContentEvent = false;
        shareWhiteboardEvent = false;
        recordStatusEvent = false;
        unifiedLayoutEvent = false;
        speakLayoutUserId = 0;
        focusLayoutUserId = 0;
        shareContentUserId = 0;
        shareWhiteUserId = 0;
        unifiedLayoutInfo = null;
    }

    public static class UnifiedLayoutInfo {
        public String layoutName;
        public String layoutHashId;
        public String jsonArrayRegion;
        public String policyHashId;
        public String jsonArrayPolicyData;
        public String jsonPollingData;
        /**
         * The fifth argument, named jsonArrayUserData, is stored in jsonArrayPolicyData. All
         * values are stored as given, with no parsing.
         */
        public UnifiedLayoutInfo(String layoutName, String layoutHashId, String jsonArrayRegion, String policyHashId, String jsonArrayUserData, String jsonPollingData) {
            this.layoutName = layoutName;
            this.layoutHashId = layoutHashId;
            this.jsonArrayRegion = jsonArrayRegion;
            this.policyHashId = policyHashId;
            this.jsonArrayPolicyData = jsonArrayUserData;
            this.jsonPollingData = jsonPollingData;
        }
    }
}
