package com.vallalor.cloudmeeting.meet.event;

public class ResultCodeEvent2 {
    public long resultCode;
    /**
     * Any result code is accepted without validation.
     */
    public ResultCodeEvent2(long resultCode){
        this.resultCode = resultCode;
    }
}
