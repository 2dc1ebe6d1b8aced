// Stand-in for the Baidu speech SDK wrapper (com.quarotra.demo.tempbdwakeup.core, over Baidu ASR/wake-up,
// which no registry serves). The "device" is SpeechDevice: a run hands it the wake word or the
// words a user says, and the engines below report them to their handler as the SDK would.
package com.quarotra.demo.tempbdwakeup.core.wakeup;

import android.content.Context;

import java.util.Map;

public class MyWakeup {

    private static MyWakeup listening;
    private final RecogWakeupListener listener;

    public MyWakeup(Context context, RecogWakeupListener listener) {
        this.listener = listener;
    }

    public void start(Map<String, Object> params) {
        listening = this;
    }

    public void stop() {
        if (listening == this) {
            listening = null;
        }
    }

    public void release() {
        stop();
    }

    public static boolean deliverWakeup() {
        MyWakeup w = listening;
        if (w == null) {
            return false;
        }
        w.listener.onSuccess("wakeup");
        return true;
    }
}
