package com.belvalin.ybtproduct.function.account.data;

import java.io.Serializable;

public class BaseUserForczPerson implements Serializable {

    private String id;
    private String name;
    private String personNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPersonNumber() {
        return personNumber;
    }

    public void setPersonNumber(String personNumber) {
        this.personNumber = personNumber;
    }
}
