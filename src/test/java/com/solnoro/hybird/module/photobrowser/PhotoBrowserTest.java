package com.solnoro.hybird.module.photobrowser;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.pelronor.hybird.md.engine.EngineTestBase;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.webview.MDWebview;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The page's photoBrowser: opens over the window, pages through images, edits the list, closes. */
public class PhotoBrowserTest extends EngineTestBase {

    private String image(String name, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file://" + f.getAbsolutePath();
    }

    private HackyViewPager pager() {
        return (HackyViewPager) MDModlueUtil.PHOTOBROWSER_VIEW.findViewById(com.belvalin.ybtproduct.R.id.photoBrowserPager);
    }

    private void page(String method, String json) {
        root().call("photoBrowser", method, json, "");
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensPagesEditsAndCloses() throws Exception {
        MDWebview root = root();
        String a = image("a.png", 0xFFFF0000), b = image("b.png", 0xFF00FF00);
        root.call("photoBrowser", "open", "{\"activeIndex\":1,\"images\":[\"" + a + "\",\"" + b + "\"],\"bgColor\":\"#eee\"}", "pb");
        JSONObject shown = new JSONObject(awaitCallback(root, "pb").getString(0));
        assertTrue(shown.toString(), shown.getString("eventType").equals("show") || shown.getString("eventType").equals("loadImgSuccess"));
        View browser = MDModlueUtil.PHOTOBROWSER_VIEW;
        assertNotNull(browser.getParent());
        assertEquals(2, pager().getAdapter().getCount());
        assertEquals(1, pager().getCurrentItem());
        for (int i = 0; i < 100 && ((ImageView) pager().getChildAt(1)).getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(40, ((BitmapDrawable) ((ImageView) pager().getChildAt(1)).getDrawable()).getBitmap().getWidth());

        page("setIndex", "{\"index\":0}");
        assertEquals("{\"eventType\":\"change\",\"index\":0}", awaitCallback(root, "pb").getString(0));
        root.call("photoBrowser", "getIndex", "", "idx");
        assertEquals(0, new JSONObject(awaitCallback(root, "idx").getString(0)).getInt("index"));

        page("appendImage", "{\"images\":[\"" + image("c.png", 0xFF0000FF) + "\"]}");
        assertEquals(3, pager().getAdapter().getCount());
        page("deleteImage", "{\"index\":0}");
        assertEquals(2, pager().getAdapter().getCount());
        // a late image-load event can overwrite the last script: ask again until the answer is the last one
        JSONArray img = null;
        for (int i = 0; i < 3 && img == null; i++) {
            root.call("photoBrowser", "getImage", "{\"index\":0}", "img");
            try {
                img = awaitCallback(root, "img");
            } catch (AssertionError late) {
                // asked again
            }
        }
        assertEquals(b.substring("file://".length()), new JSONObject(img.getString(0)).getString("path"));

        page("close", "");
        assertNull(browser.getParent());
    }

    @Test
    public void deletingALaterImageKeepsTheViewedOne() throws Exception {
        String a = image("a.png", 0xFFFF0000), b = image("b.png", 0xFF00FF00), c = image("c.png", 0xFF0000FF);
        page("open", "{\"activeIndex\":1,\"images\":[\"" + a + "\",\"" + b + "\",\"" + c + "\"]}");
        assertEquals(1, pager().getCurrentItem());
        page("deleteImage", "{\"index\":2}");
        assertEquals(1, pager().getCurrentItem());
    }

    @Test
    public void indexOutOfRangeIsIgnored() throws Exception {
        String a = image("a.png", 0xFFFF0000), b = image("b.png", 0xFF00FF00);
        page("open", "{\"images\":[\"" + a + "\",\"" + b + "\"]}");
        assertEquals(0, pager().getCurrentItem());
        page("setIndex", "{\"index\":2}");
        assertEquals(0, pager().getCurrentItem());
    }
}
