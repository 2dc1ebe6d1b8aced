/*
 * Class that holds no state, only two nested callbacks: contact status signals, and API results
 * with a success flag, data string and message.
 */
package com.vallalor.cloudmeeting.service.meeting.service.invite_call;

public class IInviteCallContactCallback {

    public interface SignalCallback {
        void onContactStatusChanged(String status);
    }

    public interface ApiResultCallback {
        void result(boolean success,String data,String message);
    }

}
