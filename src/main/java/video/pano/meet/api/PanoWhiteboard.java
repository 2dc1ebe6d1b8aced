package video.pano.meet.api;

/**
 * Whiteboard is used for writing or drawing.
 */
public interface PanoWhiteboard {
    /**
     * Call-back used with PanoWhiteboard interface.
     */
    interface Callback {
        /**
         * Whiteboard started.
         *
         * @param name
         */
        default void onWhiteboardStarted(String name) {
        }

        /**
         * Whiteboard stopped.
         * @param name
         */
        default void onWhiteboardStopped(String name) {
        }
    }

    /**
     * Sets meeting whiteboard callback
     *
     * @param callback Call-back object.
     * @return QResult
     */
    Constants.QResult setCallback(Callback callback);

    /**
     * Switches whiteboard.
     *
     * @param name whiteboard name, used to marked the whiteboard.
     * @see #getWhiteboard(String)
     */
    Constants.QResult switchWhiteboard(String name);

    /**
     * Gets whiteboard.
     *
     * @param name whiteboard name, used to marked the whiteboard.
     * @return The RtcWhiteboard of the specified name. Maybe null, indicating that the specified whiteboard is not found.
     */
    RtcWhiteboard getWhiteboard(String name);

    /**
     * Gets current whiteboard.
     *
     * @return The RtcWhiteboard of the current whiteboard. Maybe null, indicating that the current whiteboard is not set.
     */
    RtcWhiteboard getCurrentWhiteboard();
}
