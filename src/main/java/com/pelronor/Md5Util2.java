/*
 * Computes a file's MD5 digest as uppercase hex. It returns an empty string when the file is
 * missing or when reading or hashing fails.
 */
package com.pelronor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util2 {

    public static String md5OfFile(File file) {
        if (!file.exists()) {
            return "";
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // Maps the whole file read-only and feeds it to the digest in one update. The stream
            // is closed in finally on every path.
            MappedByteBuffer byteBuffer = fis.getChannel().map(FileChannel.MapMode.READ_ONLY, 0,
                    file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);

            return toHex(md5.digest());
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return "";
    }

    public static String toHex(byte[] buffer) {
        char[] data = new char[buffer.length << 1];
        char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
                'F'};
        int temp;
        for (int i = 0, j = 0; i < buffer.length; i++) {
            // The byte is sign-extended into an int, so each 0x0F mask keeps a single nibble, high
            // one first: byte -1 yields "FF" and 0x3C yields "3C".
            temp = buffer[i];
            data[j++] = DIGITS[(temp >>> 4) & 0x0F];
            data[j++] = DIGITS[temp & 0x0F];
        }
        return new String(data);
    }
}
