/*
 * Supported UI languages, each holding its language tag string.
 */
package com.jess.arms.utils;

public enum Language {
    ZH_HK("zh-HK"), ZH_CN("zh-CN");

    public String value;

    Language(String language) {
        this.value = language;
    }

}
