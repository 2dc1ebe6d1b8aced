package com.vallalor.cloudmeeting.meet.event;

/**
 * A unified layout set by the host (apply true) or cancelled (apply false, only the layout name
 * known).
 */
public class UnifiedLayoutEvent {
    public boolean apply;
    public LayoutInfo layoutInfo;

    public UnifiedLayoutEvent(boolean apply, LayoutInfo layoutInfo) {
        this.apply = apply;
        this.layoutInfo = layoutInfo;
    }

    public static class LayoutInfo {
        public String layoutName;
        public String layoutId;
        public String regionIds;
        public String regionOrderIds;
        public String userSelectIds;
        public String controlComponent;
        public String sort;

        public LayoutInfo(String layoutName, String layoutId, String regionIds, String regionOrderIds,
                          String userSelectIds, String controlComponent, String sort) {
            this.layoutName = layoutName;
            this.layoutId = layoutId;
            this.regionIds = regionIds;
            this.regionOrderIds = regionOrderIds;
            this.userSelectIds = userSelectIds;
            this.controlComponent = controlComponent;
            this.sort = sort;
        }
    }
}
