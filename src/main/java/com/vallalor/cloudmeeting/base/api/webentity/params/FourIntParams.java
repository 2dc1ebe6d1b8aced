/*
 * Four-integer holder whose fields are public and also reachable through getters and setters.
 * Without annotations, Gson would use the field names first to fourth as keys.
 */
package com.vallalor.cloudmeeting.base.api.webentity.params;

public class FourIntParams {
    /**
     * All four values start at 0.
     */
    public FourIntParams() {
    }

    /**
     * Arguments map one-to-one onto first, second, third and fourth, in that order.
     */
    public FourIntParams(int first, int second, int third, int fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public int first;
    public int second;
    public int third;
    public int fourth;

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getThird() {
        return third;
    }

    public void setThird(int third) {
        this.third = third;
    }

    public int getFourth() {
        return fourth;
    }

    public void setFourth(int fourth) {
        this.fourth = fourth;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
