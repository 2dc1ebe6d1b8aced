/*
 * Judges reachability and network quality by pinging a rotating list of hosts with the
 * networktools Ping library. startPingTest and checkNetwork both run the cached Ping and post the
 * outcome to the main thread, where handlePingResult turns the average round-trip time into a
 * NetQuality, notifies the static listeners and stores the new value. When the result is
 * Unavailable, the current host advances to the next in the list and the cached Ping is dropped,
 * so the next run targets the new host. checkNetwork also reports a boolean to its callback. The
 * single instance is created eagerly when the class loads.
 */
package com.vallalor.cloudmeeting.base.ping;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.ThreadUtils2;
import com.jess.arms.utils.LogUtils;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import java.util.ArrayList;
import java.util.List;

public class PingManager {

    /**
     * The numeric values rank quality from Unavailable (0) to Good (3).
     */
    public enum NetQuality {
        Unavailable(0),
        Bad(1),
        Normal(2),
        Good(3);

        private final int value;

        NetQuality(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final String tag = "PingManager";
    private Ping ping;
    private final List<String> hosts = new ArrayList<>();
    private String currentHost = BAIDU_HOST;
    /**
     * Starts as Normal, so isNetworkAvailable returns true before any ping has completed.
     */
    private NetQuality netQuality = NetQuality.Normal;
    /**
     * Static and shared by every caller; listeners are called on the main thread because
     * handlePingResult is always posted there.
     */
    private static ArrayList<NetQualityListener> netQualityListeners = new ArrayList<>();
    public interface NetQualityListener {
        void onNetQualityChanged(NetQuality netQuality);
    }

    private static PingManager INSTANCE = new PingManager();
    private static final String BAIDU_HOST = "baidu.com";
    private static final String QQ_HOST = "qq.com";
    private static final String TMALL_HOST = "tmall.com";
    private static final String TAOBAO_HOST = "taobao.com";
    private static final String DOUYIN_HOST = "douyin.com";

    /**
     * The insertion order sets the rotation order used by switchHostIfUnavailable.
     */
    private PingManager() {
        hosts.clear();
        hosts.add(BAIDU_HOST);
        hosts.add(QQ_HOST);
        hosts.add(TMALL_HOST);
        hosts.add(TAOBAO_HOST);
        hosts.add(DOUYIN_HOST);

    }

    public static PingManager getInstance() {
        return INSTANCE;
    }

    public void startPingTest() {
        LogUtils.debugInfo(tag, "startPingTest Host:" + currentHost);
        AppLogger.info(tag, "startPingTest Host:" + currentHost);
        // The cached Ping is bound to the host that was current when it was built, so the logged
        // host and the pinged host match only because switching a host also clears the cache.
        Ping ping = getPing();
        ping.doPing(new Ping.PingListener() {
            @Override
            public void onResult(PingResult pingResult) {

            }

            @Override
            public void onFinished(PingStats pingStats) {
                LogUtils.debugInfo(tag, pingStats.toString());
                ThreadUtils2.runOnMainThread(() -> {
                    handlePingResult(false, pingStats, null);
                });

            }

            @Override
            public void onError(Exception e) {
                LogUtils.debugInfo(tag, e.getMessage());
                ThreadUtils2.runOnMainThread(() -> {
                    handlePingResult(true, null, null);
                });
            }
        });
    }

    /**
     * If no Ping is cached, getPing builds one for the current host only for it to be cancelled.
     */
    public void stopPing() {
        Ping ping = getPing();
        ping.cancel();
    }

    public void checkNetwork(PingResultCallback callback) {
        Ping ping = getPing();
        ping.doPing(new Ping.PingListener() {
            @Override
            public void onResult(PingResult pingResult) {

            }

            @Override
            public void onFinished(PingStats pingStats) {
                LogUtils.debugInfo(tag, pingStats.toString());
                ThreadUtils2.runOnMainThread(() -> {
                    handlePingResult(false, pingStats, callback);
                });

            }

            @Override
            public void onError(Exception e) {
                LogUtils.debugInfo(tag, e.getMessage());
                ThreadUtils2.runOnMainThread(() -> {
                    handlePingResult(true, null, callback);
                });
            }
        });
    }

    public interface PingResultCallback {
        void onPingResult(boolean alive);
    }

    public boolean isNetworkAvailable() {
        return netQuality != NetQuality.Unavailable;
    }

    /**
     * Errors, missing stats and unreachable hosts all map to Unavailable. Otherwise the average
     * time decides: 45 ms is Good, 90 ms is Normal, and exactly 120 ms is Bad, because the checks
     * are strict less-than. Listeners are notified before the field is updated, so a listener that
     * calls isNetworkAvailable still sees the previous quality.
     */
    private void handlePingResult(boolean isError, PingStats pingStats, PingResultCallback callback) {
        try {
            if (isError || pingStats == null || !pingStats.isReachable()) {
                notifyNetQualityChanged(NetQuality.Unavailable);
                netQuality = NetQuality.Unavailable;
                if (callback != null) {
                    callback.onPingResult(false);
                }
            } else {
                double pingTimeTaken = pingStats.getAverageTimeTaken();
                LogUtils.debugInfo(tag, "pingAverageTime:" + pingTimeTaken);
                NetQuality newNetQuality;
                if (pingTimeTaken < 60) {
                    newNetQuality = NetQuality.Good;
                } else if (pingTimeTaken < 120) {
                    newNetQuality = NetQuality.Normal;
                } else {
                    newNetQuality = NetQuality.Bad;
                }
                notifyNetQualityChanged(newNetQuality);
                netQuality = newNetQuality;
                // When the host is reachable but the average is 0 or less, the quality is still
                // updated but the callback is never invoked.
                if (callback != null && pingTimeTaken > 0) {
                    callback.onPingResult(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyNetQualityChanged(NetQuality.Unavailable);
            netQuality = NetQuality.Unavailable;
            if (callback != null) {
                callback.onPingResult(false);
            }
        }

        // Runs after both the normal and the exception path, using the value just stored.
        switchHostIfUnavailable(netQuality);

    }

    private Ping getPing() {
        if (ping == null) {
            // Each run sends 3 pings with a 5000 ms timeout per ping.
            ping = Ping.onAddress(currentHost).setTimeOutMillis(5000).setTimes(3);
        }
        return ping;

    }

    /**
     * Moves to the next host and wraps at the end: index 1 goes to 2, and the last index 4 gives
     * (4 + 1) % 5 = 0. Clearing ping forces getPing to rebuild for the new host.
     */
    private void switchHostIfUnavailable(NetQuality netQuality) {
        if (netQuality == NetQuality.Unavailable) {
            int currentHostIndex = hosts.indexOf(currentHost);
            currentHost = hosts.get((currentHostIndex + 1) % hosts.size());
            ping = null;
            LogUtils.debugInfo(tag, "switchPingHost:" + currentHost);
            AppLogger.info(tag, "switchPingHost:" + currentHost);
        }
    }

    /**
     * Iterates over a copy, so a listener that adds or removes listeners during the callback
     * cannot cause a ConcurrentModificationException; null entries are skipped.
     */
    private void notifyNetQualityChanged(NetQuality netQuality) {
        if (!netQualityListeners.isEmpty()) {
            List<NetQualityListener> snapshot = new ArrayList<>(netQualityListeners);
            int count = snapshot.size();
            for (int i = 0; i < count; i++) {
                NetQualityListener listener = snapshot.get(i);
                if (listener != null) {
                    listener.onNetQualityChanged(netQuality);
                }
            }
        }
    }

    /**
     * Duplicates are not checked, so a listener added twice is called twice per change, and
     * removeNetQualityListener drops only the first occurrence.
     */
    public static void addNetQualityListener(NetQualityListener netQualityListener) {
        if(netQualityListeners == null) {
            netQualityListeners = new ArrayList<>();
        }
        PingManager.netQualityListeners.add(netQualityListener);
    }

    public static void removeNetQualityListener(NetQualityListener netQualityListener) {
        if (PingManager.netQualityListeners != null) {
            PingManager.netQualityListeners.remove(netQualityListener);
        }
    }


}
