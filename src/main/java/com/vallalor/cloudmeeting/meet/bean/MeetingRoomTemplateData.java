/*
 * Read-only model of a meeting-room template, built the same way as AdvanceCtrlTemplateData:
 * region, policy and poll data are set once through the constructor, and the nested types expose
 * getters, with setters only on LayoutData. Its nested classes are separate types from the
 * advanced-control ones, so an instance of one cannot be passed where the other is expected
 * without copying field by field.
 */
package com.vallalor.cloudmeeting.meet.bean;

import java.util.List;

public class MeetingRoomTemplateData {

    private List<RegionData> regionData;
    private List<PolicyData> policyData;
    private PollData pollData;

    public MeetingRoomTemplateData(List<RegionData> regionData, List<PolicyData> policyData, PollData pollData) {
        this.regionData = regionData;
        this.policyData = policyData;
        this.pollData = pollData;
    }

    public List<PolicyData> getPolicyData() {
        return policyData;
    }

    public PollData getPollData() {
        return pollData;
    }

    public List<RegionData> getRegionData() {
        return regionData;
    }

    /**
     * Holds separate layout id and node id lists, with no check that they line up.
     */
    public static class QueueInfo {
        private List<Integer> layoutIds;
        private List<String> nids;

        public List<Integer> getLayoutIds() {
            return layoutIds;
        }

        public List<String> getNids() {
            return nids;
        }
    }

    /**
     * Holds an interval and the ordered queue entries, kept under the field name policy.
     */
    public static class PollData {
        private int interval;
        private List<QueueInfo> policy;

        public int getInterval() {
            return interval;
        }

        public List<QueueInfo> getPolicy() {
            return policy;
        }
    }

    public static class PolicyData {
        private String nid;
        private int layoutId;
        private String mode;

        public int getLayoutId() {
            return layoutId;
        }

        public String getMode() {
            return mode;
        }

        public String getNid() {
            return nid;
        }
    }

    /**
     * Position and size are strings, so any numeric or unit handling happens wherever they are
     * read, not in this class.
     */
    public static class LayoutData {
        private String top;
        private String left;
        private String width;
        private String height;
        private int zIndex;

        public String getHeight() {
            return height;
        }

        public String getLeft() {
            return left;
        }

        public String getTop() {
            return top;
        }

        public String getWidth() {
            return width;
        }

        public int getzIndex() {
            return zIndex;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public void setzIndex(int zIndex) {
            this.zIndex = zIndex;
        }
    }

    /**
     * Same fields as the advanced-control LevelProfile in a different order, which does not affect
     * behavior.
     */
    public static class LevelProfile{
        public String profile;
        public int level;
    }
    /**
     * The deprecated profile field still has a getter, next to the advised profile and the
     * per-level profile list.
     */
    public static class RegionData {
        private int id;
        @Deprecated
        private String profile;
        private LayoutData layout;
        private String advice_profile;
        private List<LevelProfile> level_profiles;
        public String getAdvice_profile() {
            return advice_profile;
        }

        public int getId() {
            return id;
        }

        public LayoutData getLayout() {
            return layout;
        }

        public List<LevelProfile> getLevel_profiles() {
            return level_profiles;
        }

        public String getProfile() {
            return profile;
        }
    }
}
