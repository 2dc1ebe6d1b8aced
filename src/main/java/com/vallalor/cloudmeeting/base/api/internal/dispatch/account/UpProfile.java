/*
 * Maps a profile string to one of five constants, each holding its text, such as 720p, in value.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.account;

import android.text.TextUtils;

/* 用户码率
 * 取值范围：
 * 120p：120p
 * 240p: 240p
 * 480p ：480p
 * 720p：720p
 * 1080p：1080p
 * 为空或无法识别时按 720p 处理
 */
public enum UpProfile {
    LOW120P("120p"),

    SD240p("240p"),

    SD480p("480p"),

    HD720p("720p"),

    HD1080p("1080p");

    public String value;

    UpProfile(String type) {
        this.value = type;
    }

    /**
     * Does not trim the input. For example, 1080P matches HD1080p case-insensitively, while 1080p
     * with a trailing space, or 360p, falls through to HD720p.
     */
    public static UpProfile getByType(String value) {
        if (TextUtils.isEmpty(value)) {
            return HD720p;
        }
        value = value.toLowerCase();
        for (UpProfile type : UpProfile.values()) {
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        return HD720p;
    }
}
