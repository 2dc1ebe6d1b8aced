/*
 * Applies a focus setup to a legacy Camera using the supplied parameters.
 */
package app.camera.preview.focus;

import android.hardware.Camera;

public interface FocusStrategy {
    void applyFocus(Camera camera, Camera.Parameters parameters);
}
