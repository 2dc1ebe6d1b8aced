package video.pano.rtc.impl.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

/**
 * A window-less activity that asks the user for screen capture. A granted result is kept in
 * {@link ScreenCapturer#screenCaptureIntent} for the capturer, and the answer goes to
 * {@link #mScreenPermissionCallback}.
 */
public class PanoScreenCaptureAssistantActivity extends Activity {
    private static final int REQUEST_SCREEN_CAPTURE = 1001;

    public static ScreenPermissionCallback mScreenPermissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_SCREEN_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SCREEN_CAPTURE) {
            return;
        }
        boolean granted = resultCode == RESULT_OK && data != null;
        ScreenCapturer.screenCaptureIntent = granted ? data : null;
        ScreenPermissionCallback callback = mScreenPermissionCallback;
        // The callback is dropped once answered, so the activity does not keep the sharing service alive.
        mScreenPermissionCallback = null;
        if (callback != null) {
            callback.onScreenPermissionRequest(granted);
        }
        finish();
    }
}
