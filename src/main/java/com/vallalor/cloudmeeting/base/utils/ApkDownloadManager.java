/*
 * Downloads update APKs with FileDownloader into a folder for each version under the app's
 * external files directory, checks each file's MD5 before and after the download, and installs it
 * through a service chosen by device model or through a generic installer. startDownload stores
 * each task in the in-memory taskInfos map and adds its URL to a persistent MMKV string set; the
 * error and completed callbacks remove both entries. The constructor runs once, because of the
 * holder idiom, and registers a meeting listener. That listener pauses all FileDownloader tasks
 * when a meeting starts and, two seconds after the meeting ends, calls startDownload again for
 * every URL still in taskInfos. Download events are passed to every registered
 * ApkDownloadListener.
 */
package com.vallalor.cloudmeeting.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.pm.PackageInfoCompat;

import app.meeting.device.DeviceTools;
import app.tracking.BuriedPointTracker;

import com.vallalor.cloudmeeting.base.module_http.interceptor.HeaderRepository;
import com.vallalor.cloudmeeting.service.meeting.service.IMeetingListener;
import com.vallalor.cloudmeeting.service.meeting.service.IMeetingService;
import com.vallalor.cloudmeeting.service.rooms_main.IRoomsMainService;
import com.vallalor.cloudmeeting.service.rooms_thirdparty.IRoomsThirdPartyService;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pub.ydl.android.Md5Util;
import pub.ydl.android.update.UpdateInfo;

/**
 * APK 更新包的下载、校验与安装管理
 **/
public class ApkDownloadManager {

  private static final String TAG = "ApkDownloadManager";

  /**
   * The MMKV store and key that hold the set of URLs whose download started but has not yet
   * completed or failed; unlike taskInfos, this set outlives the process.
   */
  private static final String DOWNLOAD_RECORD_MMKV_ID = "has_start_download_task_mmkv";
  private static final String DOWNLOAD_RECORD_KEY = "has_start_download_task";

  /**
   * Relative path passed to getExternalFilesDir, with one subfolder per version: versionCode 120
   * and MD5 abc give a file ending in apk/120/abc.apk.
   */
  private static final String APK_DIR = Environment.DIRECTORY_DOWNLOADS + "/apk/";

  /**
   * Callbacks identified by download URL; every method has an empty default body, so an
   * implementation overrides only the events it needs.
   */
  public interface ApkDownloadListener {

    default void onPending(String url) {

    }

    default void onProgress(String url, int progress) {

    }

    default void onError(String url, Throwable e) {

    }

    default void onCompleted(String url) {

    }

    default void onWarn(String url) {
    }

    default void onStarted(String url) {
    }

    default void onPaused(String url) {
    }
  }


  /**
   * Notified in insertion order from each download callback; addListener refuses a listener that
   * is already registered.
   */
  private final List<ApkDownloadListener> listeners = new ArrayList<>();

  /**
   * Tasks created in this process, keyed by URL: startDownload fills it, the meeting-exit handler
   * restarts each entry, and error or completion removes a URL.
   */
  private final Map<String, UpdateInfo> taskInfos = new HashMap<>();


  private ApkDownloadManager() {
    registerMeetingCallback();
  }


  /**
   * Deletes the version folders whose numeric name is below the installed versionCode; it runs
   * after each completed download. With installed version 120 and folders 121, 120 and 119, only
   * 119 is removed. If any entry's name is not a number, parsing throws during the sort or the
   * loop, and the catch ends the whole pass after only logging it.
   */
  private void cleanOldVersions() {
    long currentVersionCode = getVersionCode();

    File downloadDir = new File(getApkDir());
    File[] filesAndDirs = downloadDir.listFiles();

    if (filesAndDirs != null) {
      try {
        Arrays.sort(filesAndDirs, (o1, o2) -> {
          int i1 = Integer.parseInt(o1.getName());
          int i2 = Integer.parseInt(o2.getName());
          return Integer.compare(i2, i1);
        });

        for (File file : filesAndDirs) {
          if (file.isDirectory()) {
            long versionCode = Long.parseLong(file.getName());
            if (versionCode < currentVersionCode) {
              AppLogger.info(TAG, "Cleaning old APK: " + file.getAbsolutePath());
              deleteRecursively(file);
            }
          }
        }
      } catch (NumberFormatException e) {
        AppLogger.info(TAG, "Error parsing version code: " + e.getMessage());
      }
    }
  }

