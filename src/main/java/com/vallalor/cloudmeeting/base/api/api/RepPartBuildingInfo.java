/*
 * Response body whose data object holds duration and point as doubles and tutorial as a long, read
 * from JSON fields of the same names. data stays null when the reply has no data field.
 */
package com.vallalor.cloudmeeting.base.api.api;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

public class RepPartBuildingInfo extends BaseRep {

    private BuildingData data;

    public BuildingData getData() {
        return data;
    }

    public void setData(BuildingData data) {
        this.data = data;
    }

    /**
     * Non-static nested class, so each instance belongs to an outer RepPartBuildingInfo; primitive
     * fields absent from the JSON stay at 0.
     */
    public class BuildingData {

        @SerializedName("duration")
        private double duration;

        /**
         * Read as a whole number into a long, unlike duration and point.
         */
        @SerializedName("tutorial")
        private long tutorial;

        public double getDuration() {
            return duration;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }

        public void setTutorial(long tutorial) {
            this.tutorial = tutorial;
        }

        @SerializedName("point")
        private double point;

        public double getPoint() {
            return point;
        }

        public void setPoint(double point) {
            this.point = point;
        }


        public long getTutorial() {
            return tutorial;
        }
    }
}
