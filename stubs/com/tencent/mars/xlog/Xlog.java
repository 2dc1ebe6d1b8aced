// Stand-in for Tencent Mars xlog's file appender (not served here; native). Writes plain text lines
// to <logDir>/<prefix>_yyyyMMdd.xlog; the public key (log encryption) is not applied.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    private static File sLogDir;
    private static String sPrefix = "xlog";
    private static int sLevel;
    private static Writer sWriter;

    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir, String namePrefix, String pubKey) {
        sLevel = level;
        sLogDir = new File(logDir);
        sLogDir.mkdirs();
        sPrefix = namePrefix;
    }

    private static int rank(char level) {
        return "VDIWE".indexOf(level);
    }

    @Override
    public synchronized void log(char level, String tag, String msg) {
        if (sLogDir == null || rank(level) < sLevel) {
            return;
        }
        try {
            if (sWriter == null) {
                String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
                sWriter = new FileWriter(new File(sLogDir, sPrefix + "_" + day + ".xlog"), true);
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            sWriter.write("[" + level + "][" + time + "][" + tag + "] " + msg + "\n");
        } catch (IOException ignored) {
        }
    }

    @Override
    public synchronized void appenderFlush() {
        try {
            if (sWriter != null) {
                sWriter.flush();
            }
        } catch (IOException ignored) {
        }
    }

    @Override
    public synchronized void appenderClose() {
        try {
            if (sWriter != null) {
                sWriter.close();
            }
        } catch (IOException ignored) {
        }
        sWriter = null;
    }
}
