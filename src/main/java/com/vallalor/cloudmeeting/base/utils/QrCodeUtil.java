/*
 * Turns strings into QR code bitmaps shown in ImageViews, and decodes Base64 image data into a
 * Bitmap. buildQrCodeBitmap renders through HMS ScanKit with an optional logo and backs
 * showHmsQrCode and showQrCodeWithLogo, while showQrCode uses the separate app.qrcode.QrCodeUtil.
 * Every show method leaves the ImageView untouched when no bitmap is produced.
 */
package com.vallalor.cloudmeeting.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

public class QrCodeUtil {

    /**
     * Returns null when Base64.decode throws on malformed input, and also when the bytes decode
     * but BitmapFactory cannot read them as an image.
     */
    public static Bitmap decodeBase64Bitmap(String base64){
        try {
            //使用 Base64 解码器先转成 byte 数组
            byte[] decodedBytes = Base64.decode(base64, Base64.DEFAULT);
            //然后再通过 BitmapFactory 的 decodeByteArray 方法将 byte 数组转换成图片：
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        }catch (Exception exception){
            exception.printStackTrace();
        }
        return null;
    }




    public static  Bitmap buildQrCodeBitmap(String content,int size,Bitmap logoBmp){
        Bitmap qrCodeBitmap = null;
        try {
            Context context = AppManager.getAppManager().getApplication().getApplicationContext();
            //1. 设置参数
            int type = HmsScan.QRCODE_SCAN_TYPE;//二维码
            // size is in dp: for example size 100 on a density-2.0 screen gives a 200 by 200 pixel
            // code.
            int width = ArmsUtils.dip2px(context,size);//尺寸
            int height = ArmsUtils.dip2px(context,size);
            int qrCodeBgColor = Color.WHITE;
            int qrCodeMargin = 0;
            int qrCodeColor = Color.BLACK;


            HmsBuildBitmapOption.Creator creator = new HmsBuildBitmapOption.Creator();
            creator.setBitmapBackgroundColor(qrCodeBgColor);//背景颜色
            creator.setBitmapColor(qrCodeColor);//二维码颜色
            creator.setBitmapMargin(qrCodeMargin);//外边框
            if(logoBmp != null) {
                creator.setQRLogoBitmap(logoBmp);//logo
            }

            HmsBuildBitmapOption options = creator.create();

            //2. 参数设置、生成 Bitmap
            qrCodeBitmap = ScanUtil.buildBitmap(content,type,width,height,options);
        }catch (Exception exp)
        {
            Log.e("buildBitmap error",exp.toString());
        }
        return qrCodeBitmap;
    }



    public static void showQrCode(ImageView img, String content,int size) {

        // Passes size*2 as both width and height, with no dp conversion in this class.
        Bitmap qrCode = app.qrcode.QrCodeUtil.createQrCode(content, size*2 , size*2, true);
        if (qrCode != null) {
            img.setImageBitmap(qrCode);
        }
    }


    public static void showQrCodeWithLogo(ImageView img, String content,int size,Bitmap logo) {

        Bitmap qrCode = buildQrCodeBitmap(content,size,logo);
        if (qrCode != null) {
            img.setImageBitmap(qrCode);
        }
    }

    public static void showHmsQrCode(ImageView img, String content,int size) {

        Bitmap qrCode = buildQrCodeBitmap(content,size,null);
        if (qrCode != null) {
            img.setImageBitmap(qrCode);
        }
    }


}
