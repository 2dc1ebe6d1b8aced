/*
 * Event pairing a long value with a boolean flag, both in public fields.
 */
package com.vallalor.cloudmeeting.meet.event;

public class LongFlagEvent {
    public long value;
    public boolean enabled;
    public LongFlagEvent(long value, boolean enabled){
        this.value = value;
        this.enabled = enabled;
    }
}
