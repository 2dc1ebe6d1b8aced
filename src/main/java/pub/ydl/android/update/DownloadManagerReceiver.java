/*
 * Shows a short "downloaded" toast when the system download manager reports that the download with
 * the id given at construction has finished, unless the update is forced. The receiver unregisters
 * itself on the first broadcast it gets, so it handles exactly one broadcast.
 */
package pub.ydl.android.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

import pub.ydl.android.util.ToastUtil;

class DownloadManagerReceiver extends BroadcastReceiver {

    private UpdateInfo mUpdateInfo;
    private long mDownLoadId;

    DownloadManagerReceiver(UpdateInfo updateInfo, long downLoadId) {
        this.mUpdateInfo = updateInfo;
        this.mDownLoadId = downLoadId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregistering comes before any check, so this receiver is done after one broadcast,
        // whichever download that broadcast reports.
        context.unregisterReceiver(this);
        if(DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())){
            long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // -1 is the default when the id extra is missing, and downId > 0 rejects it. A forced
            // update gets no toast.
            if (downId == mDownLoadId && downId > 0 && !mUpdateInfo.isForce()) {
                ToastUtil.showShortToast(context,
                        ArmsUtils.getString(AppManager.getAppManager().getApplication(), R.string.text_downloaded));
            }
        }
    }
}
