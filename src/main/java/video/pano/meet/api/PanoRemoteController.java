package video.pano.meet.api;

/**
 * The RTC remote controller APIs.
 *
 * PanoRemoteController is for remote control.
 *
 * Two user devices may be involved.
 *      One is the active device, which usually sends out keyboard and mouse events.
 *      The other is the passive device, which controls the keyboard and mouse.
 */
public interface PanoRemoteController {
    /**
     * Enables the SDK to take notice of the status of the PanoRemoteController. The Callback class should
     * be implemented in the app.
     */
    interface Callback {
        /**
         * Callback when receiving a control request
         *
         * @param userId user ID who want to control
         * @param sharing true or false
         */
        default void onRemoteControlRequest(long userId, boolean sharing) {
        }

        /**
         * Callback when receiving a response from the actively controlled party
         *
         * @param userId user ID who be controlling
         * @param result the response result
         */
        default void onRemoteControlResponse(long userId, Constants.QResult result) {
        }

        /**
         * Callback when the other party cancels control
         *
         * @param userId user ID who cancels controlling
         * @param result the response result
         */
        default void onRemoteControlCancelled(long userId, Constants.QResult result) {
        }
    }

    /**
     * Sets the SDK general callback for SDK to pass events to the app real-timely.
     *
     * @param {object} callback
     * @return QResult.OK: success
     *     QResult.Failed: failed
     */
    Constants.QResult setCallback(Callback callback);

    /**
     * Requests to control a user.
     *
     * @param userId
     * @param sharingId
     * @return
     */
    Constants.QResult requestControl(long userId, boolean sharingId);

    /**
     * accept control
     *
     * @param userId
     * @return
     */
    Constants.QResult acceptControl(long userId);

    /**
     * reject control
     *
     * @param userId
     * @return
     */
    Constants.QResult rejectControl(long userId);

    /**
     * cancel control
     *
     * @param userId
     * @return
     */
    Constants.QResult cancelControl(long userId);

    /**
     * Sends the keyboard event to remote controlled userId.
     *
     * @param userId The userId to be send.
     * @param keyCode The keycode of the event.
     * @param down The direction of key state when the event is triggered.
     *
     * @return QResult.OK: success
     *     QResult.Failed: failed
     */
    Constants.QResult sendKeyboardEvent(long userId, int keyCode, int down);

    /**
     * Sets the modifier flags of mouse event, such as alt, ctrl, shift.
     *
     * @param userId The userId to be send.
     * @param flags modifiers field.
     *
     * @return QResult.OK: success
     *     QResult.Failed: failed
     */
    Constants.QResult setModifierFlags(long userId, int flags);
}
