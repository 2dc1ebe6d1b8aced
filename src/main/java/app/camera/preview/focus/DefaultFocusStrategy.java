package app.camera.preview.focus;

import android.hardware.Camera;

import java.util.List;

/**
 * Continuous focus with the legacy Camera API: continuous-picture when offered, else
 * continuous-video, else the camera's own mode.
 */
class DefaultFocusStrategy implements FocusStrategy {
    @Override
    public void applyFocus(Camera camera, Camera.Parameters parameters) {
        try {
            List<String> modes = parameters.getSupportedFocusModes();
            if (modes == null) {
                return;
            }
            if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            } else {
                return;
            }
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
