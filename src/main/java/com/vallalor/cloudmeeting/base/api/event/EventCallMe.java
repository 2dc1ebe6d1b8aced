/*
 * Holds a notice that a user is calling a participant, with each field read from the JSON key
 * named in its @SerializedName; being Serializable, a whole instance can be passed between
 * components.
 */
package com.vallalor.cloudmeeting.base.api.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 有用户呼叫参会人
 */
public class EventCallMe implements Serializable {
    @SerializedName(value = "id")
    private long id;
    @SerializedName(value = "cid")
    private String cid;
    @SerializedName(value = "name")
    private String name;
    /**
     * 呼叫状态，int型，0:对方未响应；1:响应 仅供参考。
     */
    @SerializedName(value = "state")
    private int state;
    @SerializedName(value = "title")
    private String title;
    @SerializedName(value = "meetPasswd")
    private String meetPasswd;
    @SerializedName(value = "inviter")
    private String inviter;

    public String getCid() {
        return cid;
    }

    public long getId() {
        return id;
    }

    public String getInviter() {
        return inviter;
    }

    public String getMeetPasswd() {
        return meetPasswd;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    /**
     * state is the only field with a setter, so it alone can change after parsing; every other
     * field keeps its parsed value.
     */
    public void setState(int state) {
        this.state = state;
    }
}
