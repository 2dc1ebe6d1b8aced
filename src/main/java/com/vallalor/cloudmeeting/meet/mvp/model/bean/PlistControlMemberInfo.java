/*
 * Holds static lookup tables for member control commands. Each CommandType maps to a CommandGroup
 * through groupMap, and to a string and icon resource pair through resourceMap. Both maps are
 * filled once, when the class is loaded, by anonymous HashMap subclasses whose instance
 * initializers call put. Callers look a command up in resourceMap and read getTextId and getIconId
 * from the result. A command missing from a map yields null from get, so every lookup needs a null
 * check.
 */
package com.vallalor.cloudmeeting.meet.mvp.model.bean;

import app.config.AppConfig;

import com.vallalor.cloudmeeting.mobilesdk.R;

import java.util.HashMap;

/**
 * Instances are plain value holders. Which constructor builds an instance decides whether it
 * carries resource ids or a command type.
 */
public class PlistControlMemberInfo {
    /**
     * Android resource ids taken from R. They are public, so callers may read them directly as
     * well as through the getters.
     */
    public int iconId;
    public int textId;

    /**
     * Used only by resourceMap. type stays null, so a looked-up entry does not record which
     * command it describes.
     */
    PlistControlMemberInfo(int textId, int iconId) {
        this.textId = textId;
        this.iconId = iconId;
    }

    /**
     * Sets only type. iconId and textId keep the int default 0, and 0 is never a valid Android
     * resource id.
     */
    PlistControlMemberInfo(CommandType type) {
        this.type = type;
    }

    /**
     * Nineteen of the twenty-four commands are grouped: GROUP1 holds the four mic and video
     * toggles, GROUP2 eleven commands and GROUP3 four. The five WAITING_ commands have no entry,
     * so groupMap.get returns null for them. The map is public, static and mutable, so a put by
     * any caller changes it for every later lookup.
     */
    public static HashMap<CommandType, CommandGroup> groupMap = new HashMap<CommandType, CommandGroup>() {{
        put(CommandType.MUTE_MIC, CommandGroup.GROUP1);
        put(CommandType.UNMUTE_MIC, CommandGroup.GROUP1);
        put(CommandType.MUTE_VIDEO, CommandGroup.GROUP1);
        put(CommandType.UNMUTE_VIDEO, CommandGroup.GROUP1);
        put(CommandType.ALLOW_RECORD, CommandGroup.GROUP2);
        put(CommandType.NOT_ALLOW_RECORD, CommandGroup.GROUP2);
        put(CommandType.INVITE_SPEAK, CommandGroup.GROUP2);
        put(CommandType.CANCEL_SPEAK, CommandGroup.GROUP2);
        put(CommandType.ALLOW_SPEAK, CommandGroup.GROUP2);
        put(CommandType.REFUSE_SPEAK, CommandGroup.GROUP2);
        put(CommandType.SET_FOCUS, CommandGroup.GROUP2);
        put(CommandType.CANCEL_FOCUS, CommandGroup.GROUP2);
        put(CommandType.CHOOSE_VIDEO, CommandGroup.GROUP2);
        put(CommandType.NOT_CHOOSE_VIDEO, CommandGroup.GROUP2);
        put(CommandType.SET_HOST, CommandGroup.GROUP2);
        put(CommandType.ADD_CONTACTS, CommandGroup.GROUP3);
        put(CommandType.CHAT, CommandGroup.GROUP3);
        put(CommandType.RENAME, CommandGroup.GROUP3);
        put(CommandType.REMOVE, CommandGroup.GROUP3);
    }};

