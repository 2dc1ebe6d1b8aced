/*
 * Wrapper for a single token string. It is set at construction and can be replaced through
 * setToken.
 */
package com.vallalor.cloudmeeting.base.api.webentity.params;

public class TokenParams {
    private String token;

    public TokenParams(String token) {
        this.token = token;
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
