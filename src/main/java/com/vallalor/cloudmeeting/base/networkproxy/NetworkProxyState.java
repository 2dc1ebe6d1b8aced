/*
 * Keeps one process-wide flag for whether the network proxy is on. Whenever setProxySettingRunning
 * is called, it tells each registered listener and then pushes the current proxy into the app's
 * HTTP stacks, WebView and websocket. A change can also be parked as a pending task: adding either
 * task first clears both, so at most one waits, and executePendingProxyTask later turns it into a
 * setProxySettingRunning call. Connection eviction and the WebView update run on the caller
 * thread, while client rebuilding and the websocket restart run on one background thread in
 * submission order.
 */
package com.vallalor.cloudmeeting.base.networkproxy;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vallalor.cloudmeeting.base.module_http.NetworkModule;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.service.websocket.IWebSocketService;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.jess.arms.http.ArmsHttpClientProvider;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 维护一个网络代理设置的状态，在关闭代理、开启代理时，进行网络代理的变化通知。
 *
 * 状态对象可观察，支持注册 [ProxySettingListener] 供多端注册。
 */
public class NetworkProxyState {
    private static final String TAG = "NetworkProxyState";

    /**
     * Last value passed to setProxySettingRunning; false until the first call.
     */
    private boolean proxySettingRunning;

    /**
     * Listeners are called synchronously, in registration order, on whatever thread calls
     * setProxySettingRunning.
     */
    private final List<ProxySettingListener> listeners = new ArrayList<>();

    private AppliedProxySettingTask appliedProxyTask;
    private CancelProxySettingTask cancelProxyTask;

    /**
     * One worker thread, so updates from quick successive changes run one at a time in the order
     * they were submitted.
     */
    private final ExecutorService proxyUpdateExecutor = Executors.newSingleThreadExecutor();

    public interface ProxySettingListener {
        void onProxySettingRunning(boolean isRunning);
    }

    public void addListener(ProxySettingListener listener) {
        // contains uses equals, so registering the same listener twice still gives one callback
        // per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ProxySettingListener listener) {
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    // 代理设置变化
    public void setProxySettingRunning(boolean running) {
        AppLogger.info(TAG,"setProxySettingRunning:" + running);
        // The flag is stored before listeners run, so a listener that calls isProxySettingRunning
        // already sees the new value.
        this.proxySettingRunning = running;

        for (ProxySettingListener listener : listeners) {
            listener.onProxySettingRunning(running);
        }

        // Runs even when the value equals the previous one, so every call evicts connections and
        // rebuilds clients again.
        applyProxySetting(running);
    }

    /**
     * 是否正在开启代理
     */
    public boolean isProxySettingRunning() {
        AppLogger.info(TAG,"isProxySettingRunning:" + proxySettingRunning);
        return proxySettingRunning;
    }

    public boolean hasAppliedProxySettingTask() {
        boolean has = appliedProxyTask != null;
        AppLogger.info(TAG,"hasAppliedProxySettingAfterMeetingTask:" + has);
        return has;
    }

    public boolean hasCancelProxySettingTask() {
        boolean has = cancelProxyTask != null;
        AppLogger.info(TAG,"hasCancelProxySettingAfterMeetingTask:" + has);
        return has;
    }

    public void addAppliedProxySettingTask(){
        // Clearing first keeps only the latest request: adding an apply task after a cancel task
        // leaves just the apply task pending.
        resetAllPendingTasks();
        AppLogger.info(TAG,"addAppliedProxySettingAfterMeetingTask");
        appliedProxyTask = new AppliedProxySettingTask();
    }

    public void addCancelProxySettingTask(){
        // Same rule as addAppliedProxySettingTask: a cancel added after an apply replaces it.
        resetAllPendingTasks();
        AppLogger.info(TAG,"addCancelProxySettingAfterMeetingTask");
        cancelProxyTask = new CancelProxySettingTask();
    }

    public void clearAppliedProxySettingTask(){
        AppLogger.info(TAG,"clearAppliedProxySettingAfterMeetingTask");
        appliedProxyTask = null;
    }

    public void clearCancelProxySettingTask(){
        AppLogger.info(TAG,"clearCancelProxySettingAfterMeetingTask");
        cancelProxyTask = null;
    }

    private void resetAllPendingTasks() {
        AppLogger.info(TAG,"resetAllPendingTasks");
        appliedProxyTask = null;
        cancelProxyTask = null;
    }

    /**
     * 执行等待中的代理设置开关任务
     */
    public void executePendingProxyTask() {
        AppLogger.info(TAG, "executePendingProxyTask");
        boolean running;
        // The pending task is cleared before it is applied, so a second call with nothing pending
        // returns without touching the proxy.
        if (hasAppliedProxySettingTask()) {
            clearAppliedProxySettingTask();
            running = true;
        } else if (hasCancelProxySettingTask()) {
            clearCancelProxySettingTask();
            running = false;
        } else {
            return;
        }

        setProxySettingRunning(running);
    }

    /**
     * Marker types that carry no data; only whether the matching field is non-null matters.
     */
    public static class AppliedProxySettingTask {

    }

    public static class CancelProxySettingTask {

    }

    private void applyProxySetting(boolean isUsedProxy) {
        AppLogger.info(TAG, "setProxySettingRunning: update proxy config to all project");

        // Runs on the caller thread before the background work is queued; evictAllConnections also
        // drops the pool's registrations, so clients must register again to be evicted next time.
        OkhttpClientPool.getInstance().evictAllConnections();
        NetworkModule.getInstance().clearCacheMap();
        proxyUpdateExecutor.execute(() -> {
            AppLogger.info(TAG, "setProxySettingRunning: real update proxy config");
            // The proxy comes from NetworkProxyManager, not from isUsedProxy; the flag only
            // chooses the WebView branch below.
            Proxy currentProxy = NetworkProxyManager.getInstance().getCurrentProxy();
            ArmsHttpClientProvider.getInstance().setProxy(currentProxy);
            ArmsHttpClientProvider.getInstance().removeOldOkhttpClientConnections();
            ArmsHttpClientProvider.getInstance().setNeedResetOkHttpClientWhenProxyChanged(true);
            // FileDownloader's connections go through the proxy too (a new maker replaces the
            // whole set-up, so the connection counter of GlobalConfiguration is set again)
            CustomComponentHolder.getImpl().setInitCustomMaker(new com.liulishuo.filedownloader.services.DownloadMgrInitialParams.InitCustomMaker()
                    .connectionCountAdapter(new app.download.connection.FileSizeConnectionCounter(true))
                    .connectionCreator(new com.liulishuo.filedownloader.connection.FileDownloadUrlConnection.Creator(
                            new com.liulishuo.filedownloader.connection.FileDownloadUrlConnection.Configuration().proxy(currentProxy))));
            // Looked up through ARouter by route path; when the lookup yields null the websocket
            // is left running as it is.
            IWebSocketService websocketService = (IWebSocketService) ARouter.getInstance().build("/websocket/WebSocketServiceImpl").navigation();
            if (websocketService != null) {
                websocketService.restartWs();
            }
        });

        // The WebView proxy is read from the saved NetworkProxySharePreferences settings rather
        // than from NetworkProxyManager.
        if (isUsedProxy) {
            WebViewProxyManager.setProxy();
        } else {
            WebViewProxyManager.clearProxy();
        }
    }

    /**
     * The holder class is initialized by the JVM on first access, so the single instance is
     * created once, lazily.
     */
    public static NetworkProxyState getInstance() {
        return NetworkProxyState.InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final NetworkProxyState INSTANCE = new NetworkProxyState();
    }

    private NetworkProxyState() {
    }
}
