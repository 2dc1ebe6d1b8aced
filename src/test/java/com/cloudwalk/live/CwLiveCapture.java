package com.cloudwalk.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/** The camera app answering the CloudWalk stand-in's capture screen (started by live) with one still. */
public final class CwLiveCapture {
    private CwLiveCapture() {
    }

    public static void answer(Intent live, byte[] jpeg) throws Exception {
        CwLiveActivity capture = Robolectric.buildActivity(CwLiveActivity.class, live).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(capture).getNextStartedActivityForResult();
        Files.write(new File(capture.getCacheDir(), "cw_live.jpg").toPath(), jpeg);
        shadowOf(capture).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }
}
