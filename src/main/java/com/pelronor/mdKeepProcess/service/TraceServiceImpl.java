package com.pelronor.mdKeepProcess.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.pelronor.mdKeepProcess.entity.DaemonEnv;

/**
 * 轨迹跟踪服务：运行时按 DaemonEnv 的间隔记录一次心跳（次数与时间，存于 trace_service 偏好），并用闹钟定时把自己拉起；
 * sShouldStopService 为 true 时不再运行
 */
public class TraceServiceImpl extends Service {

    public static boolean sShouldStopService;
    public static final String PREFS = "trace_service";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (sShouldStopService) {
                stopSelf();
                return;
            }
            SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            prefs.edit().putLong("tickCount", prefs.getLong("tickCount", 0) + 1)
                    .putLong("lastTick", System.currentTimeMillis()).apply();
            mHandler.postDelayed(this, DaemonEnv.sWakeUpInterval);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (sShouldStopService) {
            stopSelf();
            return START_NOT_STICKY;
        }
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
        scheduleWakeUp(this);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        onStartCommand(intent, 0, 0);
        return new Binder();
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mTick);
        super.onDestroy();
    }

    public static void stopService() {
        sShouldStopService = true;
        if (DaemonEnv.sApp == null) {
            return;
        }
        AlarmManager am = (AlarmManager) DaemonEnv.sApp.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.cancel(wakeUpIntent(DaemonEnv.sApp));
        }
        DaemonEnv.unbind(TraceServiceImpl.class);
        DaemonEnv.sApp.stopService(new Intent(DaemonEnv.sApp, TraceServiceImpl.class));
    }

    private static void scheduleWakeUp(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + DaemonEnv.sWakeUpInterval,
                    DaemonEnv.sWakeUpInterval, wakeUpIntent(context));
        }
    }

    private static PendingIntent wakeUpIntent(Context context) {
        return PendingIntent.getService(context.getApplicationContext(), 0,
                new Intent(context.getApplicationContext(), TraceServiceImpl.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
