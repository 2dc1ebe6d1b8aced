// Stand-in for the Baidu speech SDK wrapper (com.quarotra.demo.tempbdwakeup.core, over Baidu ASR/wake-up,
// which no registry serves). The "device" is SpeechDevice: a run hands it the wake word or the
// words a user says, and the engines below report them to their handler as the SDK would.
package com.quarotra.demo.tempbdwakeup.core.exception;

public class BdspeechException extends Exception {
    public BdspeechException(String message) {
        super(message);
    }
}
