/*
 * Acts as the process-wide uncaught exception handler. init installs the singleton and keeps the
 * handler it replaces. On a crash, the code builds an ordered report of thread, time, app, version
 * and Build fields plus the stack trace. The report is logged, written to a timestamped file and
 * handed to a background task before the earlier handlers run. init must run first, because the
 * collectors read mContext.
 */
package pub.ydl.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import pub.ydl.android.java.ThreadPoolUtil;
import pub.ydl.android.java.ThrowableUtil;
import pub.ydl.android.util.APPUtil;
import pub.ydl.android.util.DateUtil;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录错误报告.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";
    /**
     * Insertion order is kept, so the report lists the thread first and then the device details in
     * the order they are collected.
     */
    private Map<String, Object> infos = new LinkedHashMap<>();
    private Context mContext;
    private static CrashHandler INSTANCE = new CrashHandler();
    /**
     * Holds the handlers that were default before init; they run after the report is written, so
     * normal crash handling still follows.
     */
    private HashSet<Thread.UncaughtExceptionHandler> mOtherUncaughtExceptionHandlers = new HashSet<>();

    private CrashHandler() {
    }

    /**
     * 收集设备参数信息
     */
    private void collectDeviceInfo() {
        String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        // The key is a label from app resources, so this line reads differently depending on the
        // device language.
        infos.put(ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.happend_time), currentTime);

        String appName =  String.valueOf(APPUtil.getAppName());
        infos.put("appName", appName);

        String packageName = mContext.getPackageName();
        infos.put("packageName", packageName);

        String processName = APPUtil.getCurrentProcessName();
        infos.put("processName", processName);
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            if (pi != null) {
                String versionName = pi.versionName;
                // From Android P the long version code is read; earlier versions use the int
                // field, widened to long.
                long versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? pi.getLongVersionCode() : pi.versionCode;
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "an error occurred when collect package info", e);
        }
        // Each static field of Build is read by reflection with a null receiver and stored by
        // name; null values are skipped, and a field that cannot be read is logged and skipped.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                Object obj = field.get(null);
                if (obj != null) {
                    infos.put(field.getName(), obj.toString());
                }
            } catch (Exception e) {
                Log.e(TAG, "an error occurred when collect Build info", e);
            }
        }

    }

    /**
     * 拼接完整的崩溃信息
     *
     * @param throwable
     * @return 崩溃信息文本
     */
    private String getFullCrashInfo(Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : infos.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Each entry becomes one line such as versionName=1.0 followed by two spaces and CRLF.
            sb.append(key).append("=").append(value).append("  \r\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.close();
        String result = writer.toString();
        sb.append(ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.exception_message)).append("  \r\n");
        // Turns each LF in the trace into two spaces plus CRLF, the same line ending as the
        // key=value lines.
        result = result.replaceAll("\n", "  \r\n");
        sb.append(result);
        return sb.toString();
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    private long lastCrashTime = -1;

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        long now = System.currentTimeMillis();
        long time = now - lastCrashTime;
        // Crashes within 5000 ms of the last handled one are dropped entirely, neither recorded
        // nor forwarded; because lastCrashTime starts at -1, the first crash always passes.
        if (time > 5 * 1000) {
            lastCrashTime = now;
            handleException(t, e);

            // 忽略此系统异常,不交给其他处理器
            if (e instanceof IllegalStateException && e.getMessage() != null &&
                    e.getMessage().contains("The specified message queue synchronization barrier token has not been posted or has already been removed")) {
                // The report has already been written above, so only the forwarding step is
                // skipped.
                return;
            }
            for (Thread.UncaughtExceptionHandler handler : mOtherUncaughtExceptionHandlers) {
                handler.uncaughtException(t, e);
            }
        }
    }

    private void handleException(Thread thread, Throwable error) {
        // Clearing first keeps values from an earlier crash out of this report.
        infos.clear();
        infos.put("Thread", thread.toString());
        collectDeviceInfo();
        Log.w(TAG, "打印未捕获异常");
        Log.e(TAG, ThrowableUtil.getStackTraceString(error));
        String crashInfo = getFullCrashInfo(error);
        writeToFile(crashInfo);
        // Runs after the file write and returns at once, because its work is queued on the shared
        // thread pool.
        sendToService(crashInfo);
    }

    private void sendToService(String summary) {
        ThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "sendToService---start" + Thread.currentThread().getName());
                try {
                    // The queued task sleeps 5000 ms between its two log lines.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "sendToService---finish" + Thread.currentThread().getName());
            }
        });
    }

    private void sendToMail(StringBuffer summary) {
        Log.d(TAG, "sendToMail---finish");
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Stops a second init from recording this handler as its own predecessor, which would make
        // it call itself.
        if (defaultHandler != this) {
            mOtherUncaughtExceptionHandlers.add(defaultHandler);
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    private void writeToFile(String info) {
        // Names carry a month-day and time stamp down to the second; the five-second throttle
        // keeps two handled crashes from sharing one name.
        String fileName = "闪退日志-" + DateUtil.getStringDate("MMdd-HHmmss") + ".txt";
        try {
            File dir = mContext.getExternalFilesDir("crash");
            // getExternalFilesDir gives null when shared storage is unavailable, and then nothing
            // is written.
            if (null == dir) {
                Log.e(TAG, "哎呀 写入失败了");
                return;
            }
            dir.mkdirs();
            try (FileOutputStream fos = new FileOutputStream(new File(dir, fileName))) {
                fos.write(info.getBytes());
            }
            Log.e(TAG, "异常信息写入" + dir.getPath());
        } catch (Exception e) {
            Log.e(TAG, "an error occured while writing file...", e);
        }
    }
}
