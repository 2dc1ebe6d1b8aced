// Stand-in for the native logger of the RTC engine library (libpanomeet): Logcat, and the log file once a path is set.
package video.pano.engine;

import java.io.FileWriter;
import java.io.IOException;

/** Stand-in for the native logger of the RTC engine library (libpanomeet): Logcat, and the log file once a path is set. */
public final class LoggerJni {
    private static String sLogPath;

    public static void printLog(int level, String tag, String info) {
        android.util.Log.println(android.util.Log.DEBUG + Math.max(0, Math.min(level, 4)), tag, info);
        if (sLogPath == null) return;
        try (FileWriter w = new FileWriter(sLogPath + "/pano.log", true)) {
            w.write(level + " " + tag + " " + info + "\n");
        } catch (IOException ignored) {
        }
    }

    public static void printLog2(int level, String tag, String info) { printLog(level, tag, info); }

    public static void initLogger(String logPath) { sLogPath = logPath; }
}
