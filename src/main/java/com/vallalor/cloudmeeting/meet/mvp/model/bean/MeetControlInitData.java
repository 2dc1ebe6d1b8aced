/*
 * Turns the prejoin JSON string into ready-to-use layout, focus, speaker, share and config
 * objects. The constructor runs parseJson once; each section present in the JSON fills one field,
 * absent sections leave their field null, and the getters hand those fields back. Layout sections
 * keep their nested layouts, policy and polling parts as JSON text rather than objects. All nested
 * holders implement Serializable so an instance can go through Java serialization together with
 * its parts. Of the top-level fields, only config has a setter.
 */
package com.vallalor.cloudmeeting.meet.mvp.model.bean;

import android.text.TextUtils;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.FileUtils2;
import com.vallalor.cloudmeeting.base.utils.GsonUtils;
import com.jess.arms.integration.AppManager;

import java.io.Serializable;

public class MeetControlInitData implements Serializable {

    private static final String TAG = "MeetControlInitData";

    /**
     * jsonArrayRegion, jsonArrayPolicyData and jsonPollingData hold JSON text re-serialized from
     * the parsed sections, not objects.
     */
    public static class UnifiedLayoutData implements Serializable {
        public String layoutName;
        public String layoutHashId;
        public String jsonArrayRegion;
        public String policyHashId;
        public String jsonArrayPolicyData;
        public String jsonPollingData;
        public String layoutType;

        public UnifiedLayoutData(String layoutName, String layoutHashId,
                                 String jsonArrayRegion, String
                                         policyHashId, String jsonArrayPolicyData, String jsonPollingData,
                                 String layoutType) {
            this.layoutName = layoutName;
            this.layoutHashId = layoutHashId;
            this.jsonArrayRegion = jsonArrayRegion;
            this.policyHashId = policyHashId;
            this.jsonArrayPolicyData = jsonArrayPolicyData;
            this.jsonPollingData = jsonPollingData;
            this.layoutType = layoutType;
        }
    }

    /**
     * Same shape as UnifiedLayoutData but filled from params.customLayout; one JSON can fill both.
     */
    public static class MeetingRoomLayoutData implements Serializable {
        public String layoutName;
        public String layoutHashId;
        public String jsonArrayRegion;
        public String policyHashId;
        public String jsonArrayPolicyData;
        public String jsonPollingData;
        public String layoutType;

        public MeetingRoomLayoutData(String layoutName, String layoutHashId, String jsonArrayRegion, String policyHashId
                , String jsonArrayPolicyData, String jsonPollingData, String layoutType) {
            this.layoutName = layoutName;
            this.layoutHashId = layoutHashId;
            this.jsonArrayRegion = jsonArrayRegion;
            this.policyHashId = policyHashId;
            this.jsonArrayPolicyData = jsonArrayPolicyData;
            this.jsonPollingData = jsonPollingData;
            this.layoutType = layoutType;
        }
    }

    /**
     * userId comes from the JSON id string through getId, so a missing or non-numeric id becomes
     * 0.
     */
    public static class FocusData implements Serializable {
        public FocusData(long userId, String name) {
            this.userId = userId;
            this.name = name;
        }

        public long userId;
        public String name;
    }

    /**
     * Filled from params.speak the same way as FocusData, with the same 0 fallback for bad ids.
     */
    public static class SpeakerData implements Serializable {
        public long userId;
        public String name;

        public SpeakerData(long userId, String name) {
            this.userId = userId;
            this.name = name;
        }
    }

    /**
     * Set only when params.share.operation is exactly "content"; shareType, docCode and docUrl are
     * copied unchanged.
     */
    public static class ShareVideoData implements Serializable {
        public long userId;
        public String name;
        public long shareType;
        public String docCode;
        public String docUrl;

        public ShareVideoData(long userId, String name, long shareType, String docCode, String docUrl) {
            this.userId = userId;
            this.name = name;
            this.shareType = shareType;
            this.docCode = docCode;
            this.docUrl = docUrl;
        }
    }

    /**
     * Set only when params.share.operation is "whiteboard"; isAllowAnnotationCursor is taken from
     * the JSON flag isShowAnnotationName.
     */
    public static class WhiteboardData implements Serializable {
        public long userId;
        public String name;
        public boolean isAllowAnnotation;
        public boolean isAllowAnnotationCursor;

        public WhiteboardData(long userId, String name, boolean allowAnnotation,
                              boolean allowAnnotationCursor) {
            this.userId = userId;
            this.name = name;
            this.isAllowAnnotation = allowAnnotation;
            this.isAllowAnnotationCursor = allowAnnotationCursor;
        }
    }

    private UnifiedLayoutData mUnifiedLayoutData;
    private MeetingRoomLayoutData mMeetingRoomLayoutData;
    private FocusData mFocusData;
    private SpeakerData mSpeakerData;
    private ShareVideoData mShareVideoData;
    private WhiteboardData mWhiteboardData;
    /**
     * After construction this is null only when parsing failed or params was missing; otherwise it
     * is the JSON config or a default one.
     */
    private PrejoinData.Config config;

    /**
     * A failure inside fromJsonPlain does not throw out of the constructor; it leaves every field
     * null, config included.
     */
    public MeetControlInitData(String prejoinString) {
        parseJson(prejoinString);
    }

