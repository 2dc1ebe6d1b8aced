package com.belvalin.ybtproduct.base.update.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.belvalin.ybtproduct.base.update.helper.UpdateHelper2;
import com.belvalin.ybtproduct.core.helper.AppGlobalHelper;

/**
 * Downloads the new app package with the system DownloadManager, and installs it when the
 * download UpdateHelper2 started (its id is kept in a preference) completes.
 */
public class DownloadManagerUtil {

    private final Context context;

    public DownloadManagerUtil(Context context) {
        this.context = context;
    }

    /**
     * Queues the download into the app's external download folder; returns its id, or -1 when
     * there is no URL or no DownloadManager.
     */
    public long download(String url, String name, String description) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null || url == null || url.isEmpty()) {
            return -1;
        }
        String fileName = name != null && !name.isEmpty() ? name : Uri.parse(url).getLastPathSegment();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        if (description != null) {
            request.setDescription(description);
        }
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        return dm.enqueue(request);
    }

    /**
     * For ACTION_DOWNLOAD_COMPLETE: when the finished download is the app update, opens the
     * package installer on it.
     */
    public void onDownloadComplete(Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        String stored = AppGlobalHelper.getSharePrefStr(context, UpdateHelper2.PREF_UPDATE_DOWNLOAD_ID);
        if (id == -1 || stored == null || !stored.equals(String.valueOf(id))) {
            return;
        }
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = dm != null ? dm.getUriForDownloadedFile(id) : null;
        if (uri == null) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }
}
