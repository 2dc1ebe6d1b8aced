/*
 * Event carrying two long ids in public mutable fields.
 */
package com.vallalor.cloudmeeting.meet.event;

public class IdPairEvent {
    public IdPairEvent(long firstId, long secondId) {
        this.firstId = firstId;
        this.secondId = secondId;
    }

    public long firstId, secondId;
}
