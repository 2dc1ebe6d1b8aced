// Stand-in for Tencent Mars xlog's Log facade (com.tencent.mars:mars-xlog is not served here and its
// native appender cannot load on the JVM). Hands each line to the installed LogImp and, while the
// console is open, to android.util.Log.
package com.tencent.mars.xlog;

public class Log {
    public interface LogImp {
        void log(char level, String tag, String msg);

        void appenderFlush();

        void appenderClose();
    }

    private static LogImp sImp;
    private static boolean sConsole = true;

    public static void setLogImp(LogImp imp) {
        sImp = imp;
    }

    public static void setConsoleLogOpen(boolean open) {
        sConsole = open;
    }

    public static void appenderFlush() {
        if (sImp != null) {
            sImp.appenderFlush();
        }
    }

    public static void appenderClose() {
        if (sImp != null) {
            sImp.appenderClose();
        }
    }

    public static void v(String tag, String format, Object... args) {
        write('V', tag, format, args);
    }

    public static void d(String tag, String format, Object... args) {
        write('D', tag, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        write('I', tag, format, args);
    }

    public static void w(String tag, String format, Object... args) {
        write('W', tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        write('E', tag, format, args);
    }

    private static void write(char level, String tag, String format, Object... args) {
        String msg = args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args);
        if (sImp != null) {
            sImp.log(level, tag, msg);
        }
        if (sConsole) {
            android.util.Log.println(level == 'E' ? android.util.Log.ERROR : level == 'W' ? android.util.Log.WARN
                    : level == 'I' ? android.util.Log.INFO : android.util.Log.DEBUG, tag, msg);
        }
    }
}
