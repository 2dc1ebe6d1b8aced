/*
 * Gson-mapped response envelope holding an id, a generic result and an optional error, each bound
 * to its JSON key by SerializedName. BaseObserver treats any non-null error as failure, and
 * NetworkProxyManager reads the result's code to judge a proxy. ErrorBean extends BaseRep, so it
 * also carries the code and message that BaseObserver and the proxy checks read. It adds its own
 * fields and a nested RespBodyBean. Every class here is Serializable, but a WrapRep can only be
 * serialized when its result type is too.
 */
package com.vallalor.cloudmeeting.base.module_http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WrapRep<T> implements Serializable {

    @SerializedName("error")
    private ErrorBean error;
    @SerializedName("id")
    private String id;

    @SerializedName("result")
    private T result;


    /**
     * This is the only constructor and it needs the result, so Gson builds instances without
     * running it. Fields absent from the JSON then stay null.
     */
    public WrapRep(T result) {
        this.result = result;
    }

    /**
     * Null when the reply has no "error" member; BaseObserver sends a non-null value down its
     * error path instead of calling onSuccess.
     */
    public ErrorBean getError() {
        return error;
    }

    public String getId() {
        return id;
    }

    /**
     * Typed as T, so the Gson converter fills it using the full generic return type declared on
     * the Retrofit method, such as SkeyRep for auth.ping.
     */
    public T getResult() {
        return result;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResult(T result) {
        this.result = result;
    }


    /**
     * Besides BaseRep's code and message, it holds the fields below. BaseObserver also creates
     * empty instances with the no-argument constructor and sets only the message on them.
     */
    public static class ErrorBean extends BaseRep implements Serializable {

        /**
         * Numeric fields missing from the JSON stay at 0, and string fields stay null.
         */
        @SerializedName("beginTime")
        private long beginTime;
        @SerializedName("creatorName")
        private String creatorName;
        @SerializedName("durationText")
        private String durationText;
        @SerializedName("durationType")
        private int durationType;
        @SerializedName("endTime")
        private long endTime;
        @SerializedName("name")
        private String name;
        @SerializedName("nid")
        private String nid;
        /**
         * preJoin is a long, like beginTime and endTime, so it reads the same range of JSON
         * numbers as they do.
         */
        @SerializedName("preJoin")
        private long preJoin;

        /**
         * Nested object read from "respBody"; null when the member is absent.
         */
        @SerializedName("respBody")
        private RespBodyBean respBody;


        public long getBeginTime() {
            return beginTime;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public String getDurationText() {
            return durationText;
        }

        public int getDurationType() {
            return durationType;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getName() {
            return name;
        }

        public String getNid() {
            return nid;
        }

        public long getPreJoin() {
            return preJoin;
        }

        public RespBodyBean getRespBody() {
            return respBody;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public void setDurationText(String durationText) {
            this.durationText = durationText;
        }

        public void setDurationType(int durationType) {
            this.durationType = durationType;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public void setPreJoin(long preJoin) {
            this.preJoin = preJoin;
        }

        public void setRespBody(RespBodyBean respBody) {
            this.respBody = respBody;
        }


        /**
         * Flags, version numbers, hash strings, size and URL read from "respBody". Booleans
         * missing from the JSON stay false, and ints stay 0.
         */
        public static class RespBodyBean implements Serializable {
            @SerializedName("autoInstall")
            private boolean autoInstall;
            /**
             * Unlike its siblings, this field is public, so it can be read or written directly as
             * well as through its getter and setter.
             */
            @SerializedName("clientType")
            public String clientType;
            @SerializedName("forbidden")
            private boolean forbidden;
            @SerializedName("forceUpdate")
            private boolean forceUpdate;
            @SerializedName("hasUpdate")
            private boolean hasUpdate;
            @SerializedName("ignorable")
            private boolean ignorable;
            /**
             * md5 and sha256 are kept as plain strings, exactly as the JSON supplies them.
             */
            @SerializedName("md5")
            private String md5;
            @SerializedName("minVersion")
            private int minVersion;
            @SerializedName("newVersion")
            private int newVersion;
            @SerializedName("sha256")
            private String sha256;
            @SerializedName("silentDownload")
            private boolean silentDownload;
            /**
             * size is an int, so a JSON value above 2147483647 cannot be read into it and makes
             * Gson's parse fail.
             */
            @SerializedName("size")
            private int size;
            @SerializedName("updateContent")
            private String updateContent;
            @SerializedName("url")
            private String url;
            @SerializedName("versionName")
            private String versionName;

            public String getClientType() {
                return clientType;
            }

            public String getMd5() {
                return md5;
            }

            public int getMinVersion() {
                return minVersion;
            }

            public int getNewVersion() {
                return newVersion;
            }

            public String getSha256() {
                return sha256;
            }

            public int getSize() {
                return size;
            }

            public String getUpdateContent() {
                return updateContent;
            }

            public String getUrl() {
                return url;
            }

            public String getVersionName() {
                return versionName;
            }

            /**
             * Boolean getters use the is prefix, so the hasUpdate field is read through
             * isHasUpdate.
             */
            public boolean isAutoInstall() {
                return autoInstall;
            }

            public boolean isForbidden() {
                return forbidden;
            }

            public boolean isForceUpdate() {
                return forceUpdate;
            }

            public boolean isHasUpdate() {
                return hasUpdate;
            }

            public boolean isIgnorable() {
                return ignorable;
            }

            public boolean isSilentDownload() {
                return silentDownload;
            }

            public void setAutoInstall(boolean autoInstall) {
                this.autoInstall = autoInstall;
            }

            public void setClientType(String clientType) {
                this.clientType = clientType;
            }

            public void setForbidden(boolean forbidden) {
                this.forbidden = forbidden;
            }

            public void setForceUpdate(boolean forceUpdate) {
                this.forceUpdate = forceUpdate;
            }

            public void setHasUpdate(boolean hasUpdate) {
                this.hasUpdate = hasUpdate;
            }

            public void setIgnorable(boolean ignorable) {
                this.ignorable = ignorable;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }

            public void setMinVersion(int minVersion) {
                this.minVersion = minVersion;
            }

            public void setNewVersion(int newVersion) {
                this.newVersion = newVersion;
            }

            public void setSha256(String sha256) {
                this.sha256 = sha256;
            }

            public void setSilentDownload(boolean silentDownload) {
                this.silentDownload = silentDownload;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setUpdateContent(String updateContent) {
                this.updateContent = updateContent;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setVersionName(String versionName) {
                this.versionName = versionName;
            }
        }
    }
}
