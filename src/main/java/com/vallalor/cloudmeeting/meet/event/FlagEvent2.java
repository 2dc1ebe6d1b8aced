/*
 * Carries one boolean flag, set at construction but public and mutable.
 */
package com.vallalor.cloudmeeting.meet.event;

public class FlagEvent2 {
    public boolean flag;

    public FlagEvent2(boolean flag){
        this.flag = flag;
    }
}
