package app.effect.control;

import java.util.ArrayList;

import effect.cache.EffectDefinitions;
import effect.cache.EffectResCache;

/** Whether the preview applies the stored effects, and the stored effect nodes themselves. */
public class EffectHelper {
    private static volatile boolean enabled;

    public static void setEnabled(boolean enabled) {
        EffectHelper.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static ArrayList<EffectDefinitions.EffectNode> getEffectNodes() {
        return EffectResCache.getInstance().loadAllEffects();
    }
}
