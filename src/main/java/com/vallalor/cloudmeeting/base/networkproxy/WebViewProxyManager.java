/*
 * Switches the proxy override for all WebViews in the process through androidx.webkit
 * ProxyController. Both methods first check that the WebView implementation supports
 * PROXY_OVERRIDE and only log otherwise. setProxy builds a single rule from the saved proxy
 * setting; clearProxy removes the override. The executors passed in log when ProxyController calls
 * them after the change has been applied.
 */
package com.vallalor.cloudmeeting.base.networkproxy;

import androidx.webkit.ProxyConfig;
import androidx.webkit.ProxyController;
import androidx.webkit.WebViewFeature;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.jess.arms.integration.AppManager;

import java.util.concurrent.Executor;

/**
 * WebView代理配置管理工具类
 */
public class WebViewProxyManager {

    private static final String TAG = "WebViewProxyManager";

    public static void clearProxy() {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
            AppLogger.info(TAG, "WebViewProxy clearProxy");
            // clearProxyOverride returns WebViews to their default, non-overridden proxy
            // behaviour; the executor is called once the clear has taken effect.
            ProxyController.getInstance().clearProxyOverride(new Executor() {
                @Override
                public void execute(Runnable command) {
                    AppLogger.info(TAG, "WebViewProxy clearProxy success 1");
                }
            }, new Runnable() {
                @Override
                public void run() {
                    AppLogger.info(TAG, "WebViewProxy clearProxy success 2");
                }
            });
        } else {
            AppLogger.info(TAG, "WebViewFeature.PROXY_OVERRIDE is not support, clear nothing.");
        }
    }

    public static void setProxy() {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
            NetworkProxySharePreferences.ProxySetting proxySetting = NetworkProxySharePreferences.getProxySetting(AppManager.getAppManager()
                    .getApplication());
            String protocol = proxySetting.schema;
            String host = proxySetting.host;
            int port = proxySetting.port;
            String proxyUrl = protocol + "://" + host + ":" + port;
            AppLogger.info(TAG, "setWebViewProxy: proxyUrl = " + proxyUrl);
            // A single rule with no bypass entries, so every WebView request goes through this
            // proxy.
            ProxyConfig proxyConfig = new ProxyConfig.Builder().addProxyRule(proxyUrl).build();
            ProxyController.getInstance().setProxyOverride(proxyConfig, new Executor() {
                @Override
                public void execute(Runnable command) {
                    AppLogger.info(TAG, "WebViewProxy set success");
                }
            }, new Runnable() {
                @Override
                public void run() {
                    AppLogger.info(TAG, "WebViewProxy changed");
                }
            });
        } else {
            AppLogger.info(TAG, "WebViewFeature.PROXY_OVERRIDE is not support, set nothing.");
        }
    }

}
