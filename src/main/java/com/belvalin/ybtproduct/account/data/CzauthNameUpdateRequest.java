package com.belvalin.ybtproduct.account.data;

import java.io.Serializable;

public class CzauthNameUpdateRequest implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
