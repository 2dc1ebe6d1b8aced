package com.vallalor.cloudmeeting.meet.event;

/** A member was renamed (name is the new name; byHost tells the host made the change). */
public class UserInfoChangeEvent {
    public long userId;
    public String name;
    public boolean byHost;

    public UserInfoChangeEvent(long userId, String name, boolean byHost) {
        this.userId = userId;
        this.name = name;
        this.byHost = byHost;
    }
}
