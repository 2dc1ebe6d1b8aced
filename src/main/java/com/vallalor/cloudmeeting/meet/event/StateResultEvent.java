/*
 * Event carrying a state and its QResult, with an optional message.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;

public class StateResultEvent {
        /**
         * Leaves message null; the three-argument form also sets a message.
         */
        public StateResultEvent(CtsiConstants.State state, CtsiConstants.QResult result) {
            this.state = state;
            this.result = result;
        }

        public StateResultEvent(CtsiConstants.State state, CtsiConstants.QResult result, String message) {
            this.state = state;
            this.result = result;
            this.message = message;
        }

        public CtsiConstants.State state;
        public CtsiConstants.QResult result;
        public String message;
}
