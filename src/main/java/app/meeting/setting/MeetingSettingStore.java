/*
 * Saves a MeetingSetting as a single Gson JSON string under key setting in the SPUtil space
 * cm_setting, and loads it back.
 */
package app.meeting.setting;

import pub.ydl.android.GsonUtil;
import pub.ydl.android.util.SPUtil;

//会议设置，保存到sp
//包括是否开关麦
public class MeetingSettingStore {
    private static final String SPACE_NAME ="cm_setting";
    private static final String SETTING_KEY = "setting";
    public static MeetingSetting loadSetting() {
        String settingJson = (String)SPUtil.get(SPACE_NAME,SETTING_KEY,null);
        // When nothing has been saved yet, callers get a new MeetingSetting with constructor
        // defaults, such as camera and microphone on for Rooms devices.
        if(settingJson == null){
            return new MeetingSetting();
        }
        return GsonUtil.gson2Bean(settingJson,MeetingSetting.class);
    }
    public static void saveSetting(MeetingSetting setting) {
        String settingJson = GsonUtil.gson2String(setting);
        SPUtil.save(SPACE_NAME,SETTING_KEY,settingJson);
    }

}
