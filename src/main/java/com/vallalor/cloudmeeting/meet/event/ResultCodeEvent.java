/*
 * Event pairing an int code with a QResult value, both public and set together in the constructor.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;

public class ResultCodeEvent {
        public ResultCodeEvent(int code, CtsiConstants.QResult result){
            this.code = code;
            this.result = result;
        }
        public int code;
        public CtsiConstants.QResult result;
}
