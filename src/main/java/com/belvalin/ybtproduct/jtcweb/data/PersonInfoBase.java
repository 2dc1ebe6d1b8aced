package com.belvalin.ybtproduct.jtcweb.data;

import java.io.Serializable;

/**
 * The login handed to J2C pages: the tokens and the person.
 */
public class PersonInfoBase implements Serializable {

    private static final long serialVersionUID = 1L;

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
