package com.vallalor.cloudmeeting.meet.event;

/** A member was renamed (name is the new name; nameChanged tells the change is real). */
public class UserInfoChangeEvent {
    public long userId;
    public String name;
    public boolean nameChanged;

    public UserInfoChangeEvent(long userId, String name, boolean nameChanged) {
        this.userId = userId;
        this.name = name;
        this.nameChanged = nameChanged;
    }
}
