package com.vallalor.cloudmeeting.meet.event;

public class ResultCodeEvent2 {
    public long userId;
    /**
     * Any user id is accepted without validation.
     */
    public ResultCodeEvent2(long userId){
        this.userId = userId;
    }
}
