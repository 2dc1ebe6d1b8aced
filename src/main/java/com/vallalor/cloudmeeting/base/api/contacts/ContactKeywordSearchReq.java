/*
 * Request for searchContacts under the JSON key keyWord, while ContactKeywordReq uses keyword.
 * pagesize stays 0 and pagenum stays 1, because neither has a setter.
 */
package com.vallalor.cloudmeeting.base.api.contacts;

import com.google.gson.annotations.SerializedName;

public class ContactKeywordSearchReq {

    @SerializedName("keyWord")
    private String  keyWord;
    @SerializedName("pagesize")
    private int pagesize =0;
    @SerializedName("pagenum")
    private int pagenum=1;

    public ContactKeywordSearchReq(String keyWord) {
        this.keyWord = keyWord;
    }
}
