/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, and carries the
 * ciphertext as Base64 with no line breaks, using the key string's bytes directly as the AES key.
 */
package pub.ydl.android;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AES_ECB_Util {
    public static String decrypt(String string, String privateKey)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key bytes must total 16, 24 or 32, or init throws InvalidKeyException; for example,
        // 16 ASCII characters give a 128-bit key.
        SecretKeySpec key = new SecretKeySpec(privateKey.getBytes(StandardCharsets.UTF_8), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);

        byte[] cipherBytes = null;
        try {
            // Only malformed Base64 is caught and turned into a null result; a wrong key or
            // damaged ciphertext still reaches the caller as BadPaddingException or
            // IllegalBlockSizeException.
            cipherBytes = cipher.doFinal(Base64.decode(string.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        return new String(cipherBytes, StandardCharsets.UTF_8);
    }

    public static String encrypt(String string, String privateKey)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec key = new SecretKeySpec(privateKey.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] input = string.getBytes(StandardCharsets.UTF_8);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] cipherText = cipher.doFinal(input);
        return Base64.encodeToString(cipherText,
                Base64.NO_WRAP);
    }
}
