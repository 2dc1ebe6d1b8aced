/*
 * Holds the signed-in user's state in the "d" preference file: the login response, user info,
 * token, meeting settings stored as JSON, resource permissions and a few flags. Getters read from
 * preferences on every call, with no in-memory copy, so a value saved by a setter is seen at once
 * by the matching getter. Per-activity record lists of a signed-in user are saved under "d" plus
 * the nid rather than "d", which clearAll does not empty. Whether a user counts as logged in
 * depends on the refresh token in the stored login object.
 */
package app.session;

import android.app.Activity;

import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.RepUserInfo;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.ForbiddenResourceRep;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.RepLogin;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingSettingRep;
import com.vallalor.cloudmeeting.base.api.model.DataResourcesResponse;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.jess.arms.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.picker.RecentRecord;
import app.tracking.BuriedPointTracker;
import pub.ydl.android.GsonUtil;
import pub.ydl.android.YdlUtil;
import pub.ydl.android.java.TextUtil;
import pub.ydl.android.util.SPUtil;

public class UserSession {
    private static final String prefsName = "d";
    private static String loginKey = "login";
    private static String userKey = "user";
    private static final String vendorKey = "vendor";
    private static final String levelKey = "rooms_video_conf_level";
    private static final int defaultLevel = 2;
    private static String optionsKey = "meeting_options";
    private static final String limitKey = "key_limit";
    private static String initConfigKey = "meeting_init_config";
    private static final String tokenKey = "token";
    private static final String bindPhoneKey = "bind_phone";
    private static final String contactSortKey = "contact_sort";

    public static void markPhoneBound() {
        SPUtil.save(prefsName, bindPhoneKey, true);
    }

    /**
     * Without a nid the list is read by the activity's simple name alone. With a nid it comes from
     * "d" plus that nid, so each user sees their own list.
     */
    public static List<RecentRecord> getActivityCache(Activity activity) {
        String nid = getUserNid();
        String activityName = activity.getClass().getSimpleName();
        if (TextUtil.isEmpty(nid)) {
            return SPUtil.getList(activityName, RecentRecord.class);
        }
        return SPUtil.getList(prefsName + nid, activityName, RecentRecord.class);
    }

    public static void clearAll() {
        // Mode 0 is MODE_PRIVATE. clear() with apply() empties the whole "d" file; the write to
        // disk happens in the background, but later reads through the same SharedPreferences see
        // the change at once.
        YdlUtil.getAppContext().getSharedPreferences(prefsName, 0).edit().clear().apply();
    }

    public static void setContactSort(int contactSort) {
        SPUtil.save(prefsName, contactSortKey, contactSort);
    }

    /**
     * Must choose the same location as getActivityCache, so both branch on the nid in the same
     * way.
     */
    public static void saveActivityCache(Activity activity, List<RecentRecord> data) {
        String nid = getUserNid();
        String activityName = activity.getClass().getSimpleName();
        if (TextUtil.isEmpty(nid)) {
            SPUtil.save(activityName, data);
        } else {
            SPUtil.save(prefsName + nid, activityName, data);
        }
    }

    public static void saveUserInfo(RepUserInfo.UserInfo userInfo) {
        SPUtil.save(prefsName, userKey, userInfo);
        // A null userInfo is still saved, but tracking is updated only when a user is present.
        if (userInfo != null) {
            BuriedPointTracker.getInstance().setUserUniqueId(userInfo.getNid());
            BuriedPointTracker.getInstance().reportDeviceInfo(userInfo.getNid(), userInfo.getName());
        }
    }

    public static void saveLogin(RepLogin login) {
        SPUtil.save(prefsName, loginKey, login);
        // The access token is also copied to its own key. saveLogin(null) stores null but leaves
        // that key unchanged.
        if (login != null) {
            setToken(login.getToken());
        }
    }

    public static void saveMeetingInitConfig(MeetingSettingRep meetingInitConfig) {
        // Stored as a JSON string and parsed back by getMeetingInitConfig, which getVideoProfile
        // and getMachinePerformanceType read.
        String json = GsonUtil.gson2String(meetingInitConfig);
        SPUtil.save(prefsName, initConfigKey, json);
        AppLogger.info("saveMeetingInitConfig", "meetingInitConfig = " + json);
    }

    public static void saveMeetingOptions(DataResourcesResponse.DataResources meetingOptions) {
        String json = GsonUtil.gson2String(meetingOptions);
        SPUtil.save(prefsName, optionsKey, json);
    }

    public static void saveKeyLimit(List<ForbiddenResourceRep.ForbiddenResource> data) {
        // A null list returns early and keeps any set saved earlier.
        if (data == null) {
            return;
        }
        Set<String> allow = new HashSet<>();
        for (ForbiddenResourceRep.ForbiddenResource item : data) {
            // Codes are collected into a set, so duplicates collapse. isKeyLimited treats the
            // stored codes as the resources that are not limited.
            allow.add(item.getDataCode());
        }
        SPUtil.save(prefsName, limitKey, allow);
    }

    public static boolean isKeyLimited(String resName) {
        List<String> keyLimit = getKeyLimit();
        // When getKeyLimit returns null, no resource counts as limited. Once a list exists, any
        // name missing from it is limited: with [a, b] stored, isKeyLimited("c") is true and
        // isKeyLimited("a") is false.
        return keyLimit != null && !keyLimit.contains(resName);
    }

