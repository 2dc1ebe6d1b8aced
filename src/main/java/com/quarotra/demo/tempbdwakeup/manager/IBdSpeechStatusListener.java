/*
 * Callbacks through which the speech manager reports volume, partial and final text, errors,
 * readiness and the joined result of a session.
 */
package com.quarotra.demo.tempbdwakeup.manager;

public interface IBdSpeechStatusListener {
    void onVolumeChange(int i);

    void onTempResult(String str);

    void onOver(String result);

    void onError(String msg);

    void onPartialText(String message);

    void onReady();
}
