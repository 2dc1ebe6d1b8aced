/*
 * Defines a "join" action string and JoinBean, a plain serializable holder of meeting number,
 * password and nickname with getters and setters.
 */
package com.vallalor.cloudmeeting.base.constant;

import java.io.Serializable;

public class WakeUpConstant {

    public static String joinAction = "join";

    /**
     * Being Serializable, it can be stored in a Bundle or Intent extra. It declares no
     * serialVersionUID, so the runtime derives one from the class shape.
     */
    public static class JoinBean implements Serializable {
        private String meetingNum;
        private String meetingPwd;
        private String nickname;

        public String getMeetingNum() {
            return meetingNum;
        }

        public String getMeetingPwd() {
            return meetingPwd;
        }

        public String getNickname() {
            return nickname;
        }

        public void setMeetingNum(String meetingNum) {
            this.meetingNum = meetingNum;
        }

        public void setMeetingPwd(String meetingPwd) {
            this.meetingPwd = meetingPwd;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
