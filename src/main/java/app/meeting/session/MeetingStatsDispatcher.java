/*
 * Fans SDK statistics callbacks out to the registered MeetingStatsListener objects through
 * runOnMainThread. Media stats and meeting stats are each throttled by their own timestamp to at
 * most one delivery per second, while network quality is forwarded every time. clearListeners
 * nulls the list, and nothing reassigns it, so afterwards add and remove are ignored and
 * deliveries find no listeners.
 */
package app.meeting.session;

import app.meeting.layout2.MainThreadUtil;

import com.vallalor.cloudmeeting.meet.sdk.MeetingStatsListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MeetingStatsDispatcher implements MeetingStatsListener {
    private volatile List<MeetingStatsListener> listeners = new ArrayList();
    private volatile long lastStatsTime = System.currentTimeMillis();
    private volatile long lastMediaStatsTime = System.currentTimeMillis();

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

    public void addListener(MeetingStatsListener listener) {
        if (listeners != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(MeetingStatsListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }

    }

    @Override
    public void onMeetingMediaStats(MeetingAllMediaStats stats) {
        long now = System.currentTimeMillis();
        // Both timestamps start at construction, so early reports are dropped. A report 900 ms
        // after creation is skipped, and one at 1000 ms passes, since the check is strictly less
        // than.
        if(now - lastMediaStatsTime < 1000L) {
            return;
        }
        RemoteMediaStats remoteStats = stats.remoteStats;
        // Set before handing off the task, so the next report is measured from when this one was
        // accepted, not from when the listeners ran.
        lastMediaStatsTime = now;
        MainThreadUtil.runOnMainThread(() -> {
            // The null check sits inside the task, so if clearListeners runs before the task does,
            // this delivery is dropped.
            if (listeners != null) {
                Iterator iterator = listeners.iterator();

                while (iterator.hasNext()) {
                    MeetingStatsListener listener = (MeetingStatsListener) iterator.next();
                    listener.onMeetingMediaStats(stats);
                }
            }

        });

    }

    @Override
    public void onMeetingStats(MeetingMediaStats stats) {
        long now = System.currentTimeMillis();
        if(now - lastStatsTime < 1000L) {
            return;
        }
        lastStatsTime = now;
        MainThreadUtil.runOnMainThread(() -> {
            if (listeners != null) {
                Iterator iterator = listeners.iterator();


                while (iterator.hasNext()) {
                    MeetingStatsListener listener = (MeetingStatsListener) iterator.next();
                    listener.onMeetingStats(stats);
                }
            }

        });

    }

    @Override
    public void onUserNetworkQuality(UserNetworkQuality[] qualitys) {
        // No throttle here: every quality array is passed on.
        MainThreadUtil.runOnMainThread(() -> {
            if (listeners != null) {
                Iterator iterator = listeners.iterator();

                while (iterator.hasNext()) {
                    MeetingStatsListener listener = (MeetingStatsListener) iterator.next();
                    listener.onUserNetworkQuality(qualitys);
                }
            }

        });

    }
}
