package com.quarotra.demo.tempbdwakeup.manager.params;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The recognition parameter keys, sorted by the type of their value.
 */
public class CommonRecogParams {

    protected List<String> stringParams = new ArrayList<>();
    protected List<String> intParams = new ArrayList<>();
    protected List<String> boolParams = new ArrayList<>();

    public CommonRecogParams() {
        stringParams.addAll(Arrays.asList("infile"));
        intParams.addAll(Arrays.asList("pid", "vad.endpoint-timeout"));
        boolParams.addAll(Arrays.asList("accept-audio-volume"));
    }
}
