/*
 * Converts meeting status codes and Date values into display strings and colors. Status codes 0 to
 * 3 select a localized label and index two parallel color tables, and label text comes from
 * application string resources reached through AppManager. The plain date helpers return "" for a
 * null date, while formatMeetingTime and formatTimeRange return "" when formatting throws.
 * formatDuration and formatDateRange fall back to the unlimited-time text. Each call builds a
 * fresh SimpleDateFormat, so no formatter instance is shared between calls.
 */
package meeting.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pub.ydl.android.util.DateUtil;

/**
 * 会议文本格式化工具类
 * 用于格式化会议相关的文本信息
 */
public class MeetingTextFormatter {
    // 状态颜色数组，用于不同会议状态的文本显示
    private static final String[] statusColors = new String[]{"#FF999999", "#FFE02020", "#FFFA8F00", "#FF999999"};
    // 状态背景颜色数组，用于不同会议状态的背景显示
    private static final String[] statusBackgroundColors = new String[]{"#FFE8EAED", "#FFFFE6E2", "#FFFFF0CC", "#FFE8EAED"};

    /**
     * 根据会议状态码获取对应的状态文本
     * 0-已结束 1-进行中 2-未开始 3-已取消
     *
     * @param iStatus 会议状态码
     * @return 状态文本描述
     */
    public static String getStatusText(int iStatus) {
        if (iStatus != 0) {
            if (iStatus == 1) {
                return ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.text_in_progress);
            }
            if (iStatus != 2) {
                if (iStatus == 3) {
                    return ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.text_cancelled);
                }
                // Codes other than 0 to 3 give an empty label.
                return "";
            }
            return ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.text_has_not_started);
        }
        return ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.text_over);
    }

    /**
     * 格式化会议时间
     * 根据不同的会议类型和时间范围返回格式化后的时间字符串
     *
     * @param isAppointMeeting 会议类型，为0时只显示开始时间和不限时长
     * @param startTime        开始时间
     * @param endTime          结束时间
     * @return 格式化后的时间字符串
     */
    public static String formatMeetingTime(int isAppointMeeting, Date startTime, Date endTime) {
        try {
            // When isAppointMeeting is 0, only the start is shown, followed by the unlimited-time
            // text in parentheses. Otherwise, a same-day meeting shows only the hour and minute of
            // its end, while a meeting ending on another day shows month, day and time on both
            // sides.
            if (isAppointMeeting == 0) {
                return DateUtil.formatByInput(startTime, DateUtil.FORMAT_Y_M_D_H_M) + " (" + ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.text_unlimited_time) + ")";
            }
            if (DateUtil.isSameDay(startTime, endTime)) {
                return String.format(Locale.getDefault(), "%s-%s", DateUtil.formatByInput(startTime, DateUtil.FORMAT_M_D_H_M), DateUtil.formatByInput(endTime, DateUtil.FORMAT_H_M));
            }
            return String.format(Locale.getDefault(), "%s-%s", DateUtil.formatByInput(startTime, DateUtil.FORMAT_M_D_H_M), DateUtil.formatByInput(endTime, DateUtil.FORMAT_M_D_H_M));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 格式化日期
     *
     * @param date 待格式化的日期
     * @return 格式化后的日期字符串
     */
    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date);
    }

    /**
     * 格式化日期范围
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 格式化后的日期范围字符串
     */
    public static String formatDateRange(Date startTime, Date endTime) {
        String startTimeText = formatTime(startTime);
        String endTimeText = formatTime(endTime);
        // A null end time formats to "", so it is replaced by the unlimited-time text. A null
        // start is not replaced, which leaves the result starting with "-".
        if (TextUtils.isEmpty(endTimeText)) {
            endTimeText = ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.text_unlimited_time);
        }
        return String.format(Locale.getDefault(), "%s-%s", startTimeText, endTimeText);
    }

    /**
     * 获取状态背景颜色
     *
     * @param iStatus 会议状态码
     * @return 状态背景颜色值
     */
    public static String getStatusBackgroundColor(int iStatus) {
        // iStatus must lie within 0 to 3, or the array access throws
        // ArrayIndexOutOfBoundsException; parseStatusColor has the same range.
        return statusBackgroundColors[iStatus];
    }

    /**
     * 格式化完整的日期时间字符串
     *
     * @param date 待格式化的日期
     * @return 完整的日期时间字符串
     */
    public static String formatFullDate(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(DateUtil.FORMAT_Y_M_D_3, Locale.getDefault()).format(date);
    }

    /**
     * 格式化时间范围
     * 根据开始时间和结束时间是否在同一天，返回不同格式的时间范围字符串
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 格式化后的时间范围字符串
     */
    public static String formatTimeRange(Date startTime, Date endTime) {
        try {
            // Unlike formatMeetingTime, a same-day range shows only hours and minutes on both
            // ends, and the dash has spaces around it.
            if (DateUtil.isSameDay(startTime, endTime)) {
                return String.format(Locale.getDefault(), "%s - %s", DateUtil.formatByInput(startTime, DateUtil.FORMAT_H_M), DateUtil.formatByInput(endTime, DateUtil.FORMAT_H_M));
            }
            return String.format(Locale.getDefault(), "%s - %s", DateUtil.formatByInput(startTime, DateUtil.FORMAT_M_D_H_M), DateUtil.formatByInput(endTime, DateUtil.FORMAT_M_D_H_M));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 解析状态颜色值
     *
     * @param iStatus 会议状态码
     * @return 状态颜色的整型值
     */
    public static int parseStatusColor(int iStatus) {
        // Color.parseColor turns the table's hex string for this status index into a packed int
        // color.
        return Color.parseColor(statusColors[iStatus]);
    }

    /**
     * 格式化短日期时间字符串
     *
     * @param date 待格式化的日期
     * @return 短日期时间字符串
     */
    public static String formatShortDateTime(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(DateUtil.FORMAT_M_D_H_M, Locale.getDefault()).format(date);
    }

    /**
     * 计算并格式化会议时长
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 格式化后的会议时长字符串
     */
    public static String formatDuration(Date startTime, Date endTime) {
        // A null end time returns the unlimited-time text. startTime is dereferenced only when
        // endTime is set, and it must then be non-null.
        if (endTime != null) {
            // 计算开始和结束时间相差小时、分钟
            long startM = startTime.getTime() / 1000 / 60; //  开始分钟
            long endM = endTime.getTime() / 1000 / 60; //  结束分钟

            long distanceM = endM - startM;

            // Whole hours and the leftover minutes. For example, 90 minutes gives hours 1 and
            // minutes 30.
            long hours = distanceM / 60; // 小时
            long minutes = distanceM % 60;// 分钟
            // 不超过100小时时拼装
            if (hours <= 100) {
                StringBuffer sb = new StringBuffer();
                // For example, 150 minutes gives 2, the hour text, 30 and the minute text. 120
                // minutes omits the minute part, and 45 minutes shows only 45 and the minute text.
                if (hours != 0) {
                    sb.append(hours).append(ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.text_hour));
                    if (minutes != 0) {
                        sb.append(Math.abs(minutes)).append(ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.text_minute));
                    }
                } else {
                    sb.append(minutes).append(ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.text_minute));
                }
                return sb.toString();

            }
        }

        return ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.text_unlimited_time);

    }

    /**
     * 格式化时间
     *
     * @param date 待格式化的日期
     * @return 格式化后的时间字符串
     */
    public static String formatTime(Date date) {
        if (date == null) {
            return "";
        }
        // Uses 24-hour HH:mm in the default locale, so 2:05 pm becomes 14:05.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }

}
