/*
 * Response model for a meeting, adding id, cid, shareUrl and webrtcUrl to the common BaseRep
 * response fields. Gson fills it from the reply JSON.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

public class MeetingInfo extends BaseRep {

    /**
     * Primitive long, so if the key is missing from the reply it reads as 0, never null.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("cid")
    private String cid;
    /**
     * Both URLs stay null when the reply omits them, so callers must check before use.
     */
    @SerializedName("shareUrl")
    private String shareUrl;
    @SerializedName("webrtcUrl")
    private String webrtcUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getWebrtcUrl() {
        return webrtcUrl;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setWebrtcUrl(String webrtcUrl) {
        this.webrtcUrl = webrtcUrl;
    }
}
