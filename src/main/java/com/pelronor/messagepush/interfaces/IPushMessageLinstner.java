/*
 * Listener for per-platform registration results, an all-registered signal, token refreshes and
 * incoming messages, tagged with PushType.
 */
package com.pelronor.messagepush.interfaces;

import com.pelronor.messagepush.entity.PushType;

public interface IPushMessageLinstner {
    void registSuccess(PushType platForm, String token);

    void registAllSuccess();

    void registFail(PushType type, int errorCode, String errorMsg);

    void updateToken(PushType type, String token);

    void reciveMessage(PushType type, IPushMessage message);

}
