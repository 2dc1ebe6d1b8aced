package pub.ydl.android;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex output is lowercase, two characters per byte.
 */
public class MessageDigestUtil {

    public static String byte2Hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            //byte转无符号的int
            int v = b & 0xff;
            // toHexString gives one digit below 16 (0x0a gives "a"), so a zero is prepended to
            // keep two digits per byte.
            String hv = Integer.toHexString(v);
            if(hv.length() == 1) {
                sb.append("0");
            }
            sb.append(hv);
        }
        return sb.toString();
    }

    /**
     * 使用MessageDigest计算文件或文本内容的摘要
     * @param content 需要获取唯一识别码的内容
     * @param type 摘要算法
     * @return 十六进制摘要
     */
    public static String digest(byte[] content, String type) {
        // A fresh instance per call, so no digest state is shared between calls or threads.
        MessageDigest digest = getMessageDigest(type);
        digest.update(content);
        byte[] bytes = digest.digest();

        // Output is twice the digest length: 32 characters for MD5, 40 for SHA-1, 64 for SHA-256
        // and 128 for SHA-512.
        return byte2Hex(bytes);
    }

    /**
     * 获取MessageDigest对象:
     * @param type "MD5", "SHA-1", "SHA-256", "SHA-512"
     * @return 返回对象
     */
    public static MessageDigest getMessageDigest(String type) {
        // An unknown algorithm name becomes an unchecked RuntimeException instead of
        // NoSuchAlgorithmException.
        try {
            // 使用指定算法的MessageDigest对象
            return MessageDigest.getInstance(type);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Unsupported============= " + type);
        }
    }

    /**
     * 获取md5
     * @param content 文本
     * @return md5结果
     */
    public static String md5(byte[] content) {
        return digest(content, "MD5");
    }

    /**
     * 获取sha-1
     * @param content 文本
     * @return sha-1结果
     */
    public static String sha1(byte[] content) {
        return digest(content, "SHA-1");
    }

    /**
     * 获取sha-256
     * @param content 文本
     * @return sha-256结果
     */
    public static String sha256(byte[] content) {
        return digest(content, "SHA-256");
    }

    /**
     * 获取sha-512
     * @param content 文本
     * @return sha-512结果
     */
    public static String sha512(byte[] content) {
        return digest(content, "SHA-512");
    }

    public static void main(String[] args) {
        String source = "123456";
        System.out.println(MessageDigestUtil.md5(source.getBytes()));
    }


}
