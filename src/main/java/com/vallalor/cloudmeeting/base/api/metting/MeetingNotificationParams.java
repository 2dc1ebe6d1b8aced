/*
 * Extends the time-update body with a notificationType. The id goes to MeetingTimeParams, and
 * status and the times stay unset unless set afterwards.
 */
package com.vallalor.cloudmeeting.base.api.metting;

import com.google.gson.annotations.SerializedName;

public class MeetingNotificationParams extends MeetingTimeParams {

    @SerializedName("notificationType")
    private int notificationType;

    public MeetingNotificationParams(long id,int notificationType) {
        super(id);
        this.notificationType=notificationType;
    }
}
