/*
 * Two small file helpers: one turns a byte count into a short readable size, and the other reads a
 * whole asset from the app's AssetManager into a String.
 */
package com.vallalor.cloudmeeting.base.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public class FileUtils2 {

    /**
     * 转换文件大小
     * 大于1G则以G为单位，大于1M则以M为单位，大于1K则以K为单位，否则以B为单位，保留一位小数点
     *
     * @param fileS 文件字节大小
     * @return 转换后的文件大小
     */
    public static String formatFileSize(long fileS) {
        String fileSizeString;
        DecimalFormat df = new DecimalFormat("0.0");
        // Integer division picks the unit. 1536 / 1024 = 1, so 1536 gives "1.5KB", and 1572864 /
        // (1024*1024) = 1 gives "1.5MB". Values under 1024, including zero and negatives, print as
        // whole bytes such as "500B".
        if (fileS / (1024 * 1024 * 1024) >= 1) {
            fileSizeString = df.format((float) fileS / (1024 * 1024 * 1024)) + "GB";
        } else if (fileS / (1024 * 1024) >= 1) {
            fileSizeString = df.format((float) fileS / (1024 * 1024)) + "MB";
        } else if (fileS / 1024 >= 1) {
            fileSizeString = df.format((float) fileS / 1024) + "KB";
        } else {
            fileSizeString = fileS + "B";
        }
        return fileSizeString;
    }

    public static String readAssetAsString(Context ctx,String assetFile){
        // Returns "" when opening or reading the asset throws IOException. The bytes are decoded
        // with the platform default charset by ByteArrayOutputStream.toString().
        AssetManager assetMgr = ctx.getApplicationContext().getAssets();
        try {

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            InputStream inputStream = assetMgr.open(assetFile);
            int length;
            byte[] buffer = new byte[2048];
            // Copies 2048 bytes at a time until read returns -1 at the end of the asset.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            return outputStream.toString();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
