package com.pelronor.hybird.module.mdMediaSelector;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelronor.hybird.md.engine.EngineTestBase;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The page's mdMediaSelector.compress: centre crop to the asked size, Luban, path and Base64 back. */
public class MDMediaSelectorTest extends EngineTestBase {

    @Test
    public void compressCropsAndAnswersPathAndBase64() throws Exception {
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF336699);
        File src = new File(activity.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(src)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        root().call("mdMediaSelector", "compress", "{\"path\":\"" + src.getAbsolutePath()
                + "\",\"maxDataSize\":100,\"width\":200,\"height\":100,\"isCrop\":true,\"isGetPathBase64\":true}", "cmp");
        JSONObject r = new JSONObject(awaitCallback(root(), "cmp").getString(0));
        assertEquals(1, r.getInt("status"));
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(r.getString("mediaPath"), o);
        assertEquals(200, o.outWidth);
        assertEquals(100, o.outHeight);
        assertTrue(new File(r.getString("mediaPath")).length() <= 100 * 1024);
        assertTrue(r.getString("mediaPathBase64").length() > 0);
    }

    @Test
    public void compressOfAMissingFileAnswersFailure() throws Exception {
        File missing = new File(activity.getFilesDir(), "missing.png");
        root().call("mdMediaSelector", "compress", "{\"path\":\"" + missing.getAbsolutePath() + "\"}", "cmp");
        assertEquals(0, new JSONObject(awaitCallback(root(), "cmp").getString(1)).getInt("status"));
    }

    @Test
    public void compressWithoutCropFitsInsideTheBounds() throws Exception {
        Bitmap b = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF336699);
        File src = new File(activity.getFilesDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(src)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        root().call("mdMediaSelector", "compress", "{\"path\":\"" + src.getAbsolutePath()
                + "\",\"width\":200,\"height\":100}", "fit");
        JSONObject r = new JSONObject(awaitCallback(root(), "fit").getString(0));
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(r.getString("mediaPath"), o);
        assertTrue(o.outWidth + "x" + o.outHeight, o.outWidth <= 200 && o.outHeight <= 100);
    }
}
