/*
 * Symmetric encryption helpers on javax.crypto. All four public methods end in crypt with the
 * algorithm "AES". The Base64 pair also goes through Base64Utils, decoding before decrypting and
 * encoding after encrypting. A failure comes back from crypt as null rather than as an exception.
 */
package com.vallalor.cloudmeeting.base.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils2 {

    /**
     * Returns null for null or empty input or key. It also returns null when building the key,
     * looking up the cipher, init or doFinal throws; the Throwable is printed and swallowed.
     * cipherAlg is a full transformation string such as "AES/CBC/PKCS5Padding", and an AES key
     * must be 16, 24 or 32 bytes or init fails.
     */
    private static byte[] crypt(byte[] input, byte[] secKey, String secAlg, String cipherAlg, byte[] iv,
                                boolean isEncrypt) {
        if (input == null || input.length == 0 || secKey == null || secKey.length == 0) {
            return null;
        }
        try {
            SecretKey key;
            // A DES key goes through DESKeySpec and a SecretKeyFactory, and any other algorithm
            // name wraps the raw key bytes in SecretKeySpec.
            if ("DES".equals(secAlg)) {
                DESKeySpec desKeySpec = new DESKeySpec(secKey);
                SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(secAlg);
                key = secretKeyFactory.generateSecret(desKeySpec);
            } else {
                key = new SecretKeySpec(secKey, secAlg);
            }
            Cipher cipher = Cipher.getInstance(cipherAlg);
            // A null or empty iv means init without an IvParameterSpec; otherwise the iv is passed
            // in, and AES in CBC mode needs 16 bytes.
            if (iv == null || iv.length == 0) {
                cipher.init(isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key);
            } else {
                cipher.init(isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            }
            return cipher.doFinal(input);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] decryptAes(byte[] input, byte[] secKey, String cipherAlg, byte[] iv) {
        return crypt(input, secKey, "AES", cipherAlg, iv, false);
    }

    public static byte[] decryptBase64(byte[] cipherText, byte[] secKey, String cipherAlg, byte[] iv) {
        return decryptAes(Base64Utils.decode(cipherText), secKey, cipherAlg, iv);
    }

    public static byte[] encryptAes(byte[] input, byte[] secKey, String cipherAlg, byte[] iv) {
        return crypt(input, secKey, "AES", cipherAlg, iv, true);
    }

    public static byte[] encryptBase64(byte[] clearText, byte[] secKey, String cipherAlg, byte[] iv) {
        return Base64Utils.encode(encryptAes(clearText, secKey, cipherAlg, iv));
    }

}
