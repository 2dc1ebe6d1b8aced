/*
 * Pairs a text label and an icon resource for each entry of the meeting's more-controls menu,
 * keyed by ControlType. The shared resourcesMap is filled once when the class loads, reading
 * strings through the application held by AppManager. That application must therefore be set
 * before the class is first used, and labels keep the language in force at that moment. Callers
 * look entries up by ControlType and may change their public fields; each entry is one shared
 * instance, so such changes are seen by every later lookup.
 */
package com.vallalor.cloudmeeting.meet.mvp.model.bean;

import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

import java.util.HashMap;

public class MeetMoreControlInfo {
    public String textString;
    public int iconId;
    /**
     * Starts at 0 for every entry; no code here changes it.
     */
    public int redNumber = 0;
    /**
     * Fourteen values, but resourcesMap holds only thirteen: AUDIO_DISABLITY has no entry, so
     * looking it up returns null.
     */
    public enum ControlType{
        APPLY_SPEAK,//举手发言
        CANCEL_SPEAK,//取消发言
        CHAT,//聊天
        VOTE,//投票
        DOCUMENT,//文档共享
        RECORD_OPEN,//开启录制
        RECORD_PAUSE,//暂停录制
        RECORD_RUNNING,//正在录制
        EXTEND_TIME,//延长时间
        FEED_BACK,//问题反馈
        SHARE_ANNOTATION,//批注
        CLOSE_SHARE,//关闭分享
        AUDIO_DISABLITY,//音频禁用
        SETTING,//会议配置
    }

    /**
     * Stores the label text and icon resource id as given; redNumber keeps its 0 start.
     */
    public MeetMoreControlInfo(String textString, int resourceId) {
        this.textString = textString;
        this.iconId = resourceId;
    }

    /**
     * Double-brace initialization: an anonymous HashMap subclass whose instance block runs the
     * puts when the class is initialized. The map is public, static, mutable and not synchronized,
     * so every caller shares it and can alter it.
     */
    public static HashMap<ControlType,MeetMoreControlInfo> resourcesMap = new HashMap<ControlType,MeetMoreControlInfo>(){ {
        put(ControlType.CHAT,new MeetMoreControlInfo(ArmsUtils.getString(AppManager.getAppManager()
                .getApplication(),
                R
                .string.meet_chat),R.mipmap.meet_chat));
        put(ControlType.VOTE,new MeetMoreControlInfo(ArmsUtils.getString(AppManager.getAppManager()
                .getApplication
                        (),R.string.meet_vote),R.mipmap.meet_vote));
        put(ControlType.DOCUMENT,new MeetMoreControlInfo(ArmsUtils.getString(AppManager.getAppManager()
                .getApplication
                        (),R.string.meet_documents),R.mipmap.meet_document));
        // Each recording state (open, running, pause) is a separate key with its own label and
        // icon.
        put(ControlType.RECORD_OPEN,new MeetMoreControlInfo(ArmsUtils.getString(AppManager.getAppManager()
                .getApplication
                        (),R.string.meet_record_status_open),R.mipmap.meet_record_status_open));
        put(ControlType.RECORD_RUNNING,new MeetMoreControlInfo(ArmsUtils.getString(AppManager
                .getAppManager()
                .getApplication
                        (),R.string.meet_record_status_running),R.mipmap.meet_record_status_running));
        put(ControlType.RECORD_PAUSE,new MeetMoreControlInfo(ArmsUtils.getString(AppManager
                .getAppManager()
                .getApplication
                        (),R.string.meet_record_status_pause),R.mipmap.meet_record_status_pause));
        // Raising and lowering the hand are separate keys, so showing one or the other is a lookup
        // by type.
        put(ControlType.APPLY_SPEAK,new MeetMoreControlInfo(ArmsUtils.getString(AppManager
                .getAppManager
                        ().getApplication
                        (),R.string.meet_hands_up),R.mipmap.meet_apply_speak));
        put(ControlType.CANCEL_SPEAK,new MeetMoreControlInfo(ArmsUtils.getString(AppManager
                .getAppManager()
                .getApplication
                        (),R.string.meet_hands_down),R.mipmap.meet_cancel_speak));
        put(ControlType.EXTEND_TIME,new MeetMoreControlInfo(ArmsUtils.getString(AppManager
                .getAppManager()
                        .getApplication
                        (),R.string.meet_extend_time_title),R.mipmap.meet_extend_time));
        put(ControlType.SHARE_ANNOTATION,new MeetMoreControlInfo(ArmsUtils.getString(AppManager
                .getAppManager()
                .getApplication
                        (),R.string.meet_annotation),R.mipmap.meet_annotation));
        put(ControlType.CLOSE_SHARE,new MeetMoreControlInfo(ArmsUtils.getString(AppManager
                .getAppManager()
                .getApplication
                        (),R.string.meet_close_share),R.mipmap.meet_close_share));
        put(ControlType.FEED_BACK,new MeetMoreControlInfo(ArmsUtils.getString(AppManager
                .getAppManager()
                .getApplication
                        (),R.string.meet_problem_feedback),R.mipmap.meet_feedback));
        put(ControlType.SETTING,new MeetMoreControlInfo(ArmsUtils.getString(AppManager
                .getAppManager()
                .getApplication
                        (),R.string.meet_set),R.mipmap.meet_setting2));
    }};

}
