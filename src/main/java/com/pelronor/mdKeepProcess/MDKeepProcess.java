/*
 * Exposes a keep-alive background service to the hybrid web layer. The constructor sets up
 * DaemonEnv for TraceServiceImpl. The module methods start or stop that service, or pass the host
 * activity to IntentWrapper.whiteListMatters.
 */
package com.pelronor.mdKeepProcess;

import android.content.Context;

import com.pelronor.hybird.md.engine.bridge.MDModule;
import com.pelronor.hybird.md.engine.ui.MDMainActivity;
import com.pelronor.hybird.md.engine.webview.MDWebview;
import com.pelronor.mdKeepProcess.entity.DaemonEnv;
import com.pelronor.mdKeepProcess.entity.IntentWrapper;
import com.pelronor.mdKeepProcess.service.TraceServiceImpl;

public class MDKeepProcess extends MDModule {

    public MDKeepProcess(Context context, MDWebview webview) {
        super(context, webview);
        DaemonEnv.initialize(context.getApplicationContext(), TraceServiceImpl.class, 360000);
    }


    public void startService(String arg, String jsCallback) {
        // The shared static stop flag is cleared before the start request, so an earlier stop does
        // not carry over into this start.
        TraceServiceImpl.sShouldStopService = false;
        DaemonEnv.startServiceMayBind(TraceServiceImpl.class);
    }

    public void openSetting(String arg, String jsCallback) {
        // Only an MDMainActivity host is passed on; with any other context this call does nothing.
        if (mContext instanceof MDMainActivity) {
            IntentWrapper.whiteListMatters((MDMainActivity) mContext, "轨迹跟踪服务的持续运行");
        }
    }


    public void closeService(String arg, String jsCallback) {
        TraceServiceImpl.stopService();
    }

    @Override
    public void clean() {
        super.clean();
        // Teardown of the module also stops the service, after the base class has cleaned up.
        TraceServiceImpl.stopService();
    }

}
