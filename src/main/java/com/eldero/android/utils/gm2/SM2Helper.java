/*
 * Wraps Bouncy Castle's SM2 engine and signer for one-shot encryption, decryption, signing and
 * verification, using keys built elsewhere such as by SM2KeyHelper. Encryption and decryption must
 * use the same ciphertext layout mode. Signing hands the DER signature to an SM2SignResult, and
 * verification rebuilds the DER form from that object's r and s bytes before checking it.
 */
package com.eldero.android.utils.gm2;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.crypto.signers.StandardDSAEncoding;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.security.Security;

public class SM2Helper {

    static {
        // Registration is process-wide; if Bouncy Castle is already installed, addProvider leaves
        // the provider list unchanged.
        Security.addProvider(new BouncyCastleProvider());
    }


    public static byte[] encrypt(byte[] content, ECPublicKeyParameters publicKeyParameters, SM2Engine.Mode mode) throws Exception {
        SM2Engine engine = new SM2Engine(mode);
        // A fresh SecureRandom drives the ephemeral key, so encrypting the same content twice
        // gives different ciphertexts.
        engine.init(true, new ParametersWithRandom(publicKeyParameters, new SecureRandom()));
        return engine.processBlock(content, 0, content.length);
    }

    public static byte[] decrypt(byte[] content, ECPrivateKeyParameters privateKeyParameters, SM2Engine.Mode mode) throws Exception {
        SM2Engine engine = new SM2Engine(mode);
        // No randomness is needed to decrypt, but the mode must match the one used by encrypt or
        // processBlock throws.
        engine.init(false, privateKeyParameters);

        return engine.processBlock(content, 0, content.length);
    }

    public static SM2SignResult sign(byte[] content, ECPrivateKeyParameters ecPrivateKeyParameters, byte[] userId) throws Exception {
        CipherParameters param = ecPrivateKeyParameters;
        // A null or empty userId skips ParametersWithID, so the signer falls back to its built-in
        // default ID, and verifySign must then also be given no ID.
        if ((userId != null) && (userId.length > 0)) {
            param = new ParametersWithID(ecPrivateKeyParameters, userId);
        }
        SM2Signer signer = new SM2Signer();
        signer.init(true, param);
        signer.update(content, 0, content.length);
        byte[] sign = signer.generateSignature();
        SM2SignResult signResult = new SM2SignResult();
        signResult.decodeStandardDSA(sign);

        return signResult;
    }

    public static boolean verifySign(byte[] content, SM2SignResult signResult, ECPublicKeyParameters ecPublicKeyParameters, byte[] userId) throws Exception {
        BigInteger r = new BigInteger(1, signResult.getSignR());
        BigInteger s = new BigInteger(1, signResult.getSignS());
        // r and s are read as unsigned magnitudes and re-encoded as a DER sequence, the form
        // SM2Signer checks, with SM2_ECC_N passed as the order.
        byte[] sign = StandardDSAEncoding.INSTANCE.encode(SM2Constants.SM2_ECC_N, r, s);

        CipherParameters param = ecPublicKeyParameters;
        if ((userId != null) && (userId.length > 0)) {
            param = new ParametersWithID(ecPublicKeyParameters, userId);
        }
        SM2Signer signer = new SM2Signer();
        signer.init(false, param);
        signer.update(content, 0, content.length);

        return signer.verifySignature(sign);
    }
}
