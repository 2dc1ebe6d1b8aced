/*
 * Wraps the Mars xlog Log facade. init points Log at an Xlog writer that stores files in the app's
 * external files directory. The static level methods then forward a tag and a message to Log.d, e,
 * i, v or w. init has to run before logging so that entries reach the files. flush pushes buffered
 * entries out, and closeLog closes the appender.
 */
package com.vallalor.cloudmeeting.base.utils;

import android.content.Context;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

public class AppLogger {
    public static final String TAG = "ctsi";
    private static final String logKey = "0c6cbed075746d77ae862ddccfdf19333a12bb00a909a8b877eb92911c8cc015a4906694d988f02780b71e5ce53346a007f5423f98232e5ab5a6962503a74407";

    public static void closeLog(){
        Log.appenderClose();
    }

    /**
     * Uses two subfolders of app-specific external storage, ctsi-log/cache for the cache and
     * ctsi-log/log for the log files, both with the file name prefix ctsi-log.
     */
    public static void init(Context context) {
        String filePath = context.getExternalFilesDir("ctsi-log/cache").getAbsolutePath();
        String logPath = context.getExternalFilesDir("ctsi-log/log").getAbsolutePath();
        Log.setLogImp(new Xlog());
        Xlog.open(true, 2, 0, filePath, logPath, "ctsi-log", logKey);
        // Console output is turned off after opening, so entries go only to the xlog files.
        Log.setConsoleLogOpen(false);
        Log.d(TAG, "LogWriter init" );
    }

    /**
     * The plain variants pass null as the format arguments, while the WithArgs variants hand the
     * caller's varargs to Log for formatting.
     */
    public static void debug(String tag,String msg){
        Log.d(tag,msg,null);
    }

    public static void debugWithArgs(String tag,String msg,Object... format){
        Log.d(tag,msg,format);
    }

    public static void flush(){
        Log.appenderFlush();
    }


    public static void error(String tag,String msg){
        Log.e(tag,msg,null);
    }

    public static void errorWithArgs(String tag,String msg,Object... format){
        Log.e(tag,msg,format);
    }

    public static void info(String tag,String msg){
        Log.i(tag,msg,null);
    }

    public static void infoWithArgs(String tag,String msg,Object... format){
        Log.i(tag,msg,format);
    }

    public static void verbose(String tag,String msg){
        Log.v(tag,msg,null);
    }

    public static void verboseWithArgs(String tag,String msg,Object... format){
        Log.v(tag,msg,format);
    }

    public static void warn(String tag,String msg){
        Log.w(tag,msg,null);
    }

    public static void warnWithArgs(String tag,String msg,Object... format){
        Log.w(tag,msg,format);
    }

}
