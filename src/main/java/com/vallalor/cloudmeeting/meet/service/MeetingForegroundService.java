/*
 * Runs a foreground service that keeps a low-importance "in meeting" notification posted and plays
 * short raw sound resources through one shared MediaPlayer. Each onStartCommand rebuilds the
 * notification, whose tap reopens the activity currently on top or, failing that, an activity
 * matched by an action string. The builder is stored statically so other code can reach it through
 * getNotificationBuilder. Bound clients get a MeetingBinder to play, stop or release sounds; the
 * player is created on demand and released in onDestroy or by the binder, after which the next
 * playback creates a new one.
 */
package com.vallalor.cloudmeeting.meet.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.vallalor.cloudmeeting.base.notification.NotificationHelper;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.AppManager;

import java.io.IOException;

public class MeetingForegroundService extends Service {

    private MediaPlayer mediaPlayer;
    /**
     * Static so getNotificationBuilder can hand it out without a service reference; it stays null
     * until a notification has been built and is replaced on every start command.
     */
    private static Notification.Builder notificationBuilder;

    /**
     * 显示前台通知
     */
    private void showForegroundNotification() {

        //不允许显示通知
        if (!NotificationHelper.getInstance().areNotificationsEnabled()) {
            // With notifications turned off nothing is posted and startForeground is not called
            // either.
            return;
        }
        notificationBuilder = new Notification.Builder(getApplicationContext());
        Intent intent = new Intent();
        try {
            // Any failure here, such as no top activity (a NullPointerException) or a class that
            // cannot be loaded, falls through to the catch.
            String name = AppManager.getAppManager().getTopActivity().getComponentName().getClassName();
            intent = new Intent(this, Class.forName(name));
            intent.setPackage(getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback: an implicit intent that is resolved by its action within this package.
            intent.setPackage(getPackageName());
            intent.setAction("com.vallalor.cloudmeeting.meeting_activity");
        }
        // From API 31 onward a PendingIntent must declare its mutability, so FLAG_MUTABLE is added
        // there. FLAG_UPDATE_CURRENT updates an existing PendingIntent with request code 0 in
        // place.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.base_ic_notification_large))
                .setSmallIcon(R.mipmap.base_ic_notification)
                .setContentTitle(getApplicationContext().getResources().getString(R.string.meet_is_meeting))
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis());

        //兼容android8.0及以上
        String NOTIFICATION_ID = "notification_id";
        String NOTIFICATION_NAME = "notification_name";
        // The channel id must match the channel created below. Creating a channel whose id already
        // exists only updates it, so repeated start commands reuse the one channel.
        notificationBuilder.setChannelId(NOTIFICATION_ID);
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_ID, NOTIFICATION_NAME, NotificationManager.IMPORTANCE_LOW);
        notificationManager.createNotificationChannel(notificationChannel);

        Notification notification = notificationBuilder.build();

        //如果使用默认的声音、震动、呼吸灯等效果，使用默认值DEFAULT_ALL
        notification.defaults = Notification.DEFAULT_SOUND;
        // Notification id 1100; calling again with the same id replaces the posted notification.
        startForeground(1100, notification);
    }

    public static Notification.Builder getNotificationBuilder() {
        return notificationBuilder;
    }

    /**
     * 准备加入音频
     */
    private void prepareJoinSound() {
        // Reached only through playResource when no player exists, so the player here is always
        // new and in the idle state that setDataSource requires.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // The descriptor points into the app package, so its start offset and length are passed
        // with it; it is closed once the player has taken the data source.
        AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(R.raw.join_meet);
        try {
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Blocks until the player is ready. The caller then resets the player in
            // playRawResource before loading the requested sound.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放raw下的资源文件
     */
    public void playRawResource(int rawId) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // reset returns the player to idle from any state, so a new data source can be set even
        // after an earlier sound finished or failed.
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(rawId);
        try {
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returning false makes MediaPlayer go on to its completion listener; none is set here, so
        // errors end with no sound and no report.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            return false;
        });
        // Playback starts only in the prepared callback, so this method returns before any sound
        // is heard.
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is returned on each bind, but every binder acts on the same service player.
        return new MeetingBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showForegroundNotification();
        // The base implementation returns START_STICKY for current target SDKs, so after a kill
        // the system may restart the service, and the notification is posted again.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            // Nulling after release lets later binder calls create a fresh player instead of
            // touching a released one.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    public class MeetingBinder extends Binder {
        /**
         * The current sound is stopped before the requested one starts, so only one sound plays at
         * a time.
         */
        public void playResource(int rawId) {
            if (mediaPlayer == null) {
                prepareJoinSound();
            }

            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.stop();
            }
            playRawResource(rawId);
        }

        public boolean isPlaying() {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        }

        public void release() {
            if (mediaPlayer == null) {
                return;
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.stop();
            }
            // The field is nulled so that a later playResource builds a new player through
            // prepareJoinSound.
            mediaPlayer.release();
            mediaPlayer = null;
        }

        /**
         * The player is left in the Stopped state; the reset in the next playRawResource makes it
         * usable again.
         */
        public void stop() {
            if (mediaPlayer == null) {
                return;
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.stop();
            }
        }
    }
}
