package com.belvalin.ybtproduct.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class PasswordUtil {

    /**
     * The server's RSA public key (X.509, Base64). This one belongs to the app's stand-in server
     * under stubs/; a deployment puts its own server's key here.
     */
    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDBGhIla8C9E7UdioJtfwASl3n4fAr84qRcHZCFXo8Juhf7Ll/70fOQ5Wu/4OSzpKw4CuFBX9OrTLVzkHbweiUWR6akyOVrgIvdqbCEwcnOudhmigyqBs9Sh9jq7CCzc4+n8aFI61oNGPRdZfdD/7/IRyToLKc1GNTXWdrBMJNvuwIDAQAB";

    /** RSA/ECB/PKCS1 with the server's public key, Base64 out; null when it cannot encrypt. */
    public static String encryptByRSA(String plain) {
        if (plain == null) return null;
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.e(PasswordUtil.class, e.getMessage());
            return null;
        }
    }

    /** 8 to 20 characters with at least one letter and one digit. */
    public static boolean isPasswordSafe(String pwd) {
        if (pwd == null || pwd.length() < 8 || pwd.length() > 20) return false;
        return pwd.matches(".*[A-Za-z].*") && pwd.matches(".*[0-9].*");
    }
}
