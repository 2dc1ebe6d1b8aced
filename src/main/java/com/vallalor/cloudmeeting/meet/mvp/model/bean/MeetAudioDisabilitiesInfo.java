/*
 * Message holder with a method name and parameters; senderUserId defaults to the string "0" when
 * unset.
 */
package com.vallalor.cloudmeeting.meet.mvp.model.bean;

/**
 * 音频禁用
 **/
public class MeetAudioDisabilitiesInfo {
    public String method;
    public Params params;
    public static class Params{
        public String senderUserName;
        public String senderUserId="0";
        public String[]userList;
        public String content;
    }
}
