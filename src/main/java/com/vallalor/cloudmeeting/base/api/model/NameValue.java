/*
 * Pairs an int id with a String name through plain getters and setters; an unset id reads as 0 and
 * an unset name as null.
 */
package com.vallalor.cloudmeeting.base.api.model;

public class NameValue {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
