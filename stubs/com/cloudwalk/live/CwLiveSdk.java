// Stand-in for the CloudWalk liveness SDK (vendor library, served by no registry): it takes one
// still from the camera app and hands it back Base64-encoded; the check itself is the gateway's.
package com.cloudwalk.live;

import android.app.Activity;
import android.content.Intent;

public class CwLiveSdk {
    public interface LiveCallback {
        void onCaptured(String imageBase64);

        void onCancel(String reason);
    }

    static LiveCallback pending;

    public static void startLive(Activity activity, LiveCallback callback) {
        pending = callback;
        activity.startActivity(new Intent(activity, CwLiveActivity.class));
    }
}
