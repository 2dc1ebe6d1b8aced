/*
 * Opens a document path in a matching app or a web view. Web addresses go to BaseWebActivity.
 * Local files are matched by extension to an Office or PDF MIME type, wrapped in a FileProvider
 * content URI and offered through a chooser, but only when some activity can view them. Every
 * failure is logged rather than thrown.
 */
package com.vallalor.cloudmeeting.base.utils;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.vallalor.cloudmeeting.base.webview.BaseWebActivity;
import com.jess.arms.integration.AppManager;

import java.io.File;

public class DocumentViewer {
    private static final String TAG = "DocViewUtils";

    /**
     * The "x" Office extensions (docx, xlsx, pptx) share the older MIME type of their group.
     */
    private static final String MIME_WORD = "application/msword";
    private static final String MIME_EXCEL = "application/vnd.ms-excel";
    private static final String MIME_POWERPOINT = "application/vnd.ms-powerpoint";
    private static final String MIME_PDF = "application/pdf";


    /**
     * Grants read access and uses NEW_TASK so a non-activity context can start the intent. The
     * authority, package name plus ".fileprovider", must match a declared provider, and the file
     * must lie in a path that provider shares.
     */
    private static Intent createViewIntent(String mimeType, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Application application = AppManager.getAppManager().getApplication();
        Uri imageUri = FileProvider.getUriForFile(application, application.getPackageName() + ".fileprovider", new File(filePath));

        intent.setDataAndType(imageUri, mimeType);

        return intent;

    }

    /**
     * A null path throws inside the try and is only logged.
     */
    public static void openDocument(String path) {
        try {
            // Any path starting with "http" goes to the web view.
            if (path.startsWith("http") || path.startsWith("https")) {
                openUrlInWebView(path);
                return;
            }
            // Takes the text after the last dot, lowercased, so "/sdcard/Report.DOCX" gives "docx"
            // and MIME_WORD. With no dot, lastIndexOf returns -1 and the whole path is used, which
            // matches no type.
            String extension = path.substring(path.lastIndexOf(".") + 1).toLowerCase();
            if (new File(path).exists()) {
                String mime_type;

                Intent intent = null;
                if (TextUtils.equals("doc", extension) || TextUtils.equals("docx", extension)) {
                    mime_type = MIME_WORD;
                    intent = createViewIntent(mime_type, path);
                } else if (TextUtils.equals("xls", extension) || TextUtils.equals("xlsx", extension)) {
                    mime_type = MIME_EXCEL;
                    intent = createViewIntent(mime_type, path);
                } else if (TextUtils.equals("ppt", extension) || TextUtils.equals("pptx", extension)) {
                    mime_type = MIME_POWERPOINT;
                    intent = createViewIntent(mime_type, path);
                } else if (TextUtils.equals("pdf", extension)) {
                    mime_type = MIME_PDF;
                    intent = createViewIntent(mime_type, path);
                } else {
                    AppLogger.info(TAG, "file not support : " + path);
                }

                // The chooser opens only for a supported extension that some installed activity
                // can view. Otherwise nothing happens.
                if (intent != null && !AppManager.getAppManager().getApplication().getPackageManager().queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                    AppManager.getAppManager().startActivity(Intent.createChooser(intent, ""));
                }

            } else {
                AppLogger.info(TAG, "file not find : " + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.info(TAG, e.getMessage());
        }

    }



    /**
     * Opens the URL not full screen, in any orientation.
     */
    private static void openUrlInWebView(String url){
    AppManager.getAppManager().startActivity(new Intent(AppManager.getAppManager().getApplication(), BaseWebActivity.class).putExtra("param_url", url).putExtra("param_fullscreen", false).putExtra("param_screen_orientation", BaseWebActivity.ScreenOrientation.ALL.orientation));
}
}
