/*
 * Decodes a base64 image and saves it, then reports a JSON "code" to the JavaScript callback: 0
 * for success, -1 for failure. Below Android Q, it writes the file at the given path itself,
 * choosing JPEG or PNG from the format. It then asks the media scanner to index the file. On Q and
 * later, only the file name and bitmap are passed to MDImageUtil.saveImageToGalleryQ, whose true
 * or false result becomes the code.
 */
package com.pelronor.hybird.md.engine.bridge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.pelronor.hybird.md.engine.util.MDImageUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveImageTask implements Runnable {
    public final SaveImagePermissionListener owner;

    public SaveImageTask(SaveImagePermissionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Data with a comma is treated as a data URL, and only the text after the first comma is
        // decoded. For example, "data:image/png;base64,AAAA" decodes "AAAA". Data without a comma
        // is decoded whole.
        byte[] bytes = owner.base64Data.contains(",") ? Base64.decode(owner.base64Data.split(",")[1], Base64.NO_WRAP) : Base64.decode(owner.base64Data, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not a decodable image, which leads to
        // code -1 below.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        JSONObject jsonObject = new JSONObject();
        if (bitmap != null) {
            File finalImgFile = new File(owner.filePath);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Below Q, missing parent folders are created, and an existing file is deleted and
                // recreated empty before writing.
                File dirPath = new File(finalImgFile.getParentFile().getPath());
                if (!dirPath.exists()) {
                    dirPath.mkdirs();
                }
                if (finalImgFile.exists()) {
                    finalImgFile.delete();
                }
                try {
                    // A failure to create the file is only printed; opening the output stream then
                    // decides the outcome.
                    finalImgFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                OutputStream fos = null;
                try {
                    fos = new FileOutputStream(owner.filePath);
                    Bitmap.CompressFormat format;
                    // An empty format or "jpeg" or "jpg", in any case, gives JPEG, and "png" gives
                    // PNG. Any other value, such as "webp", sends code -1 and returns, leaving the
                    // empty file created above.
                    if (!TextUtils.isEmpty(owner.format) && !owner.format.toLowerCase().equals("jpeg") && !owner.format.toLowerCase().equals("jpg")) {
                        if (owner.format.toLowerCase().equals("png")) {
                            format = Bitmap.CompressFormat.PNG;
                        } else {
                            jsonObject.put("code", -1);
                            jsonObject.put("msg", "不支持的图片格式");
                            owner.bridge.excuteCallback(owner.callbackId, jsonObject.toString(), null);
                            return;
                        }
                    } else {
                        format = Bitmap.CompressFormat.JPEG;
                    }
                    // The quality value applies to JPEG. PNG compression is lossless and ignores
                    // it.
                    bitmap.compress(format, owner.quality, fos);
                    fos.flush();
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    File file = new File(owner.filePath);
                    // The media scanner is notified only when the written file exists and is not
                    // empty.
                    if (file.exists() && file.length() > 0L) {
                        intent.setData(Uri.fromFile(file));
                        owner.bridge.mContext.sendBroadcast(intent);
                    }
                    jsonObject.put("code", 0);
                    owner.bridge.excuteCallback(owner.callbackId, jsonObject.toString(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // An I/O failure sends code -1 as a literal string, because the JSON object
                    // may already be partly filled.
                    owner.bridge.excuteCallback(owner.callbackId, "{\"code\":-1}", null);
                } catch (IOException e) {
                    e.printStackTrace();
                    owner.bridge.excuteCallback(owner.callbackId, "{\"code\":-1}", null);
                } catch (JSONException e) {
                    // A JSON error is only printed, and no callback is sent.
                    e.printStackTrace();
                } finally {
                    // The stream is closed here on every exit from the try block, including the
                    // early return for an unsupported format.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // On Q and later, the folders in filePath are not used; only the file name is
                // passed on.
                int code = MDImageUtil.saveImageToGalleryQ(owner.bridge.mContext, finalImgFile.getName(), bitmap) ? 0 : -1;
                try {
                    jsonObject.put("code", code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                owner.bridge.excuteCallback(owner.callbackId, jsonObject.toString(), null);
            }
        } else {
            try {
                jsonObject.put("code", -1);
                owner.bridge.excuteCallback(owner.callbackId, jsonObject.toString(), null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
