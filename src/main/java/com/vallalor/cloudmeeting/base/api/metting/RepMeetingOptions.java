/*
 * Carries the meeting options payload as parsed by Gson: join-time choices, contact sort order,
 * data resource lists, a limit condition, meeting types, feature switches and a server timestamp.
 * The nested RepAdvancedJoinTimeList and DataResources fields reuse the models from their own
 * files, so the same JSON shapes parse identically here. Getters return the stored objects
 * directly, and setters replace them without validation.
 */
package com.vallalor.cloudmeeting.base.api.metting;

import com.vallalor.cloudmeeting.base.api.model.DataResourcesResponse.DataResources;
import com.vallalor.cloudmeeting.base.dialog.BottomListItem;
import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RepMeetingOptions extends BaseRep implements Serializable {

    /**
     * The JSON key advancedJoinTimeList maps to this field, which stays null when the key is
     * absent. Callers must null-check it before using its selection helpers.
     */
    @SerializedName(value = "advancedJoinTimeList")
    private RepAdvancedJoinTimeList advanceJoinTime;

    @SerializedName(value = "contactSort")
    private int contactSort;

    @SerializedName(value = "data_resources")
    private DataResources dataResources;

    @SerializedName(value = "limitCondition")
    private LimitCondition limitCondition;

    /**
     * meetingTypeEnabled and shareDocumentEnabled arrive as ints rather than booleans, and an
     * absent key leaves either one at 0.
     */
    @SerializedName(value = "meetingTypeEnabled")
    private int meetingTypeEnabled;

    @SerializedName(value = "meetingTypes")
    private List<MeetingType> meetingTypes;

    /**
     * This top-level timestamp is independent of the serverCurrentTime inside advanceJoinTime. The
     * two are parsed from separate keys and checked by the same 13-digit rule.
     */
    @SerializedName(value = "serverCurrentTime")
    private long serverCurrentTime;

    @SerializedName(value = "shareDocumentEnabled")
    private int shareDocumentEnabled;


    public RepAdvancedJoinTimeList getAdvanceJoinTime() {
        return advanceJoinTime;
    }

    public int getContactSort() {
        return contactSort;
    }

    public DataResources getDataResources() {
        return dataResources;
    }

    public LimitCondition getLimitCondition() {
        return limitCondition;
    }

    public int getMeetingTypeEnabled() {
        return meetingTypeEnabled;
    }

    public List<MeetingType> getMeetingTypes() {
        return meetingTypes;
    }

    public long getServerCurrentTime() {
        return serverCurrentTime;
    }

    public int getShareDocumentEnabled() {
        return shareDocumentEnabled;
    }

    /**
     * True only for a positive value printed with exactly 13 digits. A 12-digit negative such as
     * -100000000000 also has 13 characters, which is why the sign test comes first.
     */
    public boolean isServerCurrentTimeAvailable() {
        return serverCurrentTime > 0 && String.valueOf(serverCurrentTime).length() == 13;
    }

    public void setAdvanceJoinTime(RepAdvancedJoinTimeList advanceJoinTime) {
        this.advanceJoinTime = advanceJoinTime;
    }

    public void setContactSort(int contactSort) {
        this.contactSort = contactSort;
    }

    public void setDataResources(DataResources dataResources) {
        this.dataResources = dataResources;
    }

    public void setLimitCondition(LimitCondition limitCondition) {
        this.limitCondition = limitCondition;
    }

    public void setMeetingTypeEnabled(int meetingTypeEnabled) {
        this.meetingTypeEnabled = meetingTypeEnabled;
    }

    public void setMeetingTypes(List<MeetingType> meetingTypes) {
        this.meetingTypes = meetingTypes;
    }

    public void setServerCurrentTime(long serverCurrentTime) {
        this.serverCurrentTime = serverCurrentTime;
    }

    public void setShareDocumentEnabled(int shareDocumentEnabled) {
        this.shareDocumentEnabled = shareDocumentEnabled;
    }

    /**
     * Each meeting type reaches BottomListItem consumers through getItemId and getItemName, which
     * delegate to the parsed id and name.
     */
    static public class MeetingType implements Serializable, BottomListItem {
        @SerializedName(value = "id")
        private int id;
        /**
         * isDef and limitFlag are kept as strings exactly as sent; this class does no parsing or
         * comparison on them.
         */
        @SerializedName(value = "isDef")
        private String isDef;

        @SerializedName(value = "limitFlag")
        private String limitFlag;
        @SerializedName(value = "name")
        private String name;

        public int getId() {
            return id;
        }

        public String getIsDef() {
            return isDef;
        }

        public String getLimitFlag() {
            return limitFlag;
        }

        public String getName() {
            return name;
        }


        @Override
        public int getItemId() {
            return getId();
        }

        @Override
        public String getItemName() {
            return getName();
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDef(String isDef) {
            this.isDef = isDef;
        }

        public void setLimitFlag(String limitFlag) {
            this.limitFlag = limitFlag;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Groups the limit code, the error code and both messages from the limitCondition key, each
     * copied straight from the JSON. The outer field stays null when that key is absent.
     */
    static public class LimitCondition implements Serializable {
        @SerializedName(value = "limitCode")
        private int limitCode;
        @SerializedName(value = "limitErrCode")
        private int limitErrCode;
        @SerializedName(value = "limitErrDescription")
        private String limitErrDescription;
        @SerializedName(value = "limitMessage")
        private String limitMessage;

        public int getLimitCode() {
            return limitCode;
        }

        public int getLimitErrCode() {
            return limitErrCode;
        }

        public String getLimitErrDescription() {
            return limitErrDescription;
        }

        public String getLimitMessage() {
            return limitMessage;
        }

        public void setLimitCode(int limitCode) {
            this.limitCode = limitCode;
        }

        public void setLimitErrCode(int limitErrCode) {
            this.limitErrCode = limitErrCode;
        }

        public void setLimitErrDescription(String limitErrDescription) {
            this.limitErrDescription = limitErrDescription;
        }

        public void setLimitMessage(String limitMessage) {
            this.limitMessage = limitMessage;
        }
    }


}
