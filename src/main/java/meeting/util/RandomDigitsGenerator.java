/*
 * Produces a string of decimal digits by scaling a SecureRandom double to the requested power of
 * ten. It then appends random digits until the length reaches the requested count; for 6, a draw
 * giving 4213 becomes 4213 followed by two more digits.
 */
package meeting.util;

import java.security.SecureRandom;

/**
 * 随机数字生成工具类
 * 用于生成指定位数的随机数字字符串
 */
public class RandomDigitsGenerator {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 生成指定位数的随机数字字符串
     *
     * @param digits 需要生成的数字位数
     * @return 生成的随机数字字符串
     */
    public static String generateRandomDigits(int digits) {
        // 生成初始的随机数
        long randomNumber = (long) (RANDOM.nextDouble() * Math.pow(10, digits));
        // 将随机数转换为字符串
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(randomNumber));
        // 确保生成的字符串长度符合要求
        while (stringBuilder.length() < digits) {
            stringBuilder.append(RANDOM.nextInt(10));
        }
        return stringBuilder.toString();
    }
}
