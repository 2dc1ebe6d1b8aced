/*
 * Immutable event carrying two booleans, each set once in the constructor.
 */
package com.vallalor.cloudmeeting.meet.event;

public class FlagPairEvent {
    public FlagPairEvent(boolean first, boolean second) {
        this.firstFlag = first;
        this.secondFlag = second;
    }

    public final boolean firstFlag, secondFlag;
}
