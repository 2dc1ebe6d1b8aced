package com.eldero.android.jssdklib.camera;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.eldero.android.jssdklib.CordovaTestSupport;
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** images, video and files a page picks, uploaded to the gateway */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaUploadTest extends CordovaTestSupport {

    @Before
    public void online() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private File file(String name, byte[] data) throws Exception {
        File f = new File(activity.getCacheDir(), name);
        Files.write(f.toPath(), data);
        return f;
    }

    @Test
    public void albumImagesGoToTheGateway() throws Exception {
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        File photo = new File(activity.getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Page page = call("ChooseImagePlugin", "chooseImage", "[\"500\",\"0\"]");
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getAbsolutePath());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));

        JSONObject result = new JSONObject(await(page));
        assertEquals("true", result.getString("result"));
        assertEquals("[\"F1\"]", result.getJSONArray("picPath").toString());
        assertEquals(1, gateway.files.size());
    }

    @Test
    public void pickedVideoAndFileAreUploaded() throws Exception {
        File video = file("视频.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Page page = call("VideoPlugin", "chooseVideo", "[]");
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        JSONObject result = new JSONObject(await(page));
        String id = result.getString("videoPath");
        assertArrayEquals(Files.readAllBytes(video.toPath()), gateway.files.get(id));

        File doc = file("申请表.docx", "%PDF-1.4 test".getBytes("UTF-8"));
        Page upload = call("UploadPlugin", "onSubmit", "[]");
        ShadowActivity.IntentForResult get = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, get.intent.getAction());
        shadowOf(activity).receiveResult(get.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        JSONObject uploaded = new JSONObject(await(upload));
        assertEquals("申请表.docx", uploaded.getString("filename"));
        assertArrayEquals(Files.readAllBytes(doc.toPath()), gateway.files.get(uploaded.getString("fileid")));
    }
}
