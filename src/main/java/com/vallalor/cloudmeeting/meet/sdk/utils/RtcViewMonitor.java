/*
 * Tracks which RtcView instances are alive by keeping their hash codes in a set held by one lazily
 * created shared instance, and logs the live count each time a code is added or removed. Callers
 * pass the same hash code to increase when a view appears and to decrease when it goes away. A
 * code added twice counts once, and removing an unknown code leaves the count unchanged. release
 * empties the set and drops the injected alerter.
 */
package com.vallalor.cloudmeeting.meet.sdk.utils;

import com.vallalor.cloudmeeting.meet.sdk.CtsiLogging;

import java.util.HashSet;
import java.util.Set;

/**
 * 存活RtcView数量的检测类，按hashCode记录并打印当前存活数量.
 *
 */

public class RtcViewMonitor {

    private static final String TAG = "RtcViewMonitor";

    /**
     * Because this is a HashSet, two views whose hash codes are equal share one entry and are
     * counted as a single live view.
     */
    private final Set<Integer> mAliveRtcViews = new HashSet<>();

    private IAlerter iAlerter;

    private RtcViewMonitor() {
    }

    public static RtcViewMonitor getInstance() {
        // The holder idiom creates the instance when MonitorHolder is first loaded, which happens
        // on the first getInstance call.
        return MonitorHolder.INSTANCE;
    }

    public void injectAlerter(IAlerter alerter) {
        this.iAlerter = alerter;
    }

    public void decrease(int rtcViewHashCode) {

        mAliveRtcViews.remove(rtcViewHashCode);

        int aliveRtcViewCount = mAliveRtcViews.size();

        CtsiLogging.d(TAG, "decrease HashCode=" + rtcViewHashCode);
        CtsiLogging.d(TAG, "decrease aliveRtcViewCount=" + aliveRtcViewCount);
    }

    public void increase(int rtcViewHashCode) {
        mAliveRtcViews.add(rtcViewHashCode);

        int aliveRtcViewCount = mAliveRtcViews.size();

        CtsiLogging.d(TAG, "increase HashCode=" + rtcViewHashCode);
        CtsiLogging.d(TAG, "increase aliveRtcViewCount=" + aliveRtcViewCount);
    }

    public void printAliveCount() {
        int aliveRtcViewCount = mAliveRtcViews.size();
        CtsiLogging.d(TAG, "printAliveCount aliveRtcViewCount=" + aliveRtcViewCount);
    }

    public void release() {
        mAliveRtcViews.clear();
        iAlerter = null;
    }

    public interface IAlerter {
        void onAlert(String msg);
    }

    private static class MonitorHolder {
        private static final RtcViewMonitor INSTANCE = new RtcViewMonitor();
    }
}
