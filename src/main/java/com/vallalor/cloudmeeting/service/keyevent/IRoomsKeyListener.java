/*
 * Receiver for RoomsKey events that RoomsKeyController passes to every registered listener.
 */
package com.vallalor.cloudmeeting.service.keyevent;

public interface IRoomsKeyListener {
    void onRoomsKeyEventResult(RoomsKey roomsKey);
}
