/*
 * Response model for AccountApi.getUserInfo, whose payload is one UserInfo under the key user.
 * UserInfo stores raw server values, and three accessors turn them into booleans or a normalized
 * string: isEditable, isPayingUser and getUpProfile. Primitive fields stay 0 when their key is
 * absent, and that 0 feeds those checks directly.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.account;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RepUserInfo extends BaseRep {

    @SerializedName("user")
    public UserInfo user;

    public static class UserInfo implements Serializable {

        @SerializedName("origin")
        private int origin;

        @SerializedName("level")
        private int level;

        /**
         * The key here is lower-case paytype, unlike payType in AccountInfo. The setter is
         * setPaytype while the getter is getPayType.
         */
        @SerializedName("paytype")
        private int paytype;

        @SerializedName("editable")
        private int editable;

        @SerializedName("grp_id")
        private int grp_id;

        @SerializedName("usr_attr")
        private int usr_attr;

        @SerializedName("grp_name")
        private String grp_name;
        @SerializedName("email")
        private String email;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("name")
        private String name;
        @SerializedName("nid")
        private String nid;
        @SerializedName("upProfile")
        private String upProfile;
        @SerializedName("origin_name")
        private String origin_name;
        /**
         * Gson reads this from rooms_name, devName or dev_name, whichever appears, and keeps the
         * last one present if the JSON has several. On output it writes rooms_name.
         */
        @SerializedName(value = "rooms_name", alternate = {"devName", "dev_name"})
        private String roomsName;

        public int getEditable() {
            return editable;
        }

        public String getEmail() {
            return email;
        }

        public int getGrp_id() {
            return grp_id;
        }

        public String getGrp_name() {
            return grp_name;
        }

        public int getLevel() {
            return level;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getNid() {
            return nid;
        }

        public int getOrigin() {
            return origin;
        }

        public String getOrigin_name() {
            return origin_name;
        }

        public int getPayType() {
            return paytype;
        }

        public String getRoomsName() {
            return roomsName;
        }

        /**
         * Returns the normalized profile text rather than the raw field: null, empty or unknown
         * input gives 720p, and 1080P gives 1080p, via UpProfile.getByType.
         */
        public String getUpProfile() {
            return UpProfile.getByType(upProfile).value;
        }

        public int getUsr_attr() {
            return usr_attr;
        }

        /**
         * True only for exactly 1; a value of 0 or 2, or a missing key, gives false.
         */
        public boolean isEditable() {
            return 1 == editable;
        }

        /**
         * True only when paytype is 0, which includes a response that omits the key; a paytype of
         * 1 gives false.
         */
        public boolean isPayingUser() {
            return paytype == 0;
        }

        public void setEditable(int editable) {
            this.editable = editable;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setGrp_id(int grp_id) {
            this.grp_id = grp_id;
        }

        public void setGrp_name(String grp_name) {
            this.grp_name = grp_name;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public void setOrigin(int origin) {
            this.origin = origin;
        }

        public void setOrigin_name(String origin_name) {
            this.origin_name = origin_name;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }

        public void setRoomsName(String roomsName) {
            this.roomsName = roomsName;
        }

        /**
         * Stores the string as given, and normalization happens only on read, so setting abc and
         * then calling getUpProfile yields 720p.
         */
        public void setUpProfile(String upProfile) {
            this.upProfile = upProfile;
        }

        public void setUsr_attr(int usr_attr) {
            this.usr_attr = usr_attr;
        }
    }
}
