/*
 * Event carrying an int flags value; the two constants give the values 1 for the previous page and
 * 2 for the next page.
 */
package com.vallalor.cloudmeeting.meet.event;

public class FlagEvent {

    public static final int FLAG_PREVIOUS_PAGE = 1;
    public static final int FLAG_NEXT_PAGE = 2;

    public int flags;

    public FlagEvent(int flags) {
        this.flags = flags;
    }

}