  /**
   * Deletes children depth-first before the folder itself, because File.delete does not remove a
   * directory that still has content; delete results are not checked.
   */
  private void deleteRecursively(File fileOrDirectory) {
    File[] files = fileOrDirectory.listFiles();
    if (files != null) {
      for (File file : files) {
        if (file.isDirectory()) {
          deleteRecursively(file);
        } else {
          file.delete();
        }
      }
    }
    fileOrDirectory.delete();
  }


  /**
   * Adds the URL to the persistent set. If the URL is already there, this process may still have a
   * task for it in taskInfos; a task with a non-zero id is paused before startDownload creates a
   * replacement.
   */
  private void recordDownloadStart(String url) {
    Set<String> startedTasks =
        MmkvCache.getInstance().getStore(DOWNLOAD_RECORD_MMKV_ID).getStringSet(
            DOWNLOAD_RECORD_KEY, new HashSet<>()
        );
    if (!startedTasks.contains(url)) {
      startedTasks.add(url);
      MmkvCache.getInstance().getStore(DOWNLOAD_RECORD_MMKV_ID).putStringSet(
          DOWNLOAD_RECORD_KEY, startedTasks
      );

    } else {
      //已记录过的下载，暂停其已有的下载任务
      UpdateInfo updateInfo = taskInfos.get(url);
      if (updateInfo != null) {
        if (updateInfo.getDownloadTaskId() != 0) {
          FileDownloader.getImpl().pause(updateInfo.getDownloadTaskId());
        }
      }
    }
  }

  /**
   * TextUtils.equals treats two nulls as equal, so a null expected value matches a null digest.
   */
  private boolean verifySha256(String filePath, String expectedSha256) {
    String fileSHA256 = ArmsUtils.getFileSHA256(filePath);
    return TextUtils.equals(expectedSha256, fileSHA256);
  }

  /**
   * Returns true only when the file exists and its MD5 equals the expected one, ignoring case. An
   * existing file that fails this check, or whose MD5 cannot be compared because one side is null,
   * is deleted so the next download writes a fresh file.
   */
  private boolean isDownloadedApkValid(UpdateInfo updateInfo) {
    String filePath = getApkFilePath(updateInfo);
    File file = new File(filePath);
    if (file.exists()) {
      String md5 = Md5Util.md5File(file);
      if (md5 != null && updateInfo.getMd5() != null) {
        if (md5.equalsIgnoreCase(updateInfo.getMd5())) {
          return true;
        }
      }
      file.delete();
    }
    return false;
  }


  /**
   * Asks FileDownloader for the status of this URL and target path pair; isDownloading passes the
   * result to FileDownloadStatus.isIng.
   */
  private byte getDownloadStatus(UpdateInfo updateInfo) {
    String filePath = getApkFilePath(updateInfo);
    return FileDownloader.getImpl().getStatus(
        updateInfo.getUrl(), filePath
    );
  }


  private Context getAppContext() {
    return AppManager.getAppManager().getApplication().getApplicationContext();
  }

  private void removeDownloadRecord(String url) {
    Set<String> startedTasks =
        MmkvCache.getInstance().getStore(DOWNLOAD_RECORD_MMKV_ID).getStringSet(
            DOWNLOAD_RECORD_KEY, new HashSet<>()
        );
    if (startedTasks.contains(url)) {
      startedTasks.remove(url);
      MmkvCache.getInstance().getStore(DOWNLOAD_RECORD_MMKV_ID).putStringSet(
          DOWNLOAD_RECORD_KEY, startedTasks
      );
    }
  }

  /**
   * getExternalFilesDir creates the folder when it is missing, but it returns null when external
   * storage is unavailable, and this call then throws.
   */
  private String getApkDir() {
    return AppManager.getAppManager().getApplication().getExternalFilesDir(APK_DIR)
        .getAbsolutePath();
  }

