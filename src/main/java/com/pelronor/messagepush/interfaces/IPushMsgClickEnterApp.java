/*
 * Single callback that takes a push message's data string.
 */
package com.pelronor.messagepush.interfaces;

public interface IPushMsgClickEnterApp {

    void enterAppByPush(String pushMessageData);

}
