/*
 * Holder for one string and two integers. The no-argument form leaves text null and both integers
 * at 0, and the other constructor fills all three in parameter order.
 */
package com.vallalor.cloudmeeting.base.api.webentity.params;

public class TextIntParams {
    public TextIntParams() {
    }

    public TextIntParams(String text, int first, int second) {
        this.text = text;
        this.first = first;
        this.second = second;
    }

    private String text;
    private int first;
    private int second;

    public String getText() {
        return text;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getFirst() {
        return first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getSecond() {
        return second;
    }
}