  /**
   * The path has the form apk dir, then versionCode, then md5 plus ".apk". cleanOldVersions parses
   * the versionCode folder name, and a build with a different MD5 for the same version gets its
   * own file.
   */
  private String getApkFilePath(UpdateInfo updateInfo) {
    return AppManager.getAppManager().getApplication().getExternalFilesDir(
            APK_DIR + updateInfo.getVersionCode()
        ).getAbsolutePath() +
        File.separator + updateInfo.getMd5() + ".apk";
  }

  /**
   * Pauses the URL's task and drops it from taskInfos, so a later meeting exit does not restart
   * it.
   */
  private void pauseAndRemoveTask(String url) {
    UpdateInfo updateInfo = taskInfos.get(url);
    if (updateInfo != null) {
      FileDownloader.getImpl().pause(updateInfo.getDownloadTaskId());
      taskInfos.remove(url);
    }
  }

  public static ApkDownloadManager getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private void pauseAll() {
    FileDownloader.getImpl().pauseAll();
  }

  /**
   * If the route does not resolve to a meeting service, no listener is registered, and downloads
   * are never paused or resumed for meetings.
   */
  private void registerMeetingCallback() {
    IMeetingService iMeetingService = (IMeetingService) AppUtils.navigateForResult(
        "/common_meeting/MeetingService"
    );
    if (iMeetingService != null) {
      iMeetingService.registerMeetingListener(
          new IMeetingListener() {
            @Override
            public void onEnterMeeting() {
              IMeetingListener.super.onEnterMeeting();
              BuriedPointTracker.getInstance().logAndTrackEvent(
                  TAG,
                  "onEnterMeeting pause all download"
              );
              pauseAll();
            }

            @Override
            public void onExitMeeting() {
              IMeetingListener.super.onExitMeeting();
              BuriedPointTracker.getInstance().logAndTrackEvent(
                  TAG,
                  "onExitMeeting recover download"
              );
              //延时2s后恢复下载任务
              ThreadUtils2.runDelayed(new Runnable() {
                @Override
                public void run() {
                  // startDownload puts the same key back into taskInfos during this loop.
                  // Replacing the value of an existing HashMap key is not a structural change, so
                  // the iteration continues.
                  for (Map.Entry<String, UpdateInfo> stringUpdateInfoEntry : taskInfos.entrySet()) {
                    startDownload(stringUpdateInfoEntry.getValue());
                    BuriedPointTracker.getInstance().logAndTrackEvent(
                        TAG, "onExitMeeting recover download url=" +
                            stringUpdateInfoEntry.getValue().getUrl());
                  }
                }
              }, 2000L);

            }
          }
      );
    }
  }


