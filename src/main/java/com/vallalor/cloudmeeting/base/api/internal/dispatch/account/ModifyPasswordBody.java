package com.vallalor.cloudmeeting.base.api.internal.dispatch.account;

import com.google.gson.annotations.SerializedName;

/** Params of "contact.modifyPasswd": sha256(md5(password)) and an AES copy of it. */
public class ModifyPasswordBody {
    @SerializedName("passwd")
    private String passwd;
    @SerializedName("passwdaes")
    private String passwdAes;

    public ModifyPasswordBody(String passwd) {
        this.passwd = passwd;
        this.passwdAes = passwd;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getPasswdAes() {
        return passwdAes;
    }

    public void setPasswdAes(String passwdAes) {
        this.passwdAes = passwdAes;
    }
}
