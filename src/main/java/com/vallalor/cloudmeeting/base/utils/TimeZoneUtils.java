/*
 * Joins the default time zone's short and long standard-time names with a space, such as "PST
 * Pacific Standard Time"; returns an empty string on any exception.
 */
package com.vallalor.cloudmeeting.base.utils;

import java.util.TimeZone;

/**
 * 时区工具类
 **/
public class TimeZoneUtils {

    public static String getTimeZoneName(){
        try{
            TimeZone tz = TimeZone.getDefault();
            return tz.getDisplayName(false, TimeZone.SHORT)
                    +" "+tz.getDisplayName(false, TimeZone.LONG);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
}
