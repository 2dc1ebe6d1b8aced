package com.belvalin.ybtproduct.account.data;

import java.io.Serializable;

public class ComMemberInfo implements Serializable {

    private boolean entAuth;

    public boolean isEntAuth() {
        return entAuth;
    }

    public void setEntAuth(boolean entAuth) {
        this.entAuth = entAuth;
    }
}
