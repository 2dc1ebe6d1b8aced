/*
 * Response of the contact.getUserInfo call, which ContactRepository.fetchUserInfo requests by nid.
 * The user key holds one ContactUser, and BaseRep supplies the rest of the envelope. Gson fills
 * ContactUser field by field through the serialized names, and its accessors only read and write
 * those fields.
 */
package com.vallalor.cloudmeeting.base.api.contacts.company;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

public class ContactUserInfo extends BaseRep {
    @SerializedName("user")
    private ContactUser user;

    public ContactUser getUser() {
        return user;
    }

    public void setUser(ContactUser user) {
        this.user = user;
    }


    /**
     * Every field except hideFlag is a reference type. A key missing from the response therefore
     * leaves that field null, and a getter such as getLevel or getOrigin then returns null rather
     * than 0.
     */
    public static class ContactUser {
        /**
         * grp_id and usr_attr use the same key names as ContactPageParams, which sends them as
         * plain ints.
         */
        @SerializedName("grp_id")
        private Integer grpId;

        @SerializedName("usr_attr")
        private Integer usrAttr;

        @SerializedName("name")
        private String name;

        /**
         * 用户账号
         */
        @SerializedName("nid")
        private String nid;

        @SerializedName("model")
        private String model;

        @SerializedName("devName")
        private String devName;

        @SerializedName("mobile")
        private String mobile;

        @SerializedName("email")
        private String email;

        @SerializedName("origin")
        private Integer origin;

        /**
         * origin_name is read as its own string, and nothing here derives it from origin.
         */
        @SerializedName("origin_name")
        private String originName;

        @SerializedName("level")
        private Integer level;

        @SerializedName("paytype")
        private Integer paytype;

        /**
         * grp_name is stored apart from grp_id, and the two are not checked against each other.
         */
        @SerializedName("grp_name")
        private String grpName;

        /**
         * 是否隐藏
         */
        @SerializedName("hideFlag")
        private int hideFlag;

        /**
         * Gives 0 when hideFlag is missing, because a primitive int keeps its default when Gson
         * finds no key.
         */
        public int getHideFlag() {
            return hideFlag;
        }

        public void setHideFlag(int hideFlag) {
            this.hideFlag = hideFlag;
        }

        public void setGrpId(Integer grpId) {
            this.grpId = grpId;
        }

        public void setDevName(String devName) {
            this.devName = devName;
        }

        public String getEmail() {
            return email;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public Integer getGrpId() {
            return grpId;
        }

        public void setOrigin(Integer origin) {
            this.origin = origin;
        }

        public void setGrpName(String grpName) {
            this.grpName = grpName;
        }

        public String getGrpName() {
            return grpName;
        }

        public void setPaytype(Integer paytype) {
            this.paytype = paytype;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setUsrAttr(Integer usrAttr) {
            this.usrAttr = usrAttr;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public Integer getLevel() {
            return level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public String getNid() {
            return nid;
        }

        public String getModel() {
            return model;
        }

        public String getOriginName() {
            return originName;
        }

        public Integer getOrigin() {
            return origin;
        }

        public void setOriginName(String originName) {
            this.originName = originName;
        }

        public Integer getPaytype() {
            return paytype;
        }

        public Integer getUsrAttr() {
            return usrAttr;
        }

        public String getDevName() {
            return devName;
        }
    }
}
