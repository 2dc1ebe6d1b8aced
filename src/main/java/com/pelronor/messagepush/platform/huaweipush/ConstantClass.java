/*
 * Shared action and extra keys; senders and both platform receivers must use identical values or
 * broadcasts no longer match.
 */
package com.pelronor.messagepush.platform.huaweipush;

public class ConstantClass {

    public static String ACCOUNT_TAG = "accountMsg";
    public static String PUSH_TAG = "pushMsg";
    public static String PUSH_ACTION = "push_tag";
    public final static String MSGWHAT = "msg";
    public final static String METHODWHAT = "method";
    public static String token;
    public final static String newTokenType = "onNewToken";
    public final static String newMessageType = "onNewMessage";

}
