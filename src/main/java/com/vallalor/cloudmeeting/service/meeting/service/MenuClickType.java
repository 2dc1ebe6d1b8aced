/*
 * Integer constants for menu click types; INVITE is 0 and is the only one.
 */
package com.vallalor.cloudmeeting.service.meeting.service;

public interface MenuClickType {
    int INVITE = 0;
}
