/*
 * Persists two sets of identifiers in the MMKV namespace meeting_property: user IDs for which the
 * anti-fraud notice has been shown, and meeting numbers for which the share prompt has been shown.
 * Each set has a query that returns false when the set was never stored and otherwise tests
 * membership. Each also has a setter that reads the current set, starts a new HashSet when none
 * exists, adds the value and writes the whole set back. Entries are only added, never removed,
 * here.
 */
package app.meeting.property;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.MmkvCache;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

//会议属性存储：防诈骗提示、会议共享提示的显示记录
public class MeetingPropertyStore {
    private static final String TAG = "MeetingPropertyStore";

    private static final String PROPERTY_SPACE = "meeting_property";
    private static final String ANTI_FRAUD_LIST_KEY = "anti_fraud_shown_list";
    private static final String ZOOM_PROMPT_LIST_KEY = "zoom_share_prompt_shown_meeting_list";

    public static boolean hasAntiFraudShown(String mUserId) {
        Set<String> shownUserList = MmkvCache.getInstance().getStringSet(PROPERTY_SPACE, ANTI_FRAUD_LIST_KEY,null);
        // Logs the whole stored set on every query; an absent set is logged as an empty string.
        AppLogger.info(TAG,"hasAntiFraudShown:shownUserList=" + (shownUserList == null ? "" : Arrays.toString(shownUserList.toArray())) + ", userId="+mUserId);
        if(shownUserList == null){
            return false;
        }
        return shownUserList.contains(mUserId);
    }


    public static boolean hasZoomSharePromptShown(String mMeetingNumber) {
        Set<String> shownList = MmkvCache.getInstance().getStringSet(PROPERTY_SPACE, ZOOM_PROMPT_LIST_KEY,null);
        AppLogger.info(TAG,"hasZoomSharePromptShown:shownList=" + (shownList == null ? "" : Arrays.toString(shownList.toArray())) + ", meetingNumber="+mMeetingNumber);
        if(shownList == null){
            return false;
        }
        // Exact string match, so the meeting number must be passed in the same form that the
        // setter stored.
        return shownList.contains(mMeetingNumber);
    }
    public static void setAntiFraudShownUserId(String userId) {
        AppLogger.info(TAG,"setAntiFraudShownUserId:" +userId);
        Set<String> mAntiFraudShownUserList = MmkvCache.getInstance().getStringSet(PROPERTY_SPACE,ANTI_FRAUD_LIST_KEY,null);
        if(mAntiFraudShownUserList == null){
            mAntiFraudShownUserList = new HashSet<>();
        }
        // Adding a value that is already present leaves the set unchanged, so repeated calls write
        // the same set again.
        mAntiFraudShownUserList.add(userId);
        MmkvCache.getInstance().putStringSet(PROPERTY_SPACE,ANTI_FRAUD_LIST_KEY,mAntiFraudShownUserList);
    }
    public static void setZoomSharePromptShownMeetingNumber(String meetingNumber) {
        AppLogger.info(TAG,"setZoomSharePromptShownMeetingNumber:" +meetingNumber);
        Set<String> mZoomSharePromptShownMeetingList = MmkvCache.getInstance().getStringSet(PROPERTY_SPACE,ZOOM_PROMPT_LIST_KEY,null);
        if(mZoomSharePromptShownMeetingList == null){
            mZoomSharePromptShownMeetingList = new HashSet<>();
        }
        mZoomSharePromptShownMeetingList.add(meetingNumber);
        MmkvCache.getInstance().putStringSet(PROPERTY_SPACE,ZOOM_PROMPT_LIST_KEY,mZoomSharePromptShownMeetingList);
    }
}
