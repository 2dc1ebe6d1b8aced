/*
 * Describes a waiting-room member that Gson fills from the keys Id, Name and JoinTime, and that
 * always reports itself as in the waiting room.
 */
package com.vallalor.cloudmeeting.meet.mvp.model.bean;

import com.google.gson.annotations.SerializedName;
import com.jess.arms.utils.LogUtils;

public class WaitingRoomMember extends ParticipantsMemberInfo {

    @SerializedName("Id")
    private String id;

    @SerializedName("Name")
    private String name;

    @SerializedName("JoinTime")
    private long joinTime;

    @Override
    public long getJoinTime() {
        return joinTime;
    }

    @Override
    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    /**
     * Fixed to true for every instance, whatever its fields hold.
     */
    @Override
    public boolean isInWaitingRoom() {
        return true;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns 0 when id is null, non-numeric or outside the long range, after logging the message.
     * For example, "42" gives 42 and "a1" gives 0. A real id of "0" cannot be told apart from a
     * failed parse.
     */
    public long getParseId() {
        try {
            return Long.parseLong(id);
        } catch (Throwable e) {
            LogUtils.debugInfo(e.getMessage());
        }
        return 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
