/*
 * Response holding meeting media settings as a tree of public fields. At its root, setting holds a
 * type and profiles; share has smooth and clear variants, while video has a single RateProfile.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

public class MeetingSettingRep extends BaseRep {
    /**
     * Any level of this tree is null when the reply omits that key, so each step needs a null
     * check.
     */
    @SerializedName("setting")
    public SettingInfo setting;

    public static class SettingInfo {
        @SerializedName("type")
        public String type;
        @SerializedName("profiles")
        public ProfileGroup profiles;
    }

    public static class ProfileGroup {
        @SerializedName("share")
        public ProfilePair share;
        @SerializedName("video")
        public RateProfile video;
    }

    /**
     * Two alternative profiles for shared content, under the keys smooth and clear.
     */
    public static class ProfilePair {
        @SerializedName("smooth")
        public RateProfile smooth;
        @SerializedName("clear")
        public RateProfile clear;
    }

    public static class RateProfile {
        @SerializedName("profile")
        public String profile;
        /**
         * Kept as a string, not a number, so callers must parse it themselves.
         */
        @SerializedName("maxRate")
        public String maxRate;
    }
}
