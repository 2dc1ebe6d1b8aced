// Stand-in for the Baidu speech SDK wrapper (com.quarotra.demo.tempbdwakeup.core, over Baidu ASR/wake-up,
// which no registry serves). The "device" is SpeechDevice: a run hands it the wake word or the
// words a user says, and the engines below report them to their handler as the SDK would.
package com.quarotra.demo.tempbdwakeup.core.mini;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

/** Checks the recognition parameters and reports the result to the handler (what 100). */
public class AutoCheck {

    private final Handler handler;
    private String errorMessage = "";

    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        this.handler = handler;
    }

    public void checkAsr(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null || !params.containsKey("pid")) {
            sb.append("pid missing; ");
        }
        errorMessage = sb.length() == 0 ? "ok" : sb.toString();
        Message msg = Message.obtain(handler, 100, this);
        handler.sendMessage(msg);
    }

    public String obtainErrorMessage() {
        return errorMessage;
    }
}
