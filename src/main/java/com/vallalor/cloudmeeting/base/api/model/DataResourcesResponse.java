/*
 * Parses the data_resources block of a response into three lists keyed timeList, videoQuality and
 * capacity. Each list element is a name and value pair, with both parts kept as strings.
 */
package com.vallalor.cloudmeeting.base.api.model;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataResourcesResponse extends BaseRep {

    @SerializedName("data_resources")
    private DataResources dataResources;

    public DataResources getDataResources() {
        return dataResources;
    }

    /**
     * Each of the three lists is null when its key is missing from the JSON and empty when the key
     * holds an empty array, so callers must handle both cases.
     */
    static public class DataResources {
        @SerializedName("timeList")
        private List<OptionItem> timeList;

        @SerializedName("videoQuality")
        private List<OptionItem> videoQuality;

        /**
         * capacity uses CapacityItem while the other two lists use OptionItem, even though the two
         * item classes have identical fields and JSON keys.
         */
        @SerializedName("capacity")
        private List<CapacityItem> capacity;

        public List<CapacityItem> getCapacity() {
            return capacity;
        }

        public void setCapacity(List<CapacityItem> capacity) {
            this.capacity = capacity;
        }

        public List<OptionItem> getTimeList() {
            return timeList;
        }

        public void setTimeList(List<OptionItem> timeList) {
            this.timeList = timeList;
        }

        public List<OptionItem> getVideoQuality() {
            return videoQuality;
        }

        public void setVideoQuality(List<OptionItem> videoQuality) {
            this.videoQuality = videoQuality;
        }

        /**
         * value is a String even when the JSON carries a number, because Gson reads numeric
         * primitives into String fields as their text.
         */
        static public class CapacityItem {

            @SerializedName(value = "value")
            private String value;

            @SerializedName(value = "name")
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        static public class OptionItem {

            @SerializedName(value = "value")
            private String value;

            @SerializedName(value = "name")
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

    }
}
