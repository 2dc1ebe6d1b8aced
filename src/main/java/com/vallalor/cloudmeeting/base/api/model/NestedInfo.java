/*
 * Holds a name, a label and an optional NestedDetail, each set and read independently. The detail
 * stays null until setDetail is called, so readers must check it before reaching into its fields.
 */
package com.vallalor.cloudmeeting.base.api.model;

public class NestedInfo {

    private String name;
    private String label;
    private NestedDetail detail;

    public String getName() {
        return name;
    }

    public void setDetail(NestedDetail detail) {
        this.detail = detail;
    }

    /**
     * NestedDetail is static, so its instances exist without an outer NestedInfo and one instance
     * can be set on several of them.
     */
    static public class NestedDetail {
        private String code;
        /**
         * level is an int and reads 0 until it is set.
         */
        private int level;
        private String summary;
        private String note;
        private String tag;

        public String getSummary() {
            return summary;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getCode() {
            return code;
        }


        public void setCode(String code) {
            this.code = code;
        }

        public int getLevel() {
            return level;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public NestedDetail getDetail() {
        return detail;
    }
}
