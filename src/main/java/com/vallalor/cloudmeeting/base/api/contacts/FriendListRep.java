/*
 * Gson target for the contact list calls: a page of Friend entries under data plus a separate
 * totalCount taken from the reply.
 */
package com.vallalor.cloudmeeting.base.api.contacts;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FriendListRep extends BaseRep {
    @SerializedName("data")
    private List<Friend> data;
    @SerializedName("totalCount")
    private int totalCount;

    public List<Friend> getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
