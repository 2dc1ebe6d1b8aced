/*
 * Formats and parses date-times with SimpleDateFormat patterns and answers calendar-day questions
 * against the device clock. Formatting goes through format, which accepts digit-only strings,
 * Date, Long or Calendar and builds a new formatter in the default locale on each call.
 * convertFormat chains parse into format to move a string from one pattern to another. Day
 * comparisons use Calendar in the default time zone, and getWeekDay reads its label from app
 * string resources through the application that AppManager holds.
 */
package pub.ydl.android.util;

import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Pattern used whenever format or getStringDate receives a null or empty pattern, and by the
     * one-argument parse and convertFormat.
     */
    public static String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static String FORMAT_Y_M_D_H_M       = "yyyy/MM/dd HH:mm";
    public static String FORMAT_Y_M_D_H_M_CN    = "yyyy年M月dd日HH:mm";
    public static String FORMAT_M_D_H_M         = "M月d日HH:mm";
    public static String FORMAT_H_M             = "HH:mm";
    public static String FORMAT_H_M_S           = "HH:mm:ss";
    public static String FORMAT_H_M_SPACE       = "HH : mm";
    public static String FORMAT_Y_M_D           = "yyyy-MM-dd";
    public static String FORMAT_Y_M_D_2         = "yyyy/MM/dd";
    public static String FORMAT_M_D             = "MM月dd日";
    public static String FORMAT_Y_M_D_3         = "yyyy年M月d日";
    public static String FORMAT_M_D_2           = "M月d日";


    /**
     * Parses value with defaultFormat, then formats the resulting Date with format; text that
     * doesn't match defaultFormat makes parse return null instead of throwing.
     */
    public static String convertFormat(String value,String defaultFormat,String format){
        Date date = parse(value,defaultFormat);
        return format(date,format);
    }

    public static String convertFormat(String value,String format){
        return convertFormat(value,DEFAULT_FORMAT,format);
    }



    /**格式化日期*/
    public static String format(Object date, String format) {
        // A null or empty pattern falls back to DEFAULT_FORMAT.
        if(null==format||"".equals(format))format=DEFAULT_FORMAT ;
        // Each call builds its own formatter, so no SimpleDateFormat instance is shared between
        // calls or threads.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        if (date instanceof String) {
            String timeStamp = (String) date;
            // Only unsigned digit strings count as epoch milliseconds, so a negative or decimal
            // value throws here; a digit string beyond the long range throws NumberFormatException
            // from parseLong.
            if(!timeStamp.matches("^[0-9]+$"))throw new RuntimeException("Timestamp data error :"+date);
            return sdf.format(Long.parseLong(timeStamp));
        } else if (date instanceof Date || date instanceof Long) {
            // DateFormat.format accepts a Number as epoch milliseconds, so a Long needs no
            // conversion.
            return sdf.format(date);
        } else if (date instanceof Calendar) {
            Calendar cal = (Calendar) date;
            return sdf.format(cal.getTime());
        } else {
            throw new RuntimeException("Timestamp data type error :"+date.getClass());
        }
    }

    /**格式化日期long*/
    public static String formatByInput(long timestamp, String format){
        // The long is boxed to Long and takes the Long branch of format.
        return format(timestamp, format);
    }

    /**格式化日期object*/
    public static String formatByInput(Object date){
        // Admits the same input types as format, with a digit-only string counting as a timestamp;
        // any other type, including null, returns null instead of throwing.
        boolean isISO = date instanceof String && ((String)date).matches("^[0-9]+$");
        if(isISO || date instanceof Date || date instanceof Long || date instanceof Calendar){
            return format(date, DEFAULT_FORMAT);
        }else{
            return null;
        }
    }

    /**格式化日期String*/
    public static String formatByInput(String timestamp, String format){
        return format(timestamp, format);
    }

    /**格式化日期Calendar*/
    public static String formatByInput(Calendar timestamp, String format){
        return format(timestamp.getTime(), format);
    }

    /**格式化日期Date*/
    public static String formatByInput(Date timestamp, String format){
        return format(timestamp, format);
    }

    /**获取当前时间*/
    public static String getStringDate() {
        return getStringDate(DEFAULT_FORMAT);
    }

    /**获取当前时间*/
    public static String getStringDate(String format) {
        if(null==format||format.length()==0)format=DEFAULT_FORMAT;
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(System.currentTimeMillis());
    }

    /**获取系统时间戳*/
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /**时间戳To星期几*/
    public static String getWeekDay(long time) {
        // Maps DAY_OF_WEEK in the default time zone to one localized label: Sunday reads
        // text_xingqi_7, and Monday through Saturday read text_xingqi_1 to text_xingqi_6. Only one
        // branch can match, so the result is that single string.
        Date dt = new Date(time);
        Calendar cd = Calendar.getInstance();
        cd.setTime(dt);
        int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK);
        String str = "";
        if (dayOfWeek == Calendar.SUNDAY) {
            str += ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.text_xingqi_7);
        }
        if (dayOfWeek == Calendar.MONDAY) {
            str += ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.text_xingqi_1);
        }
        if (dayOfWeek == Calendar.TUESDAY) {
            str += ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.text_xingqi_2);
        }
        if (dayOfWeek == Calendar.WEDNESDAY) {
            str += ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.text_xingqi_3);
        }
        if (dayOfWeek == Calendar.THURSDAY) {
            str += ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.text_xingqi_4);
        }
        if (dayOfWeek == Calendar.FRIDAY) {
            str += ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.text_xingqi_5);
        }
        if (dayOfWeek == Calendar.SATURDAY) {
            str += ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.text_xingqi_6);
        }
        return str;
    }

    public static int getZoneOffset() {
        Calendar cal = Calendar.getInstance();
        int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
        int dstOffset = cal.get(Calendar.DST_OFFSET);
        // Adds the daylight-saving shift to the raw zone offset; both are in milliseconds.
        int offset = zoneOffset + dstOffset;
        // Integer division drops partial hours: +5:30 is 19,800,000 ms and yields 5, and negative
        // offsets truncate toward zero, so -3:30 yields -3.
        return offset / 1000 / 60 / 60;
    }

    /**今天之后*/
    public static boolean isAfterToday(Date date) {
        // Both today and date are cut to local midnight, so the time of day is ignored: any moment
        // tomorrow counts as after today, while a later hour today does not.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.compareTo(today) > 0;
    }

    /**今天之前*/
    public static boolean isBeforeToday(Date date) {
        // Uses the same midnight truncation as isAfterToday; true only for an earlier calendar
        // day.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);


        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);


        return calendar.compareTo(today) < 0;
    }


    /**两个字符串日期是否同一天*/
    public static boolean isSameDay(String day1, String day2) {
        // Both strings are parsed with a yyyy-MM-dd pattern and the resulting midnights are
        // compared. DateFormat.parse(String) ignores text after the date, so a DEFAULT_FORMAT
        // string matches a plain date on the same day. A null argument or unparseable text yields
        // false.
        if (day1 != null && day2 != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                return sdf.parse(day1).compareTo(sdf.parse(day2)) == 0;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**两个Date对象是否同一天*/
    public static boolean isSameDay(Date time1, Date time2) {
        // Compares year, month and day-of-month in the default time zone; a null argument yields
        // false.
        if (time1 == null || time2 == null) return false;
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(time1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(time2);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);


    }

    /**是否今天*/
    public static boolean isToday(Date date) {
        // Applies the same field test as isSameDay(Date, Date), with the current moment as one
        // side.
        Calendar today = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) &&
                today.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH);
    }


    public static Date parse(String strtime) {
        return parse(strtime,DEFAULT_FORMAT);
    }


    /**字符串转换成日期*/
    public static Date parse(String strtime, String format) {
        SimpleDateFormat mFormatter = new SimpleDateFormat(format, Locale.getDefault());
        // Parsing with a ParsePosition returns null on a mismatch instead of throwing
        // ParseException, and text after a successful match is ignored.
        ParsePosition pos = new ParsePosition(0);
        return mFormatter.parse(strtime, pos);
    }


}
