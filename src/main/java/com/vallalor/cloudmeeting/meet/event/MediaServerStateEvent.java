/*
 * Event reporting a media server state together with its QResult. Both fields are public and are
 * set together by the constructor.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;

public class MediaServerStateEvent {
    public MediaServerStateEvent(CtsiConstants.MediaServerState mediaServerState, CtsiConstants.QResult qResult) {
        this.mediaServerState = mediaServerState;
        this.qResult = qResult;
    }

    public CtsiConstants.MediaServerState  mediaServerState;
    public CtsiConstants.QResult qResult;

}
