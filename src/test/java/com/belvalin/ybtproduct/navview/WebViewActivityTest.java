package com.belvalin.ybtproduct.navview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.ServicesTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends ServicesTestBase {

    /** HOME_PAGE is loaded under TITLE; with CLOSE_DIRECT back closes the page at once. */
    @Test
    public void opensThePageAndClosesDirectly() {
        String page = server.url() + "/chs/home.html";
        Intent intent = new Intent(app, WebViewActivity.class)
                .putExtra(WebViewActivity.HOME_PAGE, page)
                .putExtra(WebViewActivity.TITLE, "医保服务")
                .putExtra(WebViewActivity.CLOSE_DIRECT, true);
        ActivityController<WebViewActivity> c = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity activity = c.get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.textViewTitle);
        assertEquals("医保服务", title.getText().toString());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The legacy file chooser answers a picked gallery picture with the picture's file. */
    @Test
    public void legacyChooserAnswersThePickedPicturesFile() {
        Robolectric.setupContentProvider(Pictures.class, "pictures");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra(WebViewActivity.HOME_PAGE, server.url() + "/chs/home.html")).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        Uri[] picked = {null};
        ((WebViewActivity.navWebChromeClient) shadowOf(webView).getWebChromeClient()).openFileChooser(uri -> picked[0] = uri);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://pictures/images/7")));
        assertEquals(new File("/sdcard/DCIM/photo.jpg"), new File(picked[0].getPath()));
    }

    /** A gallery's provider: a picture's row has its id, display name and file path. */
    public static class Pictures extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[]{"_id", "_display_name", "_data"});
            cursor.newRow().add("_id", 7).add("_display_name", "photo.jpg").add("_data", "/sdcard/DCIM/photo.jpg");
            return cursor;
        }
    }
}
