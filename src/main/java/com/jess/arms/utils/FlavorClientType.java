/*
 * Build flavor kinds, each paired with the lowercase string kept in its public value field.
 */
package com.jess.arms.utils;

public enum FlavorClientType {
    MOBILE("mobile"),
    ROOMS_NO_TOUCH("rooms_hw"),
    ROOMS_TOUCH("rooms_touch"),
    ROOMS_TV("rooms_tv"),
    ROOMS_THIRD_PARTY_DAHUA("rooms_hw_third_party_da_hua"),
    ANDROID_PAD_CONTROLLER("android_pad_controller"),
    GLOBAL("global");

    public String value;

    FlavorClientType(String value) {
        this.value = value;
    }
}
