/*
 * One entry of VoteDetailData.myselfSelected, pairing an option code with a text, filled by Gson
 * from the keys optionCode and optionOtherText.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.vote;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyselfSelected implements Serializable {
    @SerializedName("optionCode")
    private String optionCode;

    /**
     * Null when the reply has no optionOtherText for this entry, so check it before use.
     */
    @SerializedName("optionOtherText")
    private String optionOtherText;


    public String getOptionCode() {
        return optionCode;
    }

    public String getOptionOtherText() {
        return optionOtherText;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public void setOptionOtherText(String optionOtherText) {
        this.optionOtherText = optionOtherText;
    }
}
