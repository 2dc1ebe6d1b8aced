package com.vallalor.cloudmeeting.meet.event;

/**
 * A meeting-room (custom) layout set by the host (apply true) or cancelled (apply false, only the
 * layout name known).
 */
public class MeetingRoomLayoutEvent {
    public boolean apply;
    public LayoutInfo layoutInfo;

    public MeetingRoomLayoutEvent(boolean apply, LayoutInfo layoutInfo) {
        this.apply = apply;
        this.layoutInfo = layoutInfo;
    }

    public static class LayoutInfo {
        public boolean isApply;
        public String layoutName;
        public String layoutHashId;
        public String jsonArrayRegion;
        public String jsonArrayUserId;
        public String cells;
        public String onlyScreen;
        public String enableScroll;

        public LayoutInfo(boolean isApply, String layoutName, String layoutHashId, String jsonArrayRegion,
                          String jsonArrayUserId, String cells, String onlyScreen, String enableScroll) {
            this.isApply = isApply;
            this.layoutName = layoutName;
            this.layoutHashId = layoutHashId;
            this.jsonArrayRegion = jsonArrayRegion;
            this.jsonArrayUserId = jsonArrayUserId;
            this.cells = cells;
            this.onlyScreen = onlyScreen;
            this.enableScroll = enableScroll;
        }
    }
}
