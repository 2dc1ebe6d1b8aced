/*
 * Static logging facade that forwards every call to native LoggerJni methods with a numeric level.
 * The i, w, e and d methods go through printLog, while ni, nw, ne and nd go through printLog2.
 * initLogger(Context) picks a log directory and passes it to native code only when it differs from
 * the last one.
 */
package video.pano.rtc.impl;

import video.pano.engine.LoggerJni;

import android.content.Context;

import java.io.File;

public class PLogger {
  /**
   * Levels are consecutive integers from 0 (debug) to 4 (fatal) and are passed unchanged to the
   * native side.
   */
  private static final int kLogLevelDebug = 0;
  private static final int kLogLevelInfo = kLogLevelDebug + 1;
  private static final int kLogLevelWarn = kLogLevelDebug + 2;
  private static final int kLogLevelError = kLogLevelDebug + 3;
  private static final int kLogLevelFatal = kLogLevelDebug + 4;

  public static void i(String tag, String info) {
    printLog(kLogLevelInfo, tag, info);
  }

  public static void w(String tag, String info) {
    printLog(kLogLevelWarn, tag, info);
  }

  public static void e(String tag, String info) {
    printLog(kLogLevelError, tag, info);
  }

  public static void d(String tag, String info) {
    printLog(kLogLevelDebug, tag, info);
  }

  public static void ni(String tag, String info) {
    printLog2(kLogLevelInfo, tag, info);
  }

  public static void nw(String tag, String info) {
    printLog2(kLogLevelWarn, tag, info);
  }

  public static void ne(String tag, String info) {
    printLog2(kLogLevelError, tag, info);
  }

  public static void nd(String tag, String info) {
    printLog2(kLogLevelDebug, tag, info);
  }

  private static String mLogPath;

  /**
   * Prefers the app's external "log" files directory and falls back to a private internal "log"
   * directory when external storage returns null. A repeated call that resolves the same path
   * returns without calling native init.
   */
  public static void initLogger(Context context) {
    String logPath;
    File logFileDir = context.getExternalFilesDir("log");
    if (logFileDir == null) {
      logFileDir = context.getDir("log", Context.MODE_PRIVATE);
      logPath = logFileDir.getAbsolutePath();
    } else {
      logPath = logFileDir.getAbsolutePath();
    }

    if (mLogPath == null || !mLogPath.equals(logPath)) {
      mLogPath = logPath;
      initLogger(logPath);
    }
  }

  /**
   * Returns null until initLogger(Context) has run at least once.
   */
  public static String getLogPath() {
    return mLogPath;
  }

  private static void printLog(int level, String tag, String info) { LoggerJni.printLog(level, tag, info); }

  private static void printLog2(int level, String tag, String info) { LoggerJni.printLog2(level, tag, info); }

  private static void initLogger(String logPath) { LoggerJni.initLogger(logPath); }
}
