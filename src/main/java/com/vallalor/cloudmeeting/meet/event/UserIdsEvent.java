/*
 * Event carrying an array of user ids in a public field.
 */
package com.vallalor.cloudmeeting.meet.event;

public class UserIdsEvent {

    public UserIdsEvent(long[] userIds){
        this.userIds = userIds;
    }

    public  long[] userIds;
}
