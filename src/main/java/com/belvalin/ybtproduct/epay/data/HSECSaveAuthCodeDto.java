package com.belvalin.ybtproduct.epay.data;

import java.io.Serializable;

/**
 * 申领成功后提交的跳转地址（含授权码）
 */
public class HSECSaveAuthCodeDto implements Serializable {
    private String personId;
    private String redirectURL;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }
}
