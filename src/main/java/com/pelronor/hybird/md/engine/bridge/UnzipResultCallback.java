/*
 * Carries everything needed to open a micro-application page after its resources are fetched. When
 * the fetch succeeds, it unzips the archive into the target folder and passes an UnzipListener,
 * which opens the page or shows an error. When the fetch fails, it shows the missing-resource
 * dialog at once.
 */
package com.pelronor.hybird.md.engine.bridge;

import android.app.Activity;

import com.pelronor.hybird.md.engine.ui.mob.lunch.widget.WidgetParams;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.microapplication.MicroApplication;

public class UnzipResultCallback implements MicroApplication.ResultCallback {
    public final JSBridge bridge;
    public final MicroApplication application;
    public final String zipPath;
    public final String unzipDir;
    public final String relativePath;
    public final String appId;
    public final String pageName;
    public final WidgetParams params;

    public UnzipResultCallback(JSBridge bridge, MicroApplication application, String zipPath, String unzipDir, String relativePath, String appId, String pageName, WidgetParams params) {
        this.bridge = bridge;
        this.application = application;
        this.zipPath = zipPath;
        this.unzipDir = unzipDir;
        this.relativePath = relativePath;
        this.appId = appId;
        this.pageName = pageName;
        this.params = params;
    }

    @Override
    public void onFail(int errorCode, String msg) {
        // The error code and message are not shown to the user; the same missing-resource dialog
        // covers every failure.
        bridge.showMissingResourceDialog((Activity) bridge.mContext);
    }

    @Override
    public void onSuccess() {
        // The relative path is turned into a real file path before unzipping, and UnzipListener
        // then reads appId, pageName and params from this object.
        application.unzipResourceFile(zipPath, unzipDir, MDModlueUtil.getRealFilePath(relativePath, bridge.mContext), new UnzipListener(this));

    }

    @Override
    public void onUpdating(int progress, Object speed) {

    }

    @Override
    public void onStart() {

    }
}
