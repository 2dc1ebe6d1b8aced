// Stand-in for the CloudWalk liveness SDK's capture screen: asks the camera app for one still
// into a cache file and returns it through CwLiveSdk's callback.
package com.cloudwalk.live;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.nio.file.Files;

public class CwLiveActivity extends Activity {
    private File shot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shot = new File(getCacheDir(), "cw_live.jpg");
        shot.delete();
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(shot));
        startActivityForResult(capture, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CwLiveSdk.LiveCallback cb = CwLiveSdk.pending;
        CwLiveSdk.pending = null;
        finish();
        if (cb == null) return;
        try {
            if (resultCode != RESULT_OK || !shot.isFile() || shot.length() == 0) {
                cb.onCancel("活体检测已取消");
                return;
            }
            cb.onCaptured(Base64.encodeToString(Files.readAllBytes(shot.toPath()), Base64.NO_WRAP));
        } catch (Exception e) {
            cb.onCancel("活体检测失败");
        }
    }
}
