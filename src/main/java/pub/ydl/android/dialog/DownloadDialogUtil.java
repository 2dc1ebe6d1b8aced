/*
 * Process-wide holder for one horizontal progress dialog shown during downloads. show replaces a
 * dialog that is showing and creates a new one only for a live AppCompatActivity. setProgress
 * updates it only while it is showing, and dismiss closes and forgets it. Each call touches Dialog
 * directly, so each belongs on the main thread.
 */
package pub.ydl.android.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

/**
 * singleton 模式
 */
public class DownloadDialogUtil {
    private static volatile DownloadDialogUtil singleton;

    private ProgressDialog mDialog;

    private DownloadDialogUtil() {
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static DownloadDialogUtil getInstance() {
        if (singleton == null) {
            synchronized (DownloadDialogUtil.class) {
                if (singleton == null) {
                    singleton = new DownloadDialogUtil();
                }
            }
        }
        return singleton;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared in every case, so the dialog and the activity it holds are not kept.
        mDialog = null;
    }

    public void setProgress(int progress) {
        // Progress sent while no dialog is showing is dropped.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.setProgress(progress);
        }
    }

    public void show(Context context) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        // Other contexts, such as an Application or a finishing activity, get no dialog, so later
        // setProgress calls update nothing.
        if (context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
            mDialog = new ProgressDialog(context);
            mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The message is read through the application, not the passed context.
            mDialog.setMessage(ArmsUtils.getString(AppManager.getAppManager().getApplication(),R.string.text_downloading));
            mDialog.setIndeterminate(false);
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }
}