  /**
   * The duplicate check uses equals, so the same listener added twice is notified only once.
   */
  public void addListener(ApkDownloadListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeListener(ApkDownloadListener listener) {
    listeners.remove(listener);
  }

  /**
   * Reads the persistent set, which keeps URLs from earlier runs whose downloads neither completed
   * nor failed.
   */
  public Set<String> getStartedTaskUrls() {
    return MmkvCache.getInstance().getStore(DOWNLOAD_RECORD_MMKV_ID).getStringSet(
        DOWNLOAD_RECORD_KEY,
        new HashSet<>()
    );
  }


  /**
   * Returns without doing anything if the file at the expected path is missing. Devices are
   * checked in a fixed order: isCtp18, then isSupportedModel, then isCp100, then the generic
   * AppUtils.installApk, and the first match wins. If a service route does not resolve, the
   * install is skipped silently. Any exception is logged and swallowed.
   */
  public void installApk(UpdateInfo updateInfo) {
    try {
      File file = new File(getApkFilePath(updateInfo));
      if (!file.exists()) {
        LogUtils.debugInfo("install failed: file not found");
        return;
      }
      AppLogger.info(TAG, "installApk path=" + file.getAbsolutePath());
      if (DeviceTools.isCtp18()) {
        IRoomsThirdPartyService iRoomsThirdPartyService = (IRoomsThirdPartyService) AppUtils.navigateForResult(
            "/rooms_third_party_yealink/rooms_third_party_yealink_ax0_service"
        );
        if (iRoomsThirdPartyService == null) {
          return;
        }
        iRoomsThirdPartyService.installAPP(file.getAbsolutePath());
      } else if (DeviceTools.isSupportedModel()) {
        IRoomsMainService iRoomsMainService = (IRoomsMainService) AppUtils.navigateForResult(
            "/rooms_main/rooms_main_service"
        );
        if (iRoomsMainService != null) {
          iRoomsMainService.installAPK(file);
        }
      } else if (DeviceTools.isCp100()) {
        IRoomsThirdPartyService iRoomsThirdPartyServiceCP100 = (IRoomsThirdPartyService)
            AppUtils.navigateForResult(
                "/rooms_third_party_vhd/rooms_third_party_vhd_service"
            );
        if (iRoomsThirdPartyServiceCP100 == null) {
          return;
        }
        iRoomsThirdPartyServiceCP100.installAPP(file.getAbsolutePath());
      } else {
        AppUtils.installApk(file);
      }

    } catch (Exception e) {
      AppLogger.info(TAG, "installApk error=" + e.getMessage());
      e.printStackTrace();
    }
  }


  /**
   * Checks only that the file exists; unlike isDownloadedApkValid, it neither compares the MD5 nor
   * deletes the file.
   */
  public boolean isApkDownloaded(UpdateInfo updateInfo) {
    String filePath = getApkFilePath(updateInfo);
    File file = new File(filePath);
    return file.exists();
  }

  /**
   * Returns 1 when the app's own package info cannot be read; otherwise it returns the long
   * version code from PackageInfoCompat.
   */
  public long getVersionCode() {
    Context context = getAppContext();
    PackageInfo pi;
    long versionCode = 1;
    try {
      pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      pi = null;
    }
    if (pi != null) {
      versionCode = PackageInfoCompat.getLongVersionCode(pi);
    }
    return versionCode;
  }

  public boolean isDownloading(UpdateInfo updateInfo) {
    byte downloadStatus = getDownloadStatus(updateInfo);
    return FileDownloadStatus.isIng(downloadStatus);
  }


  /**
   * The URL is recorded first, and recording may pause an earlier task for the same URL; only then
   * is the MD5 check done. A valid existing file skips the download: a non-silent request reports
   * progress 100 and then completion, while a silent one reports nothing. Otherwise a task is
   * built with the common HTTP headers, stored in taskInfos with its id and path, and started,
   * unless a meeting is running.
   */
  public void startDownload(UpdateInfo updateInfo) {
    String url = updateInfo.getUrl();
    recordDownloadStart(url);
    if (isDownloadedApkValid(updateInfo)) {
      BuriedPointTracker.getInstance().logAndTrackEvent(
          TAG,
          "apk is available, no need to download. " + updateInfo.getUrl()
      );
      if (!updateInfo.isSilentDownload()) {
        BuriedPointTracker.getInstance().logAndTrackEvent(
            TAG,
            "apk is available,  ready to install " + updateInfo.getUrl()
        );
        for (ApkDownloadListener downloadListener : listeners) {
          downloadListener.onProgress(url, 100);
          downloadListener.onCompleted(url);
        }
      }

      return;
    }

    String filePath = getApkFilePath(updateInfo);
    BaseDownloadTask downloadTask = FileDownloader.getImpl().create(url);
    Map<String, String> commonHeaders = HeaderRepository.getCommonHeaders();
    for (Map.Entry<String, String> stringStringEntry : commonHeaders.entrySet()) {
      downloadTask.addHeader(stringStringEntry.getKey(), stringStringEntry.getValue());
    }
    downloadTask.setPath(filePath).setListener(new FileDownloadListener() {
      @Override
      protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        AppLogger.info(TAG, "pending:" + task.getUrl());
        for (ApkDownloadListener downloadListener : listeners) {
          downloadListener.onPending(url);
        }
      }

      @Override
      protected void started(BaseDownloadTask task) {
        AppLogger.info(TAG, "started:" + task.getUrl());
        for (ApkDownloadListener downloadListener : listeners) {
          downloadListener.onStarted(url);

        }
      }

      @Override
      protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Float math keeps soFarBytes times 100 from overflowing an int; for example, 512 of 2048
        // bytes gives 25.
        int progress = (int) ((soFarBytes * 1.0f / (totalBytes * 1.0f)) * 100);
        AppLogger.info(TAG, "progress:" + progress + " " + task.getUrl());
        for (ApkDownloadListener downloadListener : listeners) {
          downloadListener.onProgress(url, progress);
        }
      }

      @Override
      protected void error(BaseDownloadTask task, Throwable e) {
        BuriedPointTracker.getInstance().logAndTrackEvent(
            TAG,
            "error:" + e.getMessage() + " " + task.getUrl()
        );
        for (ApkDownloadListener downloadListener : listeners) {
          downloadListener.onError(url, e);
        }
        // Dropping both records means the meeting-exit handler will not retry a failed download.
        taskInfos.remove(url);
        removeDownloadRecord(url);
      }

      @Override
      protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        AppLogger.info(TAG, "paused:" + task.getUrl());
        for (ApkDownloadListener downloadListener : listeners) {
          downloadListener.onPaused(url);
        }
      }

      @Override
      protected void completed(BaseDownloadTask task) {
        BuriedPointTracker.getInstance().logAndTrackEvent(
            TAG,
            "completed:" + task.getUrl()
        );
        // Both records are cleared before verification, so a file that fails the MD5 check is
        // reported through onError and is not retried on a meeting exit.
        removeDownloadRecord(url);
        taskInfos.remove(url);
        cleanOldVersions();
        //验证下载文件MD5
        if (isDownloadedApkValid(updateInfo)) {
          AppLogger.info(TAG, "real completed:" + task.getUrl());
          for (ApkDownloadListener downloadListener : listeners) {
            downloadListener.onCompleted(url);
          }
        } else {
          File file = new File(filePath);
          file.delete();
          BuriedPointTracker.getInstance().logAndTrackEvent(
              TAG,
              "error: " + "Downloaded file  is not valid, remove it. " + task.getUrl()
          );
          for (ApkDownloadListener downloadListener : listeners) {
            downloadListener.onError(url, new Throwable("Downloaded file  is not valid"));
          }
        }

      }

      @Override
      protected void warn(BaseDownloadTask task) {
        AppLogger.info(TAG, "warn:" + task.getUrl());
        for (ApkDownloadListener downloadListener : listeners) {
          downloadListener.onWarn(url);
        }
      }
    });
    // The task id and path are stored on the UpdateInfo so that recordDownloadStart and
    // pauseAndRemoveTask can pause this task by id.
    updateInfo.setDownloadTaskId(downloadTask.getId());
    updateInfo.setSaveFilePath(filePath);
    taskInfos.put(url, updateInfo);
    IMeetingService iMeetingService = (IMeetingService) AppUtils.navigateForResult(
        "/common_meeting/MeetingService"
    );
    // During a meeting the task is created and kept in taskInfos but not started; the meeting-exit
    // handler starts it later.
    if (iMeetingService != null && iMeetingService.isInMeeting()) {
      AppLogger.info(TAG, "start task but isInMeeting do pause");
      //会议中暂不启动，退出会议后恢复
    } else {
      downloadTask.start();

    }
  }


  /**
   * Clears only the listeners and the in-memory tasks; the persistent URL set and any running
   * FileDownloader tasks are left as they are.
   */
  public void reset() {
    listeners.clear();
    taskInfos.clear();
  }

  public void releaseDownloader() {
    FileDownloader.getImpl().unBindServiceIfIdle();
  }


  /**
   * INSTANCE is created on the first getInstance call under the JVM's class-initialisation lock,
   * and the meeting listener is registered at that moment.
   */
  private static class SingletonHolder {

    private static final ApkDownloadManager INSTANCE = new ApkDownloadManager();
  }
}
