/*
 * Focus strategy for the legacy android.hardware.Camera API that sets auto focus mode, starts one
 * autofocus cycle and sets auto mode again when it finishes, whether or not focusing succeeded;
 * exceptions are printed and swallowed.
 */
package app.camera.preview.focus;

import android.hardware.Camera;

class AutoFocusStrategy implements FocusStrategy {
    @Override
    public void applyFocus(final Camera camera, Camera.Parameters parameters) {
        try {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(parameters);
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    Camera.Parameters params = camera.getParameters();
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    camera.setParameters(params);
                }
            });

        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
