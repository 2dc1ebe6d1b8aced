/*
 * Carries a boolean flag and two long values, left and right, stored exactly as given.
 */
package com.vallalor.cloudmeeting.meet.event;

public class LayoutEvent {
    public boolean flag;
    public long left;
    public long right;

    public LayoutEvent(boolean flag, long left, long right) {
        this.flag = flag;
        this.left = left;
        this.right = right;
    }
}
