/*
 * Four-integer holder with private fields. The no-argument form leaves every value at 0. The full
 * constructor assigns second last, which changes nothing because each argument goes to its own
 * field.
 */
package com.vallalor.cloudmeeting.base.api.webentity.params;

public class ValuesParams {
    private int first;
    private int second;
    private int third;
    private int fourth;

    public ValuesParams() {
    }

    public ValuesParams(int first, int second, int third, int fourth) {
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second=second;
    }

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