    public static int getMeetingLevel() {
        // Every getMeetingOptions call parses the stored JSON again. -1 means there are no options
        // or no capacity entries.
        if (getMeetingOptions() == null) {
            return -1;
        }
        if (getMeetingOptions().getCapacity() != null && getMeetingOptions().getCapacity().size() != 0) {
            // Parses the first capacity entry's value as an int. A non-numeric value throws
            // NumberFormatException.
            return Integer.parseInt(getMeetingOptions().getCapacity().get(0).getValue());
        } else {
            return -1;
        }
    }

    public static void setRoomsVideoConfLevel(int level) {
        SPUtil.save(prefsName, levelKey, level);
    }

    public static void setToken(String token) {
        SPUtil.save(prefsName, tokenKey, token);
    }

    public static int getContactSort() {
        // Defaults to 0 when no sort order has been saved.
        return (Integer) SPUtil.get(prefsName, contactSortKey, 0);
    }

    public static void setVendor(String vendorType) {
        SPUtil.save(prefsName, vendorKey, vendorType);
    }

    public static DataResourcesResponse.DataResources getMeetingOptions() {
        String json = (String) SPUtil.get(prefsName, optionsKey, "");
        return (DataResourcesResponse.DataResources) GsonUtil.gson2Bean(json, DataResourcesResponse.DataResources.class);
    }

    private static List<String> getKeyLimit() {
        return (List<String>) SPUtil.get(prefsName, limitKey, List.class);
    }

    public static int getUserLevel() {
        // -1 when no user info is stored.
        return getUserInfo() == null ? -1 : getUserInfo().getLevel();
    }

    public static String getVideoProfile() {
        MeetingSettingRep initConfig = getMeetingInitConfig();
        // Any missing link in the chain yields an empty string rather than null.
        if (initConfig != null && initConfig.setting != null && initConfig.setting.profiles != null && initConfig.setting.profiles.video != null) {
            return initConfig.setting.profiles.video.profile;
        }
        return "";
    }

    public static String getLoginToken() {
        RepLogin repLogin = getLogin();
        // Returns the refresh token, not the access token, and isLoggedIn depends on this value.
        return repLogin == null ? null : repLogin.getRefreshToken();
    }

    public static String getEmail() {
        return getUserInfo() == null ? null : getUserInfo().getEmail();
    }

    private static MeetingSettingRep getMeetingInitConfig() {
        String json = (String) SPUtil.get(prefsName, initConfigKey, "");
        return (MeetingSettingRep) GsonUtil.gson2Bean(json, MeetingSettingRep.class);
    }

    public static String getMobile() {
        return getUserInfo() == null ? null : getUserInfo().getMobile();
    }

    public static String getMachinePerformanceType() {
        MeetingSettingRep initConfig = getMeetingInitConfig();
        return initConfig != null && initConfig.setting != null ? initConfig.setting.type : "";
    }

    public static String getUserName() {
        // On rooms devices the rooms name replaces the personal name.
        return DeviceUtils.isRooms() ? getRoomsName() : (getUserInfo() == null ? null : getUserInfo().getName());
    }

    public static String getUserNid() {
        RepUserInfo.UserInfo userInfo = UserSession.getUserInfo();
        return userInfo == null ? null : userInfo.getNid();
    }

    public static int getPayType() {
        // 0 when no user info is stored.
        return getUserInfo() == null ? 0 : getUserInfo().getPayType();
    }

    public static RepLogin getLogin() {
        return (RepLogin) SPUtil.get(prefsName, loginKey, RepLogin.class);
    }

    public static String getRoomsName() {
        return getUserInfo() == null ? null : getUserInfo().getRoomsName();
    }

    public static int getRoomsVideoConfLevel() {
        // Falls back to level 2 when none has been set.
        return (int) SPUtil.get(prefsName, levelKey, defaultLevel);
    }

    public static boolean isPhoneBound() {
        return (boolean) SPUtil.get(prefsName, bindPhoneKey, false);
    }

    public static List<DataResourcesResponse.DataResources.OptionItem> getMeetingItems() {
        if (getMeetingOptions() == null) {
            return new ArrayList<>();
        }
        return getMeetingOptions().getTimeList();
    }

    public static String getToken() {
        // The dedicated token key wins. Only when it holds null is the token read from the stored
        // login object, and the result is null if neither exists.
        String token = (String) SPUtil.get(prefsName, tokenKey, null);
        if (token == null) {
            if (getLogin() != null) {
                token = getLogin().getToken();
            }
        }
        return token;
    }

    public static RepUserInfo.UserInfo getUserInfo() {
        return (RepUserInfo.UserInfo) SPUtil.get(prefsName, userKey, RepUserInfo.UserInfo.class);
    }

    public static String getVendor() {
        return (String) SPUtil.get(prefsName, vendorKey, null);
    }

    public static List<DataResourcesResponse.DataResources.OptionItem> getMeetingExtraItems() {
        if (getMeetingOptions() == null) {
            return new ArrayList<>();
        }
        return getMeetingOptions().getVideoQuality();
    }

    public static String getSessionId() {
        RepLogin login = getLogin();
        // Returns the login's websocket address field as the session id.
        return login == null ? null : login.getWsAddress();
    }

    public static boolean isLoggedIn() {
        // True when a stored login has a non-null refresh token, whatever the access token key
        // holds.
        return getLoginToken() != null;
    }
}
