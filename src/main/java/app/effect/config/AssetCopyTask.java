/*
 * Copies a bundled asset directory into the app's external files "assets" folder on a background
 * thread, deleting any earlier copy first. onPreExecute reports onStart and onPostExecute reports
 * onResult on the UI thread, and each step does nothing once the weakly held callback has been
 * collected, so the caller must keep it reachable.
 */
package app.effect.config;

import android.content.Context;
import android.os.AsyncTask;

import app.util.FileUtils2;

import java.io.File;
import java.lang.ref.WeakReference;

public class AssetCopyTask extends AsyncTask<String, Void, Boolean> {

    public static final String resourceDir = "resource";


    /**
     * Weak so a running task does not keep the callback, and the Context it returns, reachable.
     */
    private WeakReference<AssetCopyCallback> callbackRef;

    public interface AssetCopyCallback {
        void onStart();
        void onResult(boolean success);
        Context getContext();
    }

    public AssetCopyTask(AssetCopyCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    protected Boolean doInBackground(String... params) {

        AssetCopyCallback callback = callbackRef.get();
        if (callback == null) {
            return false;
        }

        // Only the first argument is used, as a path under both the asset root and the destination
        // folder, so execute needs at least one string.
        String res = params[0];
        File extPath = callback.getContext().getExternalFilesDir("assets");
        File destDir = new File(extPath, res);
        // Deleting first keeps files dropped from the assets from lingering; if the copy then
        // fails, the old copy is already gone and false is returned.
        FileUtils2.deleteDir(destDir);
        try {
            FileUtils2.copyAssets(callback.getContext().getAssets(), res, extPath.getAbsolutePath());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);

        AssetCopyCallback callback = callbackRef.get();
        if (callback == null) {
            return;
        }

        callback.onResult(aBoolean);
    }

    @Override
    protected void onPreExecute() {
        AssetCopyCallback callback = callbackRef.get();
        if (callback == null) {
            return;
        }
        callback.onStart();
        super.onPreExecute();
    }
}