    /**
     * Converts a decimal id string to a long and never throws. Null gives 0. Any text
     * Long.parseLong rejects, for example "abc", "" or a value past Long.MAX_VALUE, also gives 0
     * after printing the stack trace, while "42" gives 42.
     */
    private long getId(String number) {
        if (number == null) {
            return 0;
        }
        long id = 0;

        try {
            id = Long.parseLong(number);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return id;
    }

    private void parseJson(String prejoinString) {
        PrejoinData prejoinData = null;

        try {
            // Any exception from the Gson step is logged and swallowed, leaving prejoinData null
            // so the check below stops parsing.
            prejoinData = GsonUtils.fromJsonPlain(prejoinString, PrejoinData.class);

        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.info(TAG, "parseJson error= " + e.getMessage());
        }

        // Returning here skips every section, including the config default, so getConfig stays
        // null for this instance.
        if (prejoinData == null || prejoinData.params == null) {
            AppLogger.info(TAG, "parseJson prejoinData == null || prejoinData.params == null,  prejoinData=" +
                    prejoinData);
            return;
        }


        if (prejoinData.params.layout != null) {
            PrejoinData.UnifiedLayout unifiedLayout = prejoinData.params.layout;

            // Each part is turned back into a JSON string so later code receives text rather than
            // PrejoinData objects.
            String jsonArrayRegion = GsonUtils.toJsonWithoutNulls(unifiedLayout.layouts);
            String jsonArrayPolicyData = GsonUtils.toJsonWithoutNulls(unifiedLayout.policy);
            String jsonPollingData = GsonUtils.toJsonWithoutNulls(unifiedLayout.polling);

            mUnifiedLayoutData = new UnifiedLayoutData(unifiedLayout.layoutName, unifiedLayout.layoutHashId,
                    jsonArrayRegion, unifiedLayout.policyHashId, jsonArrayPolicyData, jsonPollingData,
                    unifiedLayout.layoutType);
        }

        if (prejoinData.params.customLayout != null) {
            PrejoinData.CustomLayout unifiedLayout = prejoinData.params.customLayout;

            String jsonArrayRegion = GsonUtils.toJsonWithoutNulls(unifiedLayout.layouts);
            String jsonArrayPolicyData = GsonUtils.toJsonWithoutNulls(unifiedLayout.policy);
            String jsonPollingData = GsonUtils.toJsonWithoutNulls(unifiedLayout.polling);

            mMeetingRoomLayoutData = new MeetingRoomLayoutData(unifiedLayout.layoutName, unifiedLayout.layoutHashId,
                    jsonArrayRegion, unifiedLayout.policyHashId, jsonArrayPolicyData, jsonPollingData,
                    unifiedLayout.layoutType);
        }

        if (prejoinData.params.focus != null) {
            PrejoinData.Focus focus = prejoinData.params.focus;
            mFocusData = new FocusData(getId(focus.id), focus.name);
        }

        if (prejoinData.params.speak != null) {
            PrejoinData.Speak speak = prejoinData.params.speak;
            mSpeakerData = new SpeakerData(getId(speak.id), speak.name);
        }

        if (prejoinData.params.share != null) {
            PrejoinData.Share share = prejoinData.params.share;
            // TextUtils.equals is null-safe, so a missing operation, like any value other than
            // "content" or "whiteboard", sets neither share field; one parse never sets both.
            if (TextUtils.equals(share.operation, "content")) {
                mShareVideoData = new ShareVideoData(getId(share.id), share.name, share.shareType,
                        share.docCode, share.docUrl);
            } else if (TextUtils.equals(share.operation, "whiteboard")) {
                mWhiteboardData = new WhiteboardData(getId(share.id), share.name, share.isAllowAnnotation,
                        share.isShowAnnotationName);
            }
        }

        // When the JSON has no config, a fresh Config with meetingMode 0 is used, so getConfig is
        // non-null after any parse that got past the params check.
        if (prejoinData.params.config != null) {
            config = prejoinData.params.config;
        } else {
            config = new PrejoinData.Config();
            config.meetingMode = 0;
        }
    }

    private void mockData() {
        String jsonArrayRegion = FileUtils2.readAssetAsString(AppManager.getAppManager().getApplication(), "template" +
                "/region_data.json");
        String jsonArrayPolicyData = FileUtils2.readAssetAsString(AppManager.getAppManager().getApplication(),
                "template/policy_data.json");
        String jsonPollingData = FileUtils2.readAssetAsString(AppManager.getAppManager().getApplication(),
                "template/poll_data.json");
    }

    public UnifiedLayoutData getUnifiedLayoutData() {
        return mUnifiedLayoutData;
    }

    public MeetingRoomLayoutData getMeetingRoomLayoutData() {
        return mMeetingRoomLayoutData;
    }

    public FocusData getFocusData() {
        return mFocusData;
    }

    public SpeakerData getSpeakerData() {
        return mSpeakerData;
    }

    public ShareVideoData getShareVideoData() {
        return mShareVideoData;
    }

    public WhiteboardData getWhiteboardData() {
        return mWhiteboardData;
    }

    public PrejoinData.Config getConfig() {
        return config;
    }

    /**
     * Replaces the parsed or default config; nothing stops a caller from passing null here.
     */
    public void setConfig(PrejoinData.Config config) {
        this.config = config;
    }
}
