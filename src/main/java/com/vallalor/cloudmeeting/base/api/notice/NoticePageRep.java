/*
 * Response model for DispatchApi.queryNoticePage. Gson fills the notices list with NoticeMessage
 * entries, and each entry can carry a nested Meeting under the lowercase key relationobj. The
 * msgSubtype and relationId keys of a NoticeMessage match the keys that MsgRelationReq writes. The
 * message id, relationId, utcExpired and the meeting's mtId are all longs, while every time value
 * except utcExpired is kept as a string.
 */
package com.vallalor.cloudmeeting.base.api.notice;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoticePageRep extends BaseRep {

    /**
     * This is null when the reply has no notices key, because the field has no initial value.
     */
    @SerializedName("notices")
    private List<NoticeMessage> notices;

    public List<NoticeMessage> getNotices() {
        return notices;
    }

    public void setNotices(List<NoticeMessage> notices) {
        this.notices = notices;
    }

    public static class NoticeMessage{
        @SerializedName("msgType")
        private String msgType;
        @SerializedName("msgSubtype")
        private String msgSubtype;
        /**
         * A long, unlike the int id in RelationRep.Relation, so larger ids fit here.
         */
        @SerializedName("relationId")
        private long relationId;
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        /**
         * Kept as text, whereas utcExpired below is a number; the two time fields therefore need
         * different handling when compared.
         */
        @SerializedName("createdTime")
        private String createdTime;
        @SerializedName("id")
        private long id;
        @SerializedName("utcExpired")
        private long utcExpired;
        /**
         * A primitive int, so an absent state key reads as 0.
         */
        @SerializedName("state")
        private int state;
        /**
         * The JSON key is all lowercase relationobj, while the field is camel case. The annotation
         * links the two, so the field can be renamed safely, but changing the key string stops the
         * nested object from being parsed.
         */
        @SerializedName("relationobj")
        private Meeting relationObj;

        public String getContent() {
            return content;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setRelationObj(Meeting relationObj) {
            this.relationObj = relationObj;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setRelationId(long relationId) {
            this.relationId = relationId;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public long getId() {
            return id;
        }

        public void setUtcExpired(long utcExpired) {
            this.utcExpired = utcExpired;
        }

        public void setMsgSubtype(String msgSubtype) {
            this.msgSubtype = msgSubtype;
        }

        public String getMsgSubtype() {
            return msgSubtype;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getRelationId() {
            return relationId;
        }

        public Meeting getRelationObj() {
            return relationObj;
        }

        public int getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }

        public long getUtcExpired() {
            return utcExpired;
        }
    }

    /**
     * Type for the relationobj object in a page reply. RelationRep.Relation reads the same key
     * into a different class that has an int id, a String status and no password, so the two types
     * cannot be swapped.
     */
    public static class Meeting{
        /**
         * A long; Relation uses an int id in its place.
         */
        @SerializedName("mtId")
        private long mtId;
        @SerializedName("cid")
        private String cid;
        /**
         * beginTime and endTime are stored as the strings received; nothing in this class parses
         * or checks their order.
         */
        @SerializedName("beginTime")
        private String beginTime;
        @SerializedName("endTime")
        private String endTime;
        /**
         * An int here, whereas Relation.status is a String. A non-numeric status in the reply
         * would make Gson fail to parse it into this field.
         */
        @SerializedName("status")
        private int status;
        @SerializedName("passwd")
        private String passwd;
        @SerializedName("name")
        private String name;

        public String getBeginTime() {
            return beginTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setMtId(long mtId) {
            this.mtId = mtId;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public long getMtId() {
            return mtId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setPasswd(String passwd) {
            this.passwd = passwd;
        }

        public String getPasswd() {
            return passwd;
        }

        public int getStatus() {
            return status;
        }
    }

}
