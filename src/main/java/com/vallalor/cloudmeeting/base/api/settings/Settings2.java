/*
 * Holds a base URL string, an access token string and one nested key-value detail, each set and
 * read without checks.
 */
package com.vallalor.cloudmeeting.base.api.settings;

public class Settings2 {

    private String baseUrl;
    /**
     * The token is stored and returned exactly as given; nothing here formats or encodes it.
     */
    private String accessToken;

    private SettingsDetail detail;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setDetail(SettingsDetail detail) {
        this.detail = detail;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public SettingsDetail getDetail() {
        return detail;
    }

    /**
     * SettingsDetail pairs a key string and a value string with an int index, which reads 0 until
     * setIndex is called. The outer detail field stays null until setDetail is called.
     */
    static public class SettingsDetail {
        private int index;
        private String key;
        private String value;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
