package com.pelronor.hybird.md.engine.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelronor.BroadcastRegistration;
import com.pelronor.MicroAppManager;
import com.pelronor.MicroAppUpdateListener;
import com.pelronor.hybird.md.engine.entity.WindowParam;
import com.pelronor.hybird.md.engine.window.MDActivity;
import com.pelronor.mdmodule.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The engine's screen: one container of windows, whose root window opens on the start page.
 */
public class MDMainActivity extends MDActivity {
    /** The start page shipped in assets. */
    public static final String START_URL = "file:///android_asset/widget/index.html";

    /** The local broadcast receivers the bridge registered for this screen, by action. */
    public Map<String, BroadcastRegistration> broadcastReceiverMap = new HashMap<>();

    @Override
    public int setContainerViewId() {
        return R.id.md_window_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FrameLayout container = new FrameLayout(this);
        container.setId(setContainerViewId());
        setContentView(container);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            WindowParam root = new WindowParam();
            root.name = "root";
            root.url = getStartUrl();
            root.realUrl = root.url;
            startWindow(root);
        }
    }

    /** The page the root window opens on. */
    protected String getStartUrl() {
        return START_URL;
    }

    /** Checks the micro-app at the update url and installs a newer one. */
    public void runMicroAppUpdate(String url, Map<String, String> params, MicroAppUpdateListener listener) {
        MicroAppManager.getInstance().init(getApplication());
        MicroAppManager.getInstance().checkUpdate(url, params, listener);
    }

    /** Checks the main widget (the start page's package) for an update. */
    public void checkWidgetUpdate(String ticket) {
        Map<String, String> params = new HashMap<>();
        params.put("ticket", ticket);
        MicroAppManager.getInstance().init(getApplication());
        MicroAppManager.getInstance().checkUpdate(MicroAppManager.getInstance().getWidgetUpdateUrl(this), params, null);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getApplicationContext());
        for (BroadcastRegistration r : broadcastReceiverMap.values()) {
            lbm.unregisterReceiver(r.getReceiver());
        }
        broadcastReceiverMap.clear();
        super.onDestroy();
    }
}
