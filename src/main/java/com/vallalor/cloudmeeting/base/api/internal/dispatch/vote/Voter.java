package com.vallalor.cloudmeeting.base.api.internal.dispatch.vote;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One voter in a vote's result. */
public class Voter implements Serializable {
    @SerializedName("nid")
    private String nid;
    @SerializedName("name")
    private String name;

    public String getNid() {
        return nid;
    }

    public String getName() {
        return name;
    }
}
