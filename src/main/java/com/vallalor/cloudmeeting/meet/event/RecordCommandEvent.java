/*
 * Event reporting a recording command together with an enabled flag, a result code and a message.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;

public class RecordCommandEvent {
        /**
         * The action parameter is stored in the command field, and msg is stored in message.
         */
        public RecordCommandEvent(boolean enabled, CtsiConstants.RecordCommandType  action, long resultCode, String msg) {
            this.enabled = enabled;
            this.resultCode = resultCode;
            this.message = msg;
            this.command = action;
        }

        public  boolean enabled;
        public  long  resultCode;
        public  String message;
        public  CtsiConstants.RecordCommandType  command;
}
