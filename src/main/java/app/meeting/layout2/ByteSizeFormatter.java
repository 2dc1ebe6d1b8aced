/*
 * Turns a byte count into a readable string. It picks the largest unit of gb, mb or kb whose
 * integer quotient is at least 1 and prints the value with two decimals. Counts under 1024,
 * including zero and negative values, print as whole bytes.
 */
package app.meeting.layout2;

import java.text.DecimalFormat;

public class ByteSizeFormatter {


    /**
     * 格式化文件大小
     *
     * @param size 大小（字节单位）
     * @return string 返回
     */
    public static final String formatSize(long size) {
        String suffix = "";
        DecimalFormat dformat = new DecimalFormat("0.00");
        // Integer division picks the unit. For 1536, 1536/1024 = 1, so the value becomes
        // 1536/1024f = 1.5, formatted as "1.50kb".
        if (size / (1024 * 1024 * 1024) >= 1) {
            suffix = dformat.format((float) size / (1024 * 1024 * 1024)) + "gb";
        } else if (size / (1024 * 1024) >= 1) {
            suffix = dformat.format((float) size / (1024 * 1024)) + "mb";
        } else if (size / 1024 >= 1) {
            suffix = dformat.format((float) size / 1024) + "kb";
        } else {
            suffix = size + "b";
        }
        return suffix;
    }


    /**
     * 文件大小带单位（空格）的格式化；
     *
     * @param size 大小（字节单位）
     * @return string 返回
     */
    public static final String formatSizeWithSuffix(long size, String suffix) {
        // Selects the unit the same way as formatSize, but puts a space before the unit, uses an
        // upper-case B for bytes and appends the caller's suffix: 2048 with "/s" gives "2.00
        // kb/s".
        DecimalFormat dformat = new DecimalFormat("0.00");
        if (size / (1024 * 1024 * 1024) >= 1) {
            suffix = dformat.format((float) size / (1024 * 1024 * 1024)) + " gb" + suffix;
        } else if (size / (1024 * 1024) >= 1) {
            suffix = dformat.format((float) size / (1024 * 1024)) + " mb" + suffix;
        } else if (size / 1024 >= 1) {
            suffix = dformat.format((float) size / 1024) + " kb" + suffix;
        } else {
            suffix = size + " B" + suffix;
        }
        return suffix;
    }
}
