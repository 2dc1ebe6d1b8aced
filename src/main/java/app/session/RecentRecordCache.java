/*
 * Keeps a most-recent-first list of RecentRecord entries per user. Each list is stored under key
 * prefix "d_" plus the user's nid and under a name taken from an activity class. forClass writes
 * that class name into a static field and returns the single shared instance. Every later call
 * uses whichever class was passed last, so call forClass before each use.
 */
package app.session;

import android.app.Activity;

import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.RepUserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.picker.RecentRecord;
import pub.ydl.android.util.SPUtil;

public class RecentRecordCache {
    private String keyPrefix = "d_";
    private final int maxSize = 5;

    private static String recordClassName;
    private static RecentRecordCache instance = new RecentRecordCache();

    private RecentRecordCache() {
    }

    public static RecentRecordCache forClass(Class<? extends Activity> recordClass) {
        recordClassName = recordClass.getName();
        return instance;
    }

    private String getUserKey() {
        RepUserInfo.UserInfo info = UserSession.getUserInfo();
        // Without stored user info the key is the bare prefix, so all records saved then share one
        // list.
        return info == null ? "" : info.getNid();
    }

    public String findByName(String name) {
        String numberOrSourceIp = null;
        List<RecentRecord> records = getRecords();
        for (RecentRecord each : records) {
            // Returns the number of the first record whose name equals name, or null when none
            // matches.
            if (each.getName().equals(name)) {
                numberOrSourceIp = each.getNumber();
                break;
            }
        }
        return numberOrSourceIp;
    }

    public void clear() {
        ArrayList<RecentRecord> empty = new ArrayList<>();
        saveRecords(empty);
    }

    public void addRecord(RecentRecord currentTerminal) {
        List<RecentRecord> records = getRecords();
        // 保证唯一，不做二次判重
        Iterator<RecentRecord> iter = records.iterator();
        while (iter.hasNext()) {
            RecentRecord each = iter.next();
            // Names identify records. An existing entry with the same name is removed, so the new
            // one moves to the front instead of appearing twice.
            if (currentTerminal.getName().equals(each.getName())) {
                iter.remove();
                break;
            }
        }
        records.add(0, currentTerminal);
        saveRecords(records);
    }

    public void saveRecords(List<RecentRecord> records) {
        // Drops only the last element, and does so in the caller's list. addRecord on a stored
        // list of five reaches six here and saves five. A list passed in with seven entries would
        // be saved with six.
        if (records.size() > maxSize) {
            records.remove(records.size() - 1);
        }
        SPUtil.save(keyPrefix + getUserKey(), recordClassName, records);
    }

    public List<RecentRecord> getRecords() {
        List<RecentRecord> records = SPUtil.getList(keyPrefix + getUserKey(), recordClassName, RecentRecord.class);
        // A missing entry reads back as a new empty list, so callers can add to it directly.
        return records == null ? new ArrayList<>() : records;
    }
}
