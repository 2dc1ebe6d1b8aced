package com.pelronor.hybird.md.engine.ui.mob.lunch.widget;

/** The micro-app a page opens: its identifier or alias, and the opening animation. */
public class WidgetParams {
    public String identifier;
    public String alias;
    public Animation animation;

    public static class Animation {
        private String type;
        private String subType;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSubType() {
            return subType == null ? "" : subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }
    }
}
