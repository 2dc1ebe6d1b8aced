/*
 * Two tool actions, switching camera or audio, each with an integer code from `getValue`.
 */
package com.vallalor.cloudmeeting.meet.meetinterface;

public enum  ToolClickType {

    SWITCH_CAMERA(0),
    SWITCH_AUDIO(1),


    ;

    private int value;

    ToolClickType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
