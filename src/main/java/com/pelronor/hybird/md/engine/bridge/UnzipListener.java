/*
 * Acts on the result of unzipping a micro-application resource. Error code 0 opens the requested
 * page with the app id, page name and parameters kept by UnzipResultCallback. Any other code shows
 * the missing-resource dialog.
 */
package com.pelronor.hybird.md.engine.bridge;

import android.app.Activity;

import com.pelronor.microapplication.MicroApplication;
import com.pelronor.microapplication.entity.UnZipResult;

public class UnzipListener implements MicroApplication.ZipListener {
    public final UnzipResultCallback owner;

    public UnzipListener(UnzipResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onZipResponse(UnZipResult unZipResult) {
        if (unZipResult.getErrcode() == 0) { // 解压成功打开mob活动
            owner.bridge.openMobActivity(owner.appId, owner.pageName, owner.params);
        } else {
            // The bridge's context is cast to Activity, so it must be an Activity for the dialog
            // to show.
            owner.bridge.showMissingResourceDialog((Activity) owner.bridge.mContext);
        }
    }
}
