package com.belvalin.ybtproduct.function.account.data;

import java.io.Serializable;

public class User implements Serializable {

    private String idNumber;
    private String username;
    private String phone;
    private BaseUserForcz czUser;
    private String account;
    private String email;

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public BaseUserForcz getCzUser() {
        return czUser;
    }

    public void setCzUser(BaseUserForcz czUser) {
        this.czUser = czUser;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
