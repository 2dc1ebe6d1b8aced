/*
 * Converts between byte arrays and lowercase hex text, two characters per byte, and returns null
 * in either direction for null or empty input.
 */
package com.belvalin.ybtproduct.base.utils.AesUtil;

public class BytesHexStringUtil {  
    public static String bytesToHexString(byte[] bArray) {  
        StringBuilder sb = new StringBuilder("");  
        if (bArray == null || bArray.length <= 0) {  
            return null;  
        }  
        for (int i = 0; i < bArray.length; i++) {  
            // Masking turns a negative byte such as -1 into 255, so the hex is "ff" and not eight
            // digits.
            int v = bArray[i] & 0xFF;  
            String hv = Integer.toHexString(v);  
            // Values under 16 give one digit, e.g. 10 gives "a", so a 0 is prepended to keep every
            // byte two characters wide.
            if (hv.length() < 2) {  
                sb.append(0);  
            }  
            sb.append(hv);  
        }  
        return sb.toString();  
    }  
      
    public static byte[] hexStringToBytes(String strIn) {  
        byte[] arrB;  
        int iLen;  
        int intTmp;  
        if (strIn == null || strIn.equals("")) {  
            return null;  
        }  
        strIn = strIn.toUpperCase();  
        iLen = strIn.length() / 2;  
        arrB = new byte[iLen];  
        char[] arrChar = strIn.toCharArray();  
        for (int i = 0; i < iLen; i++) {  
            // The even character gives the high nibble and the odd one the low nibble, e.g. "7F"
            // gives 0x70 | 0x0F = 127.
            intTmp = charToByte(arrChar[i*2])<<4;
            arrB[i] = (byte) (intTmp | charToByte(arrChar[i*2+1]));
        }  
        return arrB;  
    }  
      
    private static byte charToByte(char ch) {  
        return (byte) "0123456789ABCDEF".indexOf(ch);  
    }  
      
}
