/*
 * Plain holder for a token, a secret and an extra string with no JSON key annotations, so any Gson
 * use would key them by field name.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.auth;

public class SessionTokens {
    private String token;
    private String secret;
    private String extra;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
