/*
 * Response model for DispatchApi.queryRelation. Gson reads the relationobj object of the reply
 * into a Relation, alongside the BaseRep fields. Relation shares the relationobj key and several
 * field names with NoticePageRep.Meeting, but it has an int id where Meeting has mtId, a String
 * status and no password.
 */
package com.vallalor.cloudmeeting.base.api.notice;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

public class RelationRep extends BaseRep {

    /**
     * This is null when the reply has no relationobj key.
     */
    @SerializedName("relationobj")
    private Relation relation;

    public Relation getRelation() {
        return relation;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }

    public static class Relation{
        /**
         * An int, so an id beyond the int range makes Gson fail to parse it. NoticePageRep uses
         * longs for its ids.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("cid")
        private String cid;
        @SerializedName("beginTime")
        private String beginTime;
        @SerializedName("endTime")
        private String endTime;
        /**
         * Kept as a String, so a JSON number here is read as its text; for example 2 becomes "2".
         * A comparison against the int Meeting.status therefore needs a conversion.
         */
        @SerializedName("status")
        private String status;
        @SerializedName("name")
        private String name;

        public String getBeginTime() {
            return beginTime;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }
}
