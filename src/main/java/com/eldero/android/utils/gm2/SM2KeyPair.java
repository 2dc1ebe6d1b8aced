/*
 * Holds one SM2 key pair as raw byte arrays, as produced by SM2KeyHelper.generateKeyPair. The
 * arrays are stored and returned by reference, so changing a returned array also changes the pair.
 */
package com.eldero.android.utils.gm2;

public class SM2KeyPair {
    private byte[] publicKeyX;
    private byte[] publicKeyY;
    private byte[] privateKey;
    private byte[] publicKey;

    public SM2KeyPair(byte[] publicKeyX, byte[] publicKeyY, byte[] privateKey,
                      byte[] publicKey) {
        this.publicKeyX = publicKeyX;
        this.publicKeyY = publicKeyY;
        this.privateKey = privateKey;
        this.publicKey = publicKey;
    }

    public byte[] getPublicKeyX() {
        return publicKeyX;
    }

    public byte[] getPublicKeyY() {
        return publicKeyY;
    }

    public byte[] getPrivateKey() {
        return privateKey;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }
}
