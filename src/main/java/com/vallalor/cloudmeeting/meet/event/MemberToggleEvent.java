/*
 * Event pairing a member id with an enabled flag, both public and mutable.
 */
package com.vallalor.cloudmeeting.meet.event;

public class MemberToggleEvent {
        public MemberToggleEvent(long memberId, boolean enabled){
            this.memberId = memberId;
            this.enabled = enabled;
        }
        public long memberId;
        public boolean enabled;
}
