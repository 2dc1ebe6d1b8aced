// Stand-in for the Baidu speech SDK wrapper (com.quarotra.demo.tempbdwakeup.core, over Baidu ASR/wake-up,
// which no registry serves). The "device" is SpeechDevice: a run hands it the wake word or the
// words a user says, and the engines below report them to their handler as the SDK would.
package com.quarotra.demo.tempbdwakeup.core;

import com.quarotra.demo.tempbdwakeup.core.recog.MyRecognizer;
import com.quarotra.demo.tempbdwakeup.core.wakeup.MyWakeup;

public final class SpeechDevice {

    private SpeechDevice() {
    }

    /** The user says the wake word: a listening wake-up engine reports it. */
    public static boolean wakeup() {
        return MyWakeup.deliverWakeup();
    }

    /** The user says these words: a listening recognizer reports them as its final result. */
    public static boolean say(String words) {
        return MyRecognizer.deliverWords(words);
    }
}
