/*
 * Source-only constant group of display mode codes from 0x00 to 0x05, where 0x00 is the undefined
 * mode.
 */
package com.vallalor.cloudmeeting.meet.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DisplayModeType {
    int DISPLAY_MODE_TYPE_UNDEFINE = 0x00;
    int DISPLAY_MODE_TYPE_CONTENT = 0x01;
    int DISPLAY_MODE_TYPE_FIXED = 0x02;
    int DISPLAY_MODE_TYPE_VOICE = 0x03;
    int DISPLAY_MODE_TYPE_POLL = 0x04;
    int DISPLAY_MODE_TYPE_JOIN_TIME = 0x05;
}
