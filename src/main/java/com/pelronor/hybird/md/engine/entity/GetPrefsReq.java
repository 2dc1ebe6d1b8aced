package com.pelronor.hybird.md.engine.entity;

public class GetPrefsReq {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
