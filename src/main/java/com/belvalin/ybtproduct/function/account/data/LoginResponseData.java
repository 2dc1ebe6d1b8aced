/*
 * Carries the server reply to a login call: session data, the user id, member info, user level and
 * the social-insurance type code and name. It is a plain serializable bean that Retrofit fills
 * from JSON by field name, so renaming a field breaks parsing.
 */
package com.belvalin.ybtproduct.function.account.data;

import com.belvalin.ybtproduct.account.data.ComMemberInfo;

import java.io.Serializable;

public class LoginResponseData implements Serializable {

    private LoginData loginData;

    private String uid;

    private ComMemberInfo comMemberInfo;

    /**
     * The level comes as a String exactly as the server sends it, without conversion.
     */
    private String userLevel;

    private String siTypeCode;

    private String siTypeName;

    /**
     * The fully qualified name resolves to the same LoginData type as the field, from this
     * package.
     */
    public com.belvalin.ybtproduct.function.account.data.LoginData getLoginData() {
        return loginData;
    }

    public void setLoginData(com.belvalin.ybtproduct.function.account.data.LoginData loginData) {
        this.loginData = loginData;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public ComMemberInfo getComMemberInfo() {
        return comMemberInfo;
    }

    public void setComMemberInfo(ComMemberInfo comMemberInfo) {
        this.comMemberInfo = comMemberInfo;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getSiTypeCode() {
        return siTypeCode;
    }

    public void setSiTypeCode(String siTypeCode) {
        this.siTypeCode = siTypeCode;
    }

    public String getSiTypeName() {
        return siTypeName;
    }

    public void setSiTypeName(String siTypeName) {
        this.siTypeName = siTypeName;
    }
}
