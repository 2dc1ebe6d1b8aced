package com.vallalor.cloudmeeting.base.api.document;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** doc.queryList result: the meeting's shared documents. */
public class DocQueryList implements Serializable {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<DocDto> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DocDto> getData() {
        return data;
    }

    public static class DocDto implements Serializable {
        @SerializedName("code")
        private String code;
        @SerializedName("name")
        private String name;
        @SerializedName("url")
        private String url;
        @SerializedName("creator")
        private String creator;
        @SerializedName("createTime")
        private long createTime;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getCreator() {
            return creator;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
