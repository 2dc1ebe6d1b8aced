/*
 * Three-integer holder declared package-private, so only classes in this params package can use
 * it. Its fields default to 0, and the full constructor takes them in order first, second, third.
 */
package com.vallalor.cloudmeeting.base.api.webentity.params;

class ThreeIntParams {
    public ThreeIntParams() {
    }

    public ThreeIntParams(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    private int first;
    private int second;
    private int third;

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getThird() {
        return third;
    }

    public void setThird(int third) {
        this.third = third;
    }
}
