package com.vallalor.cloudmeeting.base.utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrCodeUtilTest {

    /** The meeting link is shown as a QR code (at most twice the given size, no white edge) that reads back to the link. */
    @Test
    public void showsAReadableCodeOfTheLink() throws Exception {
        ImageView image = new ImageView(RuntimeEnvironment.getApplication());
        QrCodeUtil.showQrCode(image, "http://127.0.0.1:18470/j/1234567890", 150);

        Bitmap code = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int size = code.getWidth();
        assertTrue(size > 250 && size <= 300 && code.getHeight() == size);
        // read as a camera sees it on a white page
        int[] pixels = new int[360 * 360];
        java.util.Arrays.fill(pixels, 0xFFFFFFFF);
        code.getPixels(pixels, 30 * 360 + 30, 360, 0, 0, size, size);
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(360, 360, pixels)))).getText();
        assertEquals("http://127.0.0.1:18470/j/1234567890", read);
    }
}
