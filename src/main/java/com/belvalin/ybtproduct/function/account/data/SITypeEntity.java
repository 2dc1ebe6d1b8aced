package com.belvalin.ybtproduct.function.account.data;

import java.io.Serializable;

public class SITypeEntity implements Serializable {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
