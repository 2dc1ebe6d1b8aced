/*
 * Writes each uncaught exception, with app and device details, to a timestamped text file, then
 * passes it to the previously installed handler. init must run first: it records that earlier
 * handler, installs this singleton as the default handler, and stores the application context that
 * the dump and the package lookup read. Dumping is skipped while external storage is not mounted.
 */
package com.pelronor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /** debug Log开关 */
    public static final boolean DEBUG = true;
    /** 默认的系统异常捕获类 */
    public Thread.UncaughtExceptionHandler defaultHandler;
    /** 全局上下文，需要用的Context */
    public Context context;
    /** log文件的后缀名 */
    public static final String SUFFIX = ".txt";
    public static final String PREFIX = "crash";

    public static final String TAG = "CrashHandler";

    /**
     * 文件存放文件夹
     */
    public static String logDir = Environment.getExternalStorageDirectory().getPath() + "/MDLIFE/log/";

    public static CrashHandler instance = new CrashHandler();

    public static CrashHandler getInstance() {
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            dumpCrash(ex);
            reset();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ex.printStackTrace();
        // Forwarding to the earlier handler lets the platform's usual crash handling, such as
        // ending the process, still run after the file is written.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    public final void reset() {
    }

    public String getDirectory(Context context, String path) {
        String directory = null;
        // When storage is mounted, the directory is the app-specific external files folder for
        // path; otherwise it is a folder of that name under internal files. Either one is created
        // if missing.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            directory = context.getExternalFilesDir(path).getAbsolutePath();
        } else {
            directory = context.getFilesDir() + File.separator + path;
        }
        File file = new File(directory);
        if (!file.exists()) {
            file.mkdirs();
        }
        return directory;
    }

    public void init(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Keeps the application context rather than the caller's, so no Activity is held for the
        // life of the process.
        this.context = context.getApplicationContext();
    }

    public final void dumpCrash(Throwable ex) throws IOException {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.w(TAG, "sdcard unmounted,skip dump exception");
            return;
        }
        // Overwrites the static default logDir with the app-specific directory on every dump.
        logDir = getDirectory(context, "log");
        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = formatter.format(new Date(System.currentTimeMillis()));
        // Colons are replaced because many file systems reject them in names, giving names like
        // crashyyyy-MM-dd HH-mm-ss.txt. Two crashes in the same second write the same file, and
        // the later one overwrites it.
        File file = new File(logDir + File.separator + PREFIX + time.replace(':', '-') + SUFFIX);
        try {
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
            pw.println(time);
            writeDeviceInfo(pw);
            pw.println();
            ex.printStackTrace(pw);
            pw.close();
        } catch (Exception e) {
            // Any failure, including NameNotFoundException from writeDeviceInfo, is logged and the
            // dump is abandoned.
            Log.e(TAG, "dump crash info failed");
        }
    }

    /**
     * Writes app version name_code, OS release_SDK, vendor, model and CPU ABI, one per line.
     */
    public final void writeDeviceInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        pw.print("App Version: ");
        pw.print(pi.versionName);
        pw.print('_');
        pw.println(pi.versionCode);

        pw.print("OS Version: ");
        pw.print(Build.VERSION.RELEASE);
        pw.print("_");
        pw.println(Build.VERSION.SDK_INT);

        pw.print("Vendor: ");
        pw.println(Build.MANUFACTURER);

        pw.print("Model: ");
        pw.println(Build.MODEL);

        pw.print("CPU ABI: ");
        pw.println(Build.CPU_ABI);
    }

}