    /**
     * Paired commands often share artwork and differ only in text. For example, ALLOW_RECORD and
     * NOT_ALLOW_RECORD both use meet_dark_record. REMOVE and WAITING_REMOVE share both text and
     * icon.
     */
    public static HashMap<CommandType, PlistControlMemberInfo> resourceMap = new HashMap<CommandType, PlistControlMemberInfo>() {{
        put(CommandType.MUTE_MIC, new PlistControlMemberInfo(R.string.meet_plist_control_mute,
                R.mipmap.meet_dark_mic_off));
        put(CommandType.UNMUTE_MIC, new
                PlistControlMemberInfo(R.string.meet_plist_control_unmute, R.mipmap.meet_dark_mic_on));
        put(CommandType.MUTE_VIDEO, new
                PlistControlMemberInfo(R.string.meet_plist_control_mute_video, R.mipmap.meet_dark_video_off));
        put(CommandType.UNMUTE_VIDEO, new
                PlistControlMemberInfo(R.string.meet_plist_control_unmute_video, R.mipmap.meet_dark_video_on));
        put(CommandType.ALLOW_RECORD, new
                PlistControlMemberInfo(R.string.meet_plist_control_allow_record, R.mipmap.meet_dark_record));
        put(CommandType.NOT_ALLOW_RECORD, new PlistControlMemberInfo(R.string.meet_plist_control_notallow_record,
                R.mipmap.meet_dark_record));
        put(CommandType.INVITE_SPEAK, new
                PlistControlMemberInfo(R.string.meet_plist_control_invite_speak, R.mipmap.meet_dark_invite_speak));
        put(CommandType.CANCEL_SPEAK, new PlistControlMemberInfo(R.string.meet_plist_control_cancel_speak,
                R.mipmap.meet_dark_invite_speak));
        put(CommandType.ALLOW_SPEAK, new
                PlistControlMemberInfo(R.string.meet_plist_control_allow_speak, R.mipmap.meet_dark_handsup));
        put(CommandType.REFUSE_SPEAK, new PlistControlMemberInfo(R.string.meet_plist_control_refuse_speak,
                R.mipmap.meet_dark_handsup_dis));
        put(CommandType.SET_FOCUS, new
                PlistControlMemberInfo(R.string.meet_plist_control_set_focus, R.mipmap.meet_dark_set_focus));
        put(CommandType.CANCEL_FOCUS, new PlistControlMemberInfo(R.string.meet_plist_control_cancelL_focus,
                R.mipmap.meet_dark_set_focus));
        put(CommandType.CHOOSE_VIDEO, new
                PlistControlMemberInfo(R.string.meet_plist_control_choose_video,
                R.mipmap.meet_dark_choose_video));
        put(CommandType.NOT_CHOOSE_VIDEO, new
                PlistControlMemberInfo(
                R.string.meet_plist_control_not_choose_video, R.mipmap.meet_dark_choose_video));
        put(CommandType.SET_HOST, new
                PlistControlMemberInfo(R.string.meet_plist_control_set_host, R.mipmap.meet_dark_set_host));
        // AppConfig.addContactsEnabled is read once, during class initialization, and a later
        // change of the flag has no effect. If it is false at that moment,
        // resourceMap.get(ADD_CONTACTS) returns null for the life of the process. groupMap still
        // places ADD_CONTACTS in GROUP3.
        if (AppConfig.addContactsEnabled) {
            put(CommandType.ADD_CONTACTS, new
                    PlistControlMemberInfo(R.string.meet_plist_control_add_contacts, R.mipmap.meet_dark_add_contact));
        }
        put(CommandType.CHAT, new
                PlistControlMemberInfo(R.string.meet_plist_control_chat, R.mipmap.meet_dark_chat));
        put(CommandType.RENAME, new
                PlistControlMemberInfo(R.string.meet_plist_control_rename, R.mipmap.meet_dark_rename));
        put(CommandType.REMOVE, new
                PlistControlMemberInfo(R.string.meet_plist_control_remove, R.mipmap.meet_dark_remove));
        put(CommandType.WAITING_REMOVE, new
                PlistControlMemberInfo(R.string.meet_plist_control_remove, R.mipmap.meet_dark_remove));
        put(CommandType.WAITING_AGREE, new
                PlistControlMemberInfo(R.string.meet_plist_control_waiting_agree, R.mipmap.meet_dark_agree));
        put(CommandType.WAITING_AUTO_AGREE, new
                PlistControlMemberInfo(R.string.meet_plist_control_waiting_auto_agree, R.mipmap.meet_dark_auto_agree));
        // Both transfer-to-waiting entries use the same label and differ only in icon. The
        // NOT_SUPPORT variant is therefore told apart by its artwork alone.
        put(CommandType.WAITING_TRANSFER_TO_WAITING, new
                PlistControlMemberInfo(R.string.meet_plist_control_transfer_to_waiting, R.mipmap.meet_remove_to_waiting));
        put(CommandType.WAITING_TRANSFER_TO_WAITING_NOT_SUPPORT, new
                PlistControlMemberInfo(R.string.meet_plist_control_transfer_to_waiting, R.mipmap.meet_remove_to_waiting_not_support));
    }};

