/*
 * Read-only view of one received push: id, title, body, extras, type.
 */
package com.pelronor.messagepush.interfaces;

public interface IPushMessage {

    String getMessageId();

    String getExtra();

    String getMessage();

    String getContentType();

    String getTitle();

}
