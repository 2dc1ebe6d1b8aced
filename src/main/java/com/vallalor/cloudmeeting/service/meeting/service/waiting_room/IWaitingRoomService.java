/*
 * Declares an empty interface with no methods and no IProvider supertype.
 */
package com.vallalor.cloudmeeting.service.meeting.service.waiting_room;

public interface IWaitingRoomService {
}
