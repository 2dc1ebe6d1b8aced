package app.util.timing;

import java.util.HashMap;
import java.util.Map;

import app.util.EffectLogger;

/** Named timers: end logs how long the matching begin was ago. */
public class Profiler {
    private static final Map<String, Long> STARTS = new HashMap<>();

    public static synchronized void begin(String name) {
        STARTS.put(name, System.nanoTime());
    }

    public static synchronized void end(String name) {
        Long start = STARTS.remove(name);
        if (start != null) {
            EffectLogger.logVerbose(name + " " + (System.nanoTime() - start) / 1000 + " us");
        }
    }
}
