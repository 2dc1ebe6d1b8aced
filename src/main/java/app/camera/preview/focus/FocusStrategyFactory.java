/*
 * Chooses a focus strategy from the device manufacturer: two manufacturers, matched
 * case-insensitively, get AutoFocusStrategy and every other device gets DefaultFocusStrategy.
 */
package app.camera.preview.focus;

import android.os.Build;

public final class FocusStrategyFactory {

    private FocusStrategyFactory() {
    }

    public static FocusStrategy create() {
        String manufacturer = Build.MANUFACTURER;
        // A null manufacturer falls through to the default strategy.
        if (manufacturer != null
                && (manufacturer.compareToIgnoreCase("Samsung") == 0
                || manufacturer.compareToIgnoreCase("meizu") == 0)) {
            return new AutoFocusStrategy();
        }
        return new DefaultFocusStrategy();
    }
}
