/*
 * Process-wide singleton that passes each RoomsKey event on to the registered IRoomsKeyListener
 * instances. Listeners are added with register and removed with unRegister, or all at once with
 * release. Each onRoomsKeyEventResult call hands the same RoomsKey object to every listener in
 * registration order.
 */
package com.vallalor.cloudmeeting.service.keyevent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RoomsKeyController {

    private static final String TAG = "RoomsMeetingController";
    /**
     * CopyOnWriteArrayList makes dispatch iterate over a snapshot, so a listener can unregister
     * itself or others during delivery without a ConcurrentModificationException; the change
     * applies from the next event.
     */
    private final List<IRoomsKeyListener> mRoomsKeyListeners;

    private RoomsKeyController() {
        mRoomsKeyListeners = new CopyOnWriteArrayList<>();
    }

    public static RoomsKeyController getInstance() {
        return RoomsKeyControllerHolder.INSTANCE;
    }

    public void register(IRoomsKeyListener listener) {
        // A listener that is already present, compared by equals, is not added again, so it is
        // called once per event.
        if (!mRoomsKeyListeners.contains(listener)) {
            mRoomsKeyListeners.add(listener);
        }
    }

    public void unRegister(IRoomsKeyListener listener) {
        mRoomsKeyListeners.remove(listener);
    }

    /**
     * Removes every listener but keeps the instance; getInstance returns this same controller
     * afterwards.
     */
    public void release() {
        mRoomsKeyListeners.clear();
    }

    public void onRoomsKeyEventResult(RoomsKey roomsKey) {
        // An exception thrown by one listener ends the loop, so the listeners after it do not get
        // that event.
        for(IRoomsKeyListener listener : mRoomsKeyListeners) {
            listener.onRoomsKeyEventResult(roomsKey);
        }
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class
     * initialization ensures it is created only once, even across threads.
     */
    private static class RoomsKeyControllerHolder {
        private static final RoomsKeyController INSTANCE = new RoomsKeyController();
    }

}
