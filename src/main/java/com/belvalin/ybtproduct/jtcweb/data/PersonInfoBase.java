package com.belvalin.ybtproduct.jtcweb.data;

import java.io.Serializable;

/**
 * 交给 J2C 页面的登录凭证：令牌、刷新令牌和人员信息
 */
public class PersonInfoBase implements Serializable {
    private String token;
    private String refreshToken;
    private PersonInfo personInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public PersonInfo getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }
}
