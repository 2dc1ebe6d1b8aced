/*
 * Gson model of a meeting-details response: a single data object, DataBean, holding the meeting's
 * name, times, creator, type, repeat period, member lists, share texts and grant values. Unlike
 * RepMeetingShare it does not extend BaseRep, so any status code in the JSON is not bound here.
 * Most members are plain accessors; two getters derive values: getDuration reports oversized
 * values as -1, and getPresentationEndTime falls back to endTime. MembersBean groups host,
 * invitees and audience as Friend objects, and its ParticipatorBean compares by nid alone.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.vallalor.cloudmeeting.base.api.contacts.Friend;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Plain class with one field; getData and setData are its only members outside the nested types.
 */
public class RepMeetingInfo {

    /**
     * Null when the JSON lacks a data key, so callers check it before reading fields.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable like each nested bean here; Java serialization of an instance also needs the
     * Friend and RepeatMeetingBean objects it holds to be Serializable.
     */
    public static class DataBean implements Serializable {

        @SerializedName("agenda")
        private String agenda;
        /**
         * beginTime, endTime and presentationEndTime are Date fields, so their JSON form must
         * match the date handling of the Gson instance that parses this object; RepMeetingShare
         * keeps its begin and end times as strings.
         */
        @SerializedName("beginTime")
        private Date beginTime;
        @SerializedName("cid")
        private String cid;
        @SerializedName("content")
        private String content;
        @SerializedName("creator")
        private String creator;
        @SerializedName("creatorName")
        private String creatorName;
        /**
         * The JSON key documentCount maps to docCount, which getDocCount returns.
         */
        @SerializedName("documentCount")
        private long docCount;
        /**
         * Stored as a long; see getDuration for how values beyond int range are reported.
         */
        @SerializedName("duration")
        private long duration;
        @SerializedName("durationText")
        private String durationText;
        @SerializedName("durationType")
        private int durationType;

        @SerializedName("endTime")
        private Date endTime;
        /**
         * id is a long here, while RepJoinMeeting keeps its id as a String.
         */
        @SerializedName("id")
        private long id;
        @SerializedName("lzFlag")
        private int lzFlag;
        @SerializedName("lzKeyId")
        private String lzKeyId;
        @SerializedName("meetingTypeEnabled")
        private int meetingTypeEnabled;
        @SerializedName("meetingTypeId")
        private int meetingTypeId;
        @SerializedName("meetingTypeName")
        private String meetingTypeName;
        @SerializedName("members")
        private MembersBean members;
        @SerializedName("name")
        private String name;
        /**
         * Parsed into the same repeat-meeting type that ReqMeetingCreate declares.
         */
        @SerializedName("period")
        private ReqMeetingCreate.RepeatMeetingBean period;
        @SerializedName("property")
        private String property;
        @SerializedName("status")
        private int status;
        @SerializedName("submit")
        private int submit;
        @SerializedName("meetPasswd")
        private String meetPasswd;

        /**
         * The JSON key mt_type maps to meetingType, which is separate from meetingTypeId and
         * meetingTypeName.
         */
        @SerializedName("mt_type")
        private int meetingType;

        /**
         * periodid and periodCount are read-only: Gson fills them and only getters exist.
         */
        @SerializedName("periodid")
        private long periodid;
        @SerializedName("presentMemberCount")
        private long presentMemberCount;
        @SerializedName("progressStatus")
        private int progressStatus;
        @SerializedName("presentationEndTime")
        private Date presentationEndTime;

        @SerializedName("periodCount")
        private int periodCount;

        /**
         * shareSMS, shareWechat, shareCopy and shareEmail each hold a title and content pair;
         * shareQRCode is a plain string.
         */
        @SerializedName("shareSMS")
        private ShareBean shareSMS;

        @SerializedName("shareWechat")
        private ShareBean shareWechat;

        @SerializedName("shareCopy")
        private ShareBean shareCopy;

        @SerializedName("shareEmail")
        private ShareBean shareEmail;

        @SerializedName("shareQRCode")
        private String shareQRCode;

        /**
         * Read-only from code: Gson sets content and title, and only getters are exposed.
         */
        public static class ShareBean implements Serializable {
            @SerializedName("content")
            private String content;
            @SerializedName("title")
            private String title;

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }
        }


        @SerializedName("funGrant")
        private FunGrant funGrant;

