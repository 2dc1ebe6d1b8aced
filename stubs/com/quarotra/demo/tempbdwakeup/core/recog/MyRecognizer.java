// Stand-in for the Baidu speech SDK wrapper (com.quarotra.demo.tempbdwakeup.core, over Baidu ASR/wake-up,
// which no registry serves). The "device" is SpeechDevice: a run hands it the wake word or the
// words a user says, and the engines below report them to their handler as the SDK would.
package com.quarotra.demo.tempbdwakeup.core.recog;

import android.content.Context;

import com.quarotra.demo.tempbdwakeup.core.recog.listener.ModifiedMessageStatusRecogListener;

import java.util.Map;

public class MyRecognizer {

    private static MyRecognizer listening;
    private final ModifiedMessageStatusRecogListener listener;

    public MyRecognizer(Context context, ModifiedMessageStatusRecogListener listener) {
        this.listener = listener;
    }

    public void start(Map<String, Object> params) {
        listening = this;
        listener.send(ModifiedMessageStatusRecogListener.STATUS_READY, "");
    }

    public void stop() {
        if (listening == this) {
            listening = null;
        }
    }

    public void cancel() {
        stop();
    }

    public void release() {
        stop();
    }

    public static boolean deliverWords(String words) {
        MyRecognizer r = listening;
        if (r == null) {
            return false;
        }
        r.listener.send(ModifiedMessageStatusRecogListener.STATUS_PARTIAL, words);
        r.listener.send(ModifiedMessageStatusRecogListener.STATUS_FINAL, words);
        r.listener.send(ModifiedMessageStatusRecogListener.STATUS_FINISHED, "");
        listening = null;
        return true;
    }
}
