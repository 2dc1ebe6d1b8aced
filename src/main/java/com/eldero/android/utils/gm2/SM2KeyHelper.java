/*
 * Creates SM2 key pairs on the curve defined in SM2Constants and turns stored key bytes back into
 * Bouncy Castle key parameters. generateKeyPair exports the public point both as separate X and Y
 * coordinates and as an uncompressed point encoding, and it exports the private scalar as bytes.
 * The build methods accept each of these forms, so a pair can be persisted and later rebuilt for
 * use with SM2Helper.
 */
package com.eldero.android.utils.gm2;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.security.Security;

public class SM2KeyHelper {


    static {
        Security.addProvider(new BouncyCastleProvider());
    }


    public static SM2KeyPair generateKeyPair() {
        SecureRandom secureRandom = new SecureRandom();
        ECKeyGenerationParameters keyGenerationParameters = new ECKeyGenerationParameters(SM2Constants.DOMAIN_PARAMS, secureRandom);
        ECKeyPairGenerator keyPairGenerator = new ECKeyPairGenerator();
        keyPairGenerator.init(keyGenerationParameters);
        AsymmetricCipherKeyPair asymmetricCipherKeyPair = keyPairGenerator.generateKeyPair();

        ECPublicKeyParameters ecPublicKeyParameters = (ECPublicKeyParameters) asymmetricCipherKeyPair.getPublic();
        ECPrivateKeyParameters ecPrivateKeyParameters = (ECPrivateKeyParameters) asymmetricCipherKeyPair.getPrivate();

        // X and Y come out at the field's fixed byte length, but toByteArray gives D in two's
        // complement, so its length varies: a D whose top bit is set gains a leading zero byte,
        // and a small D is shorter.
        return new SM2KeyPair(
                ecPublicKeyParameters.getQ().getAffineXCoord().getEncoded(),
                ecPublicKeyParameters.getQ().getAffineYCoord().getEncoded(),
                ecPrivateKeyParameters.getD().toByteArray(),
                ecPublicKeyParameters.getQ().getEncoded(false));
    }

    public static ECPublicKeyParameters buildECPublicKeyParameters(SM2KeyPair sm2KeyPair) {

        return buildECPublicKeyParameters(sm2KeyPair.getPublicKeyX(), sm2KeyPair.getPublicKeyY());
    }

    public static ECPublicKeyParameters buildECPublicKeyParameters(byte[] publicKey) {
        // decodePoint accepts a compressed or uncompressed point encoding and throws if the bytes
        // do not form a valid point.
        ECPoint publicKeyPoint = SM2Constants.CURVE.decodePoint(publicKey);
        return new ECPublicKeyParameters(publicKeyPoint, SM2Constants.DOMAIN_PARAMS);
    }

    public static ECPublicKeyParameters buildECPublicKeyParameters(byte[] publicKeyX, byte[] publicKeyY) {
        ECPoint publicKeyPoint = SM2Constants.CURVE.createPoint(new BigInteger(1, publicKeyX), new BigInteger(1, publicKeyY));
        return new ECPublicKeyParameters(publicKeyPoint, SM2Constants.DOMAIN_PARAMS);
    }

    public static ECPrivateKeyParameters buildECPrivateKeyParameters(byte[] privateKey) {
        // Signum 1 reads the bytes as unsigned, so the extra leading zero byte that
        // generateKeyPair can produce leaves D unchanged.
        BigInteger privateKeyD = new BigInteger(1, privateKey);
        return new ECPrivateKeyParameters(privateKeyD, SM2Constants.DOMAIN_PARAMS);
    }
}
