package com.eldero.android.utils.gm2;

import org.bouncycastle.crypto.signers.StandardDSAEncoding;
import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;

/** an SM2 signature as raw 32-byte r and s */
public class SM2SignResult {
    private byte[] signR;
    private byte[] signS;

    public void decodeStandardDSA(byte[] der) throws java.io.IOException {
        BigInteger[] rs = StandardDSAEncoding.INSTANCE.decode(SM2Constants.SM2_ECC_N, der);
        signR = BigIntegers.asUnsignedByteArray(32, rs[0]);
        signS = BigIntegers.asUnsignedByteArray(32, rs[1]);
    }

    public byte[] getSignR() {
        return signR;
    }

    public byte[] getSignS() {
        return signS;
    }
}
