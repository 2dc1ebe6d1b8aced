/*
 * Callbacks the speech manager fires when the wake word is heard or when waking up fails.
 */
package com.quarotra.demo.tempbdwakeup.manager;

public interface IBdSpeechWakeupListener {
    void onWakeup();
    void onError(String errorMsg);
}
