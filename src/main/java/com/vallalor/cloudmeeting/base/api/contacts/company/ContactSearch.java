/*
 * Response of the search across all contacts, split into a company section and a private section.
 * Each section carries its own code, message and total count next to a list of Friend entries. The
 * list is read from users in the company part and from data in the private part, so each section
 * reports its result apart from the other.
 */
package com.vallalor.cloudmeeting.base.api.contacts.company;

import com.vallalor.cloudmeeting.base.api.contacts.Friend;
import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 在全部联系人中按名称查找结果实体类
 */
public class ContactSearch extends BaseRep {
    /**
     * 公司联系人
     */
    @SerializedName("contact")
    private ContactSearchResult contact;

    /**
     * 个人联系人
     */
    @SerializedName("privateContact")
    private PrivateContactData privateContact;

    public ContactSearchResult getContact() {
        return contact;
    }

    public void setContact(ContactSearchResult contact) {
        this.contact = contact;
    }

    public void setPrivateContact(PrivateContactData privateContact) {
        this.privateContact = privateContact;
    }

    public PrivateContactData getPrivateContact() {
        return privateContact;
    }


    /**
     * Private-contact part of the search result. Gson binds fields by their serialized names, so
     * declaring data after the accessors changes nothing. Boxed fields stay null when the key is
     * absent from the response.
     */
    public static class PrivateContactData {
        /**
         * This code and message belong to this section alone, separate from the fields
         * ContactSearch inherits from BaseRep.
         */
        @SerializedName("code")
        private Integer code;

        @SerializedName("message")
        private String message;

        @SerializedName("totalCount")
        private Integer totalCount;

        public void setCode(Integer code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setData(List<Friend> data) {
            this.data = data;
        }

        public List<Friend> getData() {
            return data;
        }

        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }

        public Integer getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public Integer getTotalCount() {
            return totalCount;
        }

        @SerializedName("data")
        private List<Friend> data;
    }

    /**
     * Company-contact part of the search result. Its list is keyed users rather than data, unlike
     * PrivateContactData.
     */
    public static class ContactSearchResult {
        @SerializedName("code")
        private Integer code;

        @SerializedName("message")
        private String message;

        public void setCode(Integer code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setUsers(List<Friend> users) {
            this.users = users;
        }

        public String getMessage() {
            return message;
        }

        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }

        public Integer getTotalCount() {
            return totalCount;
        }

        @SerializedName("totalCount")
        private Integer totalCount;

        public Integer getCode() {
            return code;
        }

        public List<Friend> getUsers() {
            return users;
        }

        @SerializedName("users")
        private List<Friend> users;
    }
}
