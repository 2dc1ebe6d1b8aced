package com.belvalin.ybtproduct.account.data;

import java.io.Serializable;

public class PasswordData implements Serializable {

    private String oldPassword;
    private String newPassword;
    private String name;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
