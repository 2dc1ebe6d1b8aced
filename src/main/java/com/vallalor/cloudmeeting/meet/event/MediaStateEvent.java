/*
 * Meeting event reporting the media state of one member, who is identified by a long member id.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;

public class MediaStateEvent implements MeetingEvent{

        public long memberId;
        public CtsiConstants.MediaState mediaState;

        public MediaStateEvent(long memberId, CtsiConstants.MediaState mediaState){
            this.memberId = memberId;
            this.mediaState = mediaState;
        }
}
