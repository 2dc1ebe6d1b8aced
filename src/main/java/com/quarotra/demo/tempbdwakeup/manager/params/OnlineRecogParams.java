/*
 * Adds online recognition keys to the inherited string, int and boolean key lists, so each key is
 * grouped by its value type alongside the common ones.
 */
package com.quarotra.demo.tempbdwakeup.manager.params;

import java.util.Arrays;

public class OnlineRecogParams extends CommonRecogParams {
    private static final String TAG = "OnlineRecogParams";

    public OnlineRecogParams() {
        stringParams.addAll(Arrays.asList(new String[]{"_language", "_model"}));
        intParams.addAll(Arrays.asList(new String[]{"prop"}));
        boolParams.addAll(Arrays.asList(new String[]{"disable-punctuation"}));
    }
}
