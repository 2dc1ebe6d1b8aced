/*
 * Gson target for the searchContacts reply: only a list of Friend entries under data, with no
 * count.
 */
package com.vallalor.cloudmeeting.base.api.contacts;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FriendsRep extends BaseRep {
    @SerializedName("data")
    private List<Friend> data;

    public List<Friend> getData() {
        return data;
    }
}
