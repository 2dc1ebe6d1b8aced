package com.vallalor.cloudmeeting.meet.event;

public class DualFlagEvent {
        /**
         * Two flags stored in constructor order: left, then right.
         */
        public DualFlagEvent(boolean leftFlag, boolean rightFlag){
            this.leftFlag = leftFlag;
            this.rightFlag = rightFlag;
        }
        public boolean leftFlag, rightFlag;
}
