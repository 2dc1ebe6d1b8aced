/*
 * Wraps SM2 public-key encryption and decryption around hex-encoded keys and ciphertext, with
 * UTF-8 text on the plain side. Any exception is printed and turned into a null return instead of
 * being thrown.
 */
package com.eldero.android.utils;

import com.eldero.android.utils.gm2.HexUtils;
import com.eldero.android.utils.gm2.SM2Helper;
import com.eldero.android.utils.gm2.SM2KeyHelper;

import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;

import java.nio.charset.StandardCharsets;

public class SmCryptoUtil {
    public static String sm2Encode(String data, String publicKey) {
        String ret = null;

        try {
            ECPublicKeyParameters keyParameters = SM2KeyHelper.buildECPublicKeyParameters(HexUtils.hexString2Bytes(publicKey));
            // Both methods use the C1C3C2 part order, so text from sm2Encode decrypts with
            // sm2Decode, but ciphertext in C1C2C3 order from elsewhere would not.
            byte[] sm2Result = SM2Helper.encrypt(data.getBytes(StandardCharsets.UTF_8), keyParameters, SM2Engine.Mode.C1C3C2);
            ret = HexUtils.bytes2HexString(sm2Result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static String sm2Decode(String data, String privateKey) {
        String ret = null;

        try {
            ECPrivateKeyParameters keyParameters = SM2KeyHelper.buildECPrivateKeyParameters(HexUtils.hexString2Bytes(privateKey));
            byte[] plainResult = SM2Helper.decrypt(HexUtils.hexString2Bytes(data), keyParameters, SM2Engine.Mode.C1C3C2);
            // Decodes as UTF-8 to mirror the encoding sm2Encode applies before encrypting.
            ret = new String(plainResult, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
