/*
 * Gson target for the getContactDetail reply: the BaseRep fields plus a data object mapped to the
 * nested UserInfo. UserInfo is a plain bean of seven strings and two ints, each with its own
 * getter and setter. When a key is missing from the reply, Gson leaves that string null and that
 * int 0, and data itself stays null if the whole object is absent.
 */
package com.vallalor.cloudmeeting.base.api.contacts;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

/**
 * 联系人详情
 */
public class ContactDetailRep extends BaseRep {

    /**
     * Callers must null-check getData(), because nothing here creates a default UserInfo.
     */
    @SerializedName("data")
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

    /**
     * Declared static so Gson can build it without an enclosing ContactDetailRep.
     */
    public static class UserInfo {

        public String getDevName() {
            return devName;
        }

        public void setHideFlag(int hideFlag) {
            this.hideFlag = hideFlag;
        }

        public void setDevName(String devName) {
            this.devName = devName;
        }

        public String getEmail() {
            return email;
        }

        public void setUsrAttr(int usrAttr) {
            this.usrAttr = usrAttr;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getHideFlag() {
            return hideFlag;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getModel() {
            return model;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public String getNid() {
            return nid;
        }

        public int getUsrAttr() {
            return usrAttr;
        }


        @SerializedName("nid")
        private String nid;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("email")
        private String email;
        @SerializedName("name")
        private String name;
        @SerializedName("remark")
        private String remark;
        @SerializedName("devName")
        private String devName;
        @SerializedName("model")
        private String model;
        /**
         * The JSON key is the snake_case usr_attr while the Java name is usrAttr, so changing the
         * annotation would break the mapping.
         */
        @SerializedName("usr_attr")
        private int usrAttr;
        /**
         * Kept as a raw int, and nothing here limits its values.
         */
        @SerializedName("hideFlag")
        private int hideFlag;

    }

}
