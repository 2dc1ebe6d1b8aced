package com.belvalin.ybtproduct.epay.data;

import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;

import java.io.Serializable;

/**
 * 授权结果：urlType 1 激活完成（redirectURL 为凭证二维码页，personInfoEntity 为激活后的人员），其他为继续加载 redirectURL
 */
public class HSECSaveAuthCodeResponseDto implements Serializable {
    private int urlType;
    private String redirectURL;
    private PersonInfoEntity personInfoEntity;

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }

    public PersonInfoEntity getPersonInfoEntity() {
        return personInfoEntity;
    }

    public void setPersonInfoEntity(PersonInfoEntity personInfoEntity) {
        this.personInfoEntity = personInfoEntity;
    }
}