    /**
     * Set only by the CommandType constructor, and null in every resourceMap entry.
     */
    public CommandType type;

    /*命令分组*/
    public enum CommandGroup {
        /**
         * 麦克风，视频                                                     <br/>
         */
        GROUP1,
        /**
         * 录制，演讲，暂停演讲，允许开口，拒绝开口，设置关注人                        <br/>
         * 取消关注人, 选看, 不选看, 设为主持人                  <br/>
         */
        GROUP2,
        /**
         * 添加联系人, 聊天，重命名，移除                                          <br/>
         */
        GROUP3,
    }

    /**
     * Declares twenty-four constants. The first nineteen are the ones grouped in groupMap, and the
     * five WAITING_ constants appear only in resourceMap. Both maps are HashMaps, which give no
     * iteration order guarantee, so looping over them does not follow this declaration order.
     */
    public enum CommandType {
        /**
         * 静音麦克风
         */
        MUTE_MIC,
        /**
         * 取消静音麦克风
         */
        UNMUTE_MIC,
        /**
         * 关闭摄像头
         */
        MUTE_VIDEO,
        /**
         * 打开摄象头
         */
        UNMUTE_VIDEO,
        /**
         * 允许录制
         */
        ALLOW_RECORD,
        /**
         * 不允许录制
         */
        NOT_ALLOW_RECORD,
        /**
         * 演讲
         */
        INVITE_SPEAK,
        /**
         * 暂停演讲
         */
        CANCEL_SPEAK,
        /**
         * 允许开口
         */
        ALLOW_SPEAK,
        /**
         * 拒绝开口
         */
        REFUSE_SPEAK,
        /**
         * 设置关注人
         */
        SET_FOCUS,
        /**
         * 取消关注人
         */
        CANCEL_FOCUS,
        /**
         * 选看
         */
        CHOOSE_VIDEO,
        /**
         * 不选看
         */
        NOT_CHOOSE_VIDEO,

        /**
         * 设为主持人
         */
        SET_HOST,

        /**
         * 添加联系人
         */
        ADD_CONTACTS,

        /**
         * 私聊
         */
        CHAT,

        /**
         * 重命名
         */
        RENAME,

        /**
         * 移除
         */
        REMOVE,

        /**
         * 移到等候室
         */
        WAITING_TRANSFER_TO_WAITING,
        /**
         * 移到等候室 - 不支持
         */
        WAITING_TRANSFER_TO_WAITING_NOT_SUPPORT,


        /**
         * 移除
         */
        WAITING_REMOVE,

        /**
         * 允许进入, 同意加入
         */
        WAITING_AGREE,
        /**
         * 允许所有人自动进入, 同意加入
         */
        WAITING_AUTO_AGREE,
    }

    /**
     * Returns 0 for an instance built with the CommandType constructor.
     */
    public int getIconId() {
        return iconId;
    }

    /**
     * Returns 0 unless the instance was built with the two-id constructor. That constructor takes
     * the text id as its first argument, ahead of the icon id.
     */
    public int getTextId() {
        return textId;
    }
}
