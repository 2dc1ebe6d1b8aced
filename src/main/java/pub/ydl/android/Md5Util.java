/*
 * Produces lowercase hex MD5 digests of strings and files, and checks a file against an expected
 * digest. File hashing streams the data in 10 KB chunks, and verifyFile reports false whenever the
 * file is missing or cannot be hashed.
 */
package pub.ydl.android;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

import pub.ydl.android.java.TextUtil;

/**Md5工具类<br>
 * 对文件计算识别码<br>
 * 1. 验证文件完整<br>
 * 2. 获取文件唯一标识<br>
 * 3. {@link Md5Util#verifyFile(File, String)}校验文件<br>
 * */
public class Md5Util {

    public static String md5(String content) {
        // getBytes uses the platform default charset, so digests of non-ASCII text depend on it.
        return MessageDigestUtil.md5(content.getBytes());
    }

    /**
     * 计算文件MD5值<br>
     * @param sourceFile 文件
     * @return 文件唯一识别码
     */
    public static String md5File(File sourceFile) {
        if (!sourceFile.exists()) return null;
        MessageDigest digest = MessageDigestUtil.getMessageDigest("MD5");

        try(FileInputStream fis = new FileInputStream(sourceFile)) {
            byte[] buffer = new byte[1024 * 10];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // 转变为字符串形式的消息摘要（十六进制）
            BigInteger bigInt = new BigInteger(1, digest.digest());
            // 十六进制需要32位，不够高位补零
            return String.format("%1$032x", bigInt);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 验证文件是否完整
     * @param file 校验文件
     * @param sourceMd5 文件源的Md5值
     * @return 如果结果为true的话，则表示文件的Md5值与源Md5值一致
     */
    public static boolean verifyFile(File file, String sourceMd5){
        if (!file.exists()) return false;
        String md5 = md5File(file);
        if (TextUtil.isEmpty(md5)) return false;
        // The comparison ignores case, so upper-case expected digests still match; a null
        // sourceMd5 gives false.
        return md5.equalsIgnoreCase(sourceMd5);
    }
}