        /**
         * Both values are kept as strings, exactly as Gson reads them, behind getters only.
         */
        public static class FunGrant implements Serializable {
            @SerializedName("startNow")
            private String startNow;
            @SerializedName("editName")
            private String editName;

            public String getEditName() {
                return editName;
            }

            public String getStartNow() {
                return startNow;
            }
        }

        private String appName;
        private String inviter;

        public String getAgenda() {
            return agenda;
        }

        public Date getBeginTime() {
            return beginTime;
        }

        public String getCid() {
            return cid;
        }

        public String getContent() {
            return content;
        }

        public String getCreator() {
            return creator;
        }

        public long
        getDocCount() {
            return docCount;
        }

        /**
         * Returns -1 when the stored value exceeds Integer.MAX_VALUE, otherwise the value
         * unchanged: 3000000000 gives -1, 3600 gives 3600, and negative values pass through. The
         * result stays a long, so callers narrowing it to int get -1 rather than a wrapped number.
         */
        public long getDuration() {
            if (duration > Integer.MAX_VALUE) {
                return -1;
            } else {
                return duration;
            }
        }

        public String getDurationText() {
            return durationText;
        }

        public int getDurationType() {
            return durationType;
        }

        public Date getEndTime() {
            return endTime;
        }

        public long getId() {
            return id;
        }


        public int getLzFlag() {
            return lzFlag;
        }

        public String getLzKeyId() {
            return lzKeyId;
        }


        public int getMeetingTypeEnabled() {
            return meetingTypeEnabled;
        }

        public int getMeetingTypeId() {
            return meetingTypeId;
        }

        public String getMeetingTypeName() {
            return meetingTypeName;
        }

        /**
         * Returns the live MembersBean, or null when the members key is missing.
         */
        public MembersBean getMembers() {
            return members;
        }

        public String getName() {
            return name;
        }

        public ReqMeetingCreate.RepeatMeetingBean getPeriod() {
            return period;
        }

        public String getProperty() {
            return property;
        }

        public int getStatus() {
            return status;
        }

        public int getSubmit() {
            return submit;
        }

        public void setAgenda(String agenda) {
            this.agenda = agenda;
        }

