/*
 * Response listing areas, each with a code, level, name and parent code.
 */
package com.vallalor.cloudmeeting.base.api.region.area;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 区域响应列表
 */
public class AreaListRep extends BaseRep {
    /**
     * Gson reads the list from the lowercase key "arealist". It stays null, not empty, when the
     * key is absent, so callers must check for null before iterating.
     */
    @SerializedName("arealist")
    private List<Area> areaList;

    public List<Area> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<Area> areaList) {
        this.areaList = areaList;
    }

    /**
     * One area entry. Entries are linked through prcode: an area whose prcode is "A" sits under
     * the area whose code is "A". All four values are kept as strings, level included, so any
     * numeric comparison needs parsing first.
     */
    public static class Area {

        @SerializedName("code")
        private String code; //code
        @SerializedName("level")
        private String level; //level
        @SerializedName("name")
        private String name; //name
        /**
         * Holds the parent area's code, as the field's own comment says.
         */
        @SerializedName("prcode")
        private String prcode; //父级编码

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrcode() {
            return prcode;
        }

        public void setPrcode(String prcode) {
            this.prcode = prcode;
        }
    }
}
