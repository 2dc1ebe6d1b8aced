package com.pelronor.hybird.md.engine.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.pelronor.hybird.md.engine.EngineTestBase;
import com.pelronor.hybird.md.engine.util.PermissionUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** md.getMedia from the album: the picked picture comes back scaled to the page's bounds. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaTest extends EngineTestBase {

    @Test
    public void albumPictureScaled() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent pick = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        android.content.pm.ResolveInfo gallery = new android.content.pm.ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "test.gallery";
        gallery.activityInfo.name = "test.gallery.Pick";
        gallery.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        gallery.activityInfo.applicationInfo.packageName = "test.gallery";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(pick, gallery);

        File picked = new File(activity.getCacheDir(), "picked.png");
        Bitmap big = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        big.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            big.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        root().call("md", "getMedia", "{\"sourceType\":\"album\",\"mediaType\":\"pic\",\"targetWidth\":100}", "m1");
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, started.getAction());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        JSONObject r = new JSONObject(awaitCallback(root(), "m1").getString(0));
        File saved = new File(r.getString("data"));
        assertTrue(saved.exists());
        assertEquals(100, com.pelronor.hybird.md.engine.util.MDImageUtil.decode(saved, null).getWidth());
    }

    @Test
    public void refusedCameraAnswersError() throws Exception {
        root().call("md", "getMedia", "{\"sourceType\":\"camera\",\"mediaType\":\"pic\"}", "m2");
        ShadowLooper.idleMainLooper();
        PermissionUtils.RequestFragment asking = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PermissionUtils.RequestFragment) {
                asking = (PermissionUtils.RequestFragment) f;
            }
        }
        asking.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("需要相机权限才能拍摄", awaitCallback(root(), "m2").getString(1));
    }
}
