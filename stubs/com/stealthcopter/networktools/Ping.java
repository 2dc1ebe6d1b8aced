// Stand-in for stealthcopter AndroidNetworkTools' Ping (JitPack only): pings an address a number
// of times on a background thread with InetAddress.isReachable and reports each result and a summary.
package com.stealthcopter.networktools;

import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import java.net.InetAddress;

public class Ping {
    public interface PingListener {
        void onResult(PingResult pingResult);

        void onFinished(PingStats pingStats);

        void onError(Exception e);
    }

    private final String address;
    private int timeOutMillis = 1000;
    private int times = 1;
    private volatile boolean cancelled;

    private Ping(String address) {
        this.address = address;
    }

    public static Ping onAddress(String address) {
        return new Ping(address);
    }

    public Ping setTimeOutMillis(int timeOutMillis) {
        this.timeOutMillis = timeOutMillis;
        return this;
    }

    public Ping setTimes(int times) {
        this.times = times;
        return this;
    }

    public void cancel() {
        cancelled = true;
    }

    public Ping doPing(PingListener listener) {
        new Thread(() -> {
            long lost = 0;
            float total = 0;
            int done = 0;
            try {
                InetAddress ia = InetAddress.getByName(address);
                for (int i = 0; (times == 0 || i < times) && !cancelled; i++) {
                    long start = System.nanoTime();
                    boolean ok = ia.isReachable(timeOutMillis);
                    float ms = (System.nanoTime() - start) / 1e6f;
                    done++;
                    if (ok) {
                        total += ms;
                    } else {
                        lost++;
                    }
                    listener.onResult(new PingResult(address, ok, ms));
                }
                listener.onFinished(new PingStats(address, done, lost, total));
            } catch (Exception e) {
                listener.onError(e);
            }
        }, "Ping-" + address).start();
        return this;
    }
}
