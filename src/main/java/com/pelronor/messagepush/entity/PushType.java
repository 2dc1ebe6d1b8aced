package com.pelronor.messagepush.entity;

/**
 * 推送平台
 */
public enum PushType {
    HUAWEI("huawei"),
    XIAOMI("xiaomi"),
    VIVO("vivo"),
    OPPO("oppo"),
    HONOR("honor"),
    UNKNOWN("unknown");

    private final String name;

    PushType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
