/*
 * Groups whiteboard enums, each carrying an explicit int code read through getValue, plus a small
 * stamp descriptor. The codes are fixed in the constructors, so they do not match ordinal
 * positions wherever the numbering has gaps.
 */
package com.vallalor.cloudmeeting.meet.sdk;

public class WhiteboardType {
    public enum WBRoleType {
        Admin(0),
        Attendee(1),
        Viewer(2);

        private final int value;

        WBRoleType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    };

    public enum WBToolType {
        None(0),
        Select(1),
        Path(2),
        Line(3),
        Rect(4),
        Ellipse(5),
        Image(6),
        Text(7),
        Delete(8),
        Brush(9),
        Arrow(10),
        /**
         * Codes jump from 10 to 15 here, so Laser has code 15 but ordinal 11. Convert with
         * getValue, never with ordinal().
         */
        Laser(15),
        Stamp(16);

        private final int value;

        WBToolType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    };

    public enum WBFillType {
        None(0),
        Color(1);

        private final int value;

        WBFillType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    };

    public enum WBFontStyle {
        Normal(0),
        Bold(1),
        Italic(2),
        BoldItalic(3);

        private final int value;

        WBFontStyle(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    };

    public enum WBClearType {
        Draws(1),
        BackgroundImage(2),
        /**
         * All is coded 255 rather than 3, so its code differs from its ordinal of 2.
         */
        All(255);

        private final int value;

        WBClearType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    };

    /**
     * stampId starts as an empty string but path starts as null, so check path for null before
     * using it.
     */
    public static class WBStamp {
        public String stampId = "";
        public String path;
        public boolean resizable = false;
    };
}
