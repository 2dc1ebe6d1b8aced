/*
 * Builds QR code bitmaps with ZXing and can stamp a logo over their center. createQrCode encodes
 * the text as UTF-8 at the lowest error correction level. It uses QrCodeWriter for a code with no
 * quiet zone and MultiFormatWriter otherwise, and toBitmap turns the matrix into black and white
 * pixels. createQrCodeWithLogo passes that result through overlayBitmap, which returns the plain
 * code when no logo is given.
 */
package app.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * QR   二维码  Quick Response
 */

public class QrCodeUtil {

    private static final String TAG = "CtsiQRCodeUtil";


    /**
     * 将logo绘制到qrImage「生成的二维码」中央
     *
     * @param qrImage 二维码图片
     * @param logo    logo图片，为null时直接返回qrImage
     */
    private static Bitmap overlayBitmap(Bitmap qrImage, Bitmap logo) {
        if (logo == null || qrImage == null) {
            // A null QR image comes back as null, so a failed createQrCode result passes through
            // unchanged.
            return qrImage;
        }

        int qrImageWidth = qrImage.getWidth();
        int qrImageHeight = qrImage.getHeight();
        int logoWidth = logo.getWidth();
        int logHeight = logo.getHeight();
        if (logoWidth == 0 || logHeight == 0) {
            return qrImage;
        }

        // 缩放比例
        float scale = qrImageWidth * 1.0f / 5 / logoWidth;
        // 最终绘制的二维码bitmap
        Bitmap bitmap = Bitmap.createBitmap(qrImageWidth, qrImageHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrImage, 0, 0, null);
            // Scaling around the code's center and then drawing the logo at its unscaled centered
            // spot keeps it centered. With a 200 px square logo on a 500 px code, the logo spans
            // 150 to 350, which the 0.5 scale maps to 200 to 300: a 100 px square in the middle.
            canvas.scale(scale, scale, qrImageWidth / 2, qrImageHeight / 2);
            canvas.drawBitmap(logo, (qrImageWidth - logoWidth) / 2, (qrImageHeight - logHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // A failure while drawing makes the method return null instead of the plain code.
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }


    /**
     * 生成带logo的二维码
     *
     * @param logo 嵌入二维码的logo（传null）则为不加logo
     * @param content         内容
     * @param width          码的最大宽度
     * @param height    码的最大高度
     * @param edge            为true时生成不带白边的二维码
     */

    public static Bitmap createQrCodeWithLogo(Bitmap logo, String content, int width,
                                              int height, boolean edge) {
        return overlayBitmap(createQrCode(content, width, height, edge), logo);
    }

    /**
     * 为二维码设置颜色、生成二维码
     * <p/>
     * 将二维码的讯息转换成 Bitmap
     */
    private static Bitmap toBitmap(BitMatrix matrix, int encodColor) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {

                // Mode 0 makes light modules fully transparent (alpha 0), mode 1 makes them
                // half-transparent white, and mode 2 or any other value makes them opaque white.
                // Dark modules are opaque black in every mode.
                switch (encodColor) {
                    case 0:
                        pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : 0xFFFFFF;
                        break;
                    case 1:
                        pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : 0x80FFFFFF;
                        break;
                    case 2:
                    default:
                        pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                        break;
                }

            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 生成二维码
     *
     * @param text  内容
     * @param width 码的最大宽度
     * @param height 码的最大高度
     * @param edge 为true时生成不带白边的二维码
     */
    public static Bitmap createQrCode(String text, int width, int height, boolean edge) {
        try {
            AppLogger.info(TAG,"generateQRCode,content="+text+",width="+width+",height="+height+",isEdge="+edge);
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置字符集

            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);       // 设置二维码的容错性

            BitMatrix bt = null;
            // With edge set, the result may be smaller than width by height, because QrCodeWriter
            // drops the quiet zone and rounds its scale down. MultiFormatWriter fills the
            // requested size and keeps ZXing's default margin.
            if (true == edge) {
                // 不带白边
                QrCodeWriter writer = new QrCodeWriter();
                bt = writer.encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            } else {
                MultiFormatWriter writer = new MultiFormatWriter();
                bt = writer.encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            }

            return toBitmap(bt, 2);

        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
