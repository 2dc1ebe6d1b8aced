// Stand-in for the Baidu speech SDK wrapper (com.quarotra.demo.tempbdwakeup.core, over Baidu ASR/wake-up,
// which no registry serves). The "device" is SpeechDevice: a run hands it the wake word or the
// words a user says, and the engines below report them to their handler as the SDK would.
package com.quarotra.demo.tempbdwakeup.core.recog.listener;

import android.os.Handler;
import android.os.Message;

/** Turns recognition events into handler messages: arg1 3 ready, 301 partial, 302 final, 304 error, 7 finish. */
public class ModifiedMessageStatusRecogListener {

    public static final int STATUS_READY = 3;
    public static final int STATUS_FINISHED = 7;
    public static final int STATUS_PARTIAL = 301;
    public static final int STATUS_FINAL = 302;
    public static final int STATUS_ERROR = 304;

    private final Handler handler;

    public ModifiedMessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    public void send(int status, String text) {
        Message msg = Message.obtain(handler, status);
        msg.arg1 = status;
        msg.obj = text;
        handler.sendMessage(msg);
    }
}
