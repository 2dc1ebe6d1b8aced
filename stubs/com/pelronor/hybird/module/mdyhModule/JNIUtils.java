// Stand-in for the native library behind JNIUtils (its .so files are not in the tree): encrypts a
// location string for the server. Here: AES/ECB over UTF-8 with a key from the string resource
// md_location_key, Base64 out.
package com.pelronor.hybird.module.mdyhModule;

import android.util.Base64;

import com.pelronor.hybird.md.engine.context.MDApplication;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class JNIUtils {
    public static String encryptString(String text) {
        try {
            String key = MDApplication.getInstance().getString(com.pelronor.mdmodule.R.string.md_location_key);
            byte[] k = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8")), 16);
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
            return Base64.encodeToString(c.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
