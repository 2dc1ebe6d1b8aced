/*
 * Meeting event for one member, with an enabled flag and two optional flags that default to false.
 */
package com.vallalor.cloudmeeting.meet.event;

public class MemberFlagsEvent implements MeetingEvent{
        public long memberId;
        public boolean enabled;
        public boolean extraFlag;
        public boolean otherFlag;


        public MemberFlagsEvent(long memberId, boolean enabled){
            this.memberId = memberId;
            this.enabled = enabled;
        }

        public MemberFlagsEvent(long memberId, boolean enabled, boolean extraFlag){
            this.memberId = memberId;
            this.enabled = enabled;
            this.extraFlag = extraFlag;
        }

        /**
         * This form differs from the three-argument form above only by putting the boolean first,
         * and it sets otherFlag instead of extraFlag.
         */
        public MemberFlagsEvent(boolean otherFlag,long memberId, boolean enabled){
            this.memberId = memberId;
            this.enabled = enabled;
            this.otherFlag = otherFlag;
        }
}
