/*
 * Offers string-in, string-out SM2 encryption with hex-encoded keys and ciphertext, built on
 * SM2KeyHelper and SM2Helper with the C1C3C2 layout. Plaintext is handled as UTF-8. Both methods
 * catch every exception, print it and return null, so a caller sees failure only as a null result.
 */
package com.eldero.android.utils.gm2;

import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;

import java.nio.charset.StandardCharsets;

public class SmCryptoUtil {

    public static String sm2Encode(String content, String publicKey) {

        String result = null;
        try {
            // The public key hex goes through decodePoint, so it must be a full point encoding
            // rather than bare X and Y coordinates.
            ECPublicKeyParameters ecPublicKeyParameters = SM2KeyHelper.buildECPublicKeyParameters(HexUtils.hexString2Bytes(publicKey));
            byte[] encrypt = SM2Helper.encrypt(content.getBytes(StandardCharsets.UTF_8), ecPublicKeyParameters, SM2Engine.Mode.C1C3C2);
            result = HexUtils.bytes2HexString(encrypt);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }

    public static String sm2Decode(String content, String privateKey) {

        String result = null;
        try {
            ECPrivateKeyParameters ecPrivateKeyParameters = SM2KeyHelper.buildECPrivateKeyParameters(HexUtils.hexString2Bytes(privateKey));
            // Only text produced with the same C1C3C2 layout decrypts here; a ciphertext in
            // another layout fails and yields null.
            byte[] bytes = SM2Helper.decrypt(HexUtils.hexString2Bytes(content), ecPrivateKeyParameters, SM2Engine.Mode.C1C3C2);
            result = new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }

    /**
     * Prints one sample decryption and one sample encryption; each prints null if its call fails.
     */
    public static void main(String[] args) {
        System.out.println(SmCryptoUtil.sm2Decode("0483fc095578bd84f89a337b7afddb7e7585699688d1eead6cd17522a4a933898c93e13673ab726f16b50e72d517d44fbc38458ac2a201aefa4f9f197144d6cd6c8c72434d99a7b14ffeeadc70e1e697ae26005491ad4d30107790bdbfdac356a2897fe50d927ef0051cd10419f03ed341e169965d71fccc1cf84071ef05438008", "YOUR_SM2_PRIVATE_KEY_HEX"));
        System.out.println(SmCryptoUtil.sm2Encode("您好", "04027eccd1d4dd192bdc28d408e7ff4d59a825a0de31480cab215f34a7fc1395bf03a900b1f4d85188328da24e399e8d1ea183233b143b719230dc64d77de77f96"));
    }

}
