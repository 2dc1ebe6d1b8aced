/*
 * Holder for two strings that start as empty strings rather than null, so getters return "" until
 * set. The setters accept null.
 */
package com.vallalor.cloudmeeting.base.api.webentity.params;

public class StringPairParams {
    private String first="";
    private String second="";

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
