/*
 * Narrower listener that only receives incoming messages tagged with their platform.
 */
package com.pelronor.messagepush.interfaces;

import com.pelronor.messagepush.entity.PushType;

public interface IReceiveMessageLinstner {
    void reciveMessage(PushType type, IPushMessage message);
}