        public void setBeginTime(Date beginTime) {
            this.beginTime = beginTime;
        }


        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }


        public void setDocCount(long docCount) {
            this.docCount = docCount;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setDurationText(String durationText) {
            this.durationText = durationText;
        }

        public void setDurationType(int durationType) {
            this.durationType = durationType;
        }

        public void setEndTime(Date endTime) {
            this.endTime = endTime;
        }

        public void setId(long id) {
            this.id = id;
        }


        public void setMeetingTypeEnabled(int meetingTypeEnabled) {
            this.meetingTypeEnabled = meetingTypeEnabled;
        }

        public void setMeetingTypeId(int meetingTypeId) {
            this.meetingTypeId = meetingTypeId;
        }

        public void setMeetingTypeName(String meetingTypeName) {
            this.meetingTypeName = meetingTypeName;
        }

        public void setMembers(MembersBean members) {
            this.members = members;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPeriod(ReqMeetingCreate.RepeatMeetingBean period) {
            this.period = period;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSubmit(int submit) {
            this.submit = submit;
        }


        public String getCreatorName() {
            return creatorName;
        }

        public String getAppName() {
            return appName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getInviter() {
            return inviter;
        }

        public void setInviter(String inviter) {
            this.inviter = inviter;
        }


        public String getMeetPasswd() {
            return meetPasswd;
        }

        public void setMeetPasswd(String meetPasswd) {
            this.meetPasswd = meetPasswd;
        }


        public int getMeetingType() {
            return meetingType;
        }

        public void setMeetingType(int meetingType) {
            this.meetingType = meetingType;
        }


        public int getPeriodCount() {
            return periodCount;
        }

        public long getPeriodid() {
            return periodid;
        }


        public long getPresentMemberCount() {
            return presentMemberCount;
        }

        public Date getPresentationEndTime() {
            // Falls back to endTime when presentationEndTime is null, so a response without that
            // key reports the meeting end; if both are null the result is null.
            return presentationEndTime == null ? this.endTime : presentationEndTime;
        }

        public int getProgressStatus() {
            return progressStatus;
        }

        public void setPresentMemberCount(long presentMemberCount) {
            this.presentMemberCount = presentMemberCount;
        }

        public void setPresentationEndTime(Date presentationEndTime) {
            this.presentationEndTime = presentationEndTime;
        }

        public void setProgressStatus(int progressStatus) {
            this.progressStatus = progressStatus;
        }

        /**
         * Groups the meeting's people: one host plus the invitees and audience lists, all Friend
         * objects, along with a name and nid.
         */
        public static class MembersBean implements Serializable {

            /**
             * Lists start empty, and Gson builds this class through its default constructor, so an
             * absent key leaves an empty list instead of null; an explicit JSON null or a setter
             * call can still store null.
             */
            @SerializedName("audience")
            private List<Friend> audience = new ArrayList<>();
            /**
             * Same Friend type as the imported one, written with its full name.
             */
            @SerializedName("host")
            private com.vallalor.cloudmeeting.base.api.contacts.Friend host;
            @SerializedName("invitees")
            private List<Friend> invitees = new ArrayList<>();
            @SerializedName("name")
            private String name;
            @SerializedName("nid")
            private String nid;
            private List<String> nidAry;


            /**
             * Returns the stored list itself, so edits to it change this bean.
             */
            public List<com.vallalor.cloudmeeting.base.api.contacts.Friend> getAudience() {
                return audience;
            }

            public com.vallalor.cloudmeeting.base.api.contacts.Friend getHost() {
                return host;
            }

            public List<com.vallalor.cloudmeeting.base.api.contacts.Friend> getInvitees() {
                return invitees;
            }

            public void setAudience(List<com.vallalor.cloudmeeting.base.api.contacts.Friend> audience) {
                this.audience = audience;
            }

            public void setHost(com.vallalor.cloudmeeting.base.api.contacts.Friend host) {
                this.host = host;
            }

            public void setInvitees(List<com.vallalor.cloudmeeting.base.api.contacts.Friend> invitees) {
                this.invitees = invitees;
            }

            public String getName() {
                return name;
            }

            public String getNid() {
                return nid;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNid(String nid) {
                this.nid = nid;
            }


            /**
             * A nid and name pair whose identity is the nid alone, suited to sets and map keys.
             */
            public static class ParticipatorBean implements Serializable {
                @SerializedName("name")
                private String name;
                @SerializedName("nid")
                private String nid;

                /**
                 * Sets only nid; name stays null until setName is called.
                 */
                public ParticipatorBean(String nid) {
                    this.nid = nid;
                }

                /**
                 * Equal when both objects are of exactly the same class with equal nid, names
                 * ignored; two beans with null nid are equal because Objects.equals(null, null) is
                 * true.
                 */
                @Override
                public boolean equals(Object o) {
                    if (this == o) return true;
                    if (o == null || getClass() != o.getClass()) return false;
                    ParticipatorBean that = (ParticipatorBean) o;
                    return Objects.equals(nid, that.nid);
                }

                public String getName() {
                    return name;
                }

                public String getNid() {
                    return nid;
                }

                /**
                 * Matches equals by hashing nid only: Objects.hash(nid) is 31 + nid.hashCode(), or
                 * 31 for a null nid, so equal beans share a hash.
                 */
                @Override
                public int hashCode() {
                    return Objects.hash(nid);
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * Changing nid changes equality and hash, so a bean must not be modified while it
                 * sits in a HashSet or serves as a HashMap key.
                 */
                public void setNid(String nid) {
                    this.nid = nid;
                }
            }

        }

        public ShareBean getShareSMS() {
            return shareSMS;
        }

        public void setShareSMS(ShareBean shareSMS) {
            this.shareSMS = shareSMS;
        }

        public ShareBean getShareWechat() {
            return shareWechat;
        }

        public void setShareWechat(ShareBean shareWechat) {
            this.shareWechat = shareWechat;
        }

        public ShareBean getShareCopy() {
            return shareCopy;
        }

        public void setShareCopy(ShareBean shareCopy) {
            this.shareCopy = shareCopy;
        }

        public ShareBean getShareEmail() {
            return shareEmail;
        }

        public void setShareEmail(ShareBean shareEmail) {
            this.shareEmail = shareEmail;
        }

        public String getShareQRCode() {
            return shareQRCode;
        }

        public void setShareQRCode(String shareQRCode) {
            this.shareQRCode = shareQRCode;
        }

        /**
         * funGrant has a getter only; it is filled solely by Gson.
         */
        public FunGrant getFunGrant() {
            return funGrant;
        }
    }
}
