/*
 * Event describing recording status, with the owner and accumulated seconds. A reason, a detail
 * and a separate flag can be set after construction.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;

public class RecordStatusEvent {
        public boolean flag = false;
        public CtsiConstants.RecordStatusType status;
        public boolean recordingFlag;
        public long cumulativeSeconds, ownerUserId;
        public String ownerUserName;
        public String detail;
        public String reason;

        /**
         * The flag parameter goes into recordingFlag. The separate flag field starts false and
         * changes only through setFlag.
         */
        public RecordStatusEvent(CtsiConstants.RecordStatusType status, boolean flag, long cumulativeSeconds, long ownerUserId, String ownerUserName) {
            this.status = status;
            this.recordingFlag = flag;
            this.cumulativeSeconds = cumulativeSeconds;
            this.ownerUserId = ownerUserId;
            this.ownerUserName = ownerUserName;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        /**
         * Compares reason without regard to case, so a null or unset reason gives false.
         */
        public boolean isDurationTimeTooShort() {
            return "durationTimeTooShort".equalsIgnoreCase(reason);
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
}
