/*
 * Lists the layout modes together with their string keys. getByType matches a key exactly and
 * returns UNIFORM_MODEL, not MODE_UNDEFINED, for an unknown or null key.
 */
package com.vallalor.cloudmeeting.meet.manager;

public enum LayoutModelEnum {
    PIP_MODEL("pip_mode"),
    UNIFORM_MODEL("uniform_mode"),//平铺画廊模式
    SPEECH_MODEL("speech_mode"),
    ADVANCE_CONTROL_MODE("advance_control_mode"),
    MEETING_ROOM_MODE("meeting_room_mode"),//会议室模式
    MODE_UNDEFINED("mode_undefined"),//未定义模式
    ;

    public String type;

    LayoutModelEnum(String type) {
        this.type = type;
    }


    public static LayoutModelEnum getByType(String _type){
        for (LayoutModelEnum item : LayoutModelEnum.values()) {
          if(item.type.equals(_type)){
              return item;
          }
        }
        return UNIFORM_MODEL;
    }
}
