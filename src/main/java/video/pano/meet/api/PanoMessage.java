package video.pano.meet.api;

/**
 * Interface for sending message among clients.
 */
public interface PanoMessage {
    /**
     * Call-back used with PanoMessage interface.
     */
    interface Callback {
        /**
         * User message means the data that is send from one end to another end.
         *
         * @param userId the user id who send the message
         * @param userMsg the message content
         */
        default void onUserMessage(long userId, byte[] userMsg) {
        }

        /**
         * One-to-one signaling means the signaling that is send from one end to another end.
         *
         * @param fromUserId the user id who send the signaling
         * @param type the type of signaling
         * @param content the content of signaling
         */
        default void onUserCommand(long fromUserId, String type, byte[] content) {
        }

        /**
         * The callback after send command result.
         *
         * @param type the type of the command
         * @param seq
         * @param result the operation result, OK means success, others failed.
         */
        default void onCommandSendResult(String type, int seq, Constants.QResult result) {
        }

        /**
         * When other people send messages to the clients that has subscribed the topic, the
         * client will receive the callback about the message.
         *
         * @param topic
         * @param userId
         * @param content
         * @param startTimestampMs
         */
        default void onTopicMessage(String topic, long userId, byte[] content, double startTimestampMs) {
        }

        /**
         * The callback for subscribe operation.
         * @param topic
         * @param result
         */
        default void onSubscribeResult(String topic, Constants.QResult result) {
        }

        /**
         * The callback for a failed publish operation.
         *
         * @param topic
         * @param userId
         * @param startTimestampMs
         * @param result
         */
        default void onPublishTopicMessageFailed(String topic, long userId, int startTimestampMs, Constants.QResult result) {
        }
    }

    /**
     * Sets the callback for message.
     * Be sure to call this before sending message.
     *
     * @param callback
     * @return
     */
    Constants.QResult setCallback(Callback callback);

    /**
     * Sends message to a user by ID.
     * The relative callback is onUserMessage.
     *
     * @param userId
     * @param message
     * @return
     */
    Constants.QResult sendMessage(long userId, String message);

    /**
     * Sends message to a user by ID.
     * The relative callback is onUserMessage.
     *
     * @param userId
     * @param data
     * @return
     */
    Constants.QResult sendMessage(long userId, byte[] data);

    /**
     * Broadcasts message to all the user in the same conference except local device.
     * The relative callback is onUserMessage.
     *
     * @param message
     * @param relay
     * @return
     */
    Constants.QResult broadcastMessage(String message, boolean relay);

    /**
     * Broadcasts message to all the user in the same conference except local device.
     * The relative callback is onUserMessage.
     *
     * @param data
     * @param relay
     * @return
     */
    Constants.QResult broadcastMessage(byte[] data, boolean relay);

    /**
     * Sends command to a user by ID.
     * The relative callback is onUserCommand or onCommandSendResult (when failed).
     *
     * @param userId
     * @param type
     * @param content
     * @param cacheType
     * @return
     */
    Constants.QResult sendCommand(long userId, String type, byte[] content, int cacheType);

    /**
     * Broadcasts command to all the user of the same conference except local device.
     * The relative callback is onUserCommand or onCommandSendResult (when failed).
     *
     * @param type
     * @param content
     * @param cacheType
     * @param cache
     * @return
     */
    Constants.QResult broadcastCommand(String type, byte[] content, int cacheType, boolean cache);

    /**
     * Publishes a message to a topic
     *
     * @param topic
     * @param message
     * @param seq
     * @return
     */
    Constants.QResult publish(String topic, String message, int seq);

    /**
     * Publishes a message to a topic
     *
     * @param topic
     * @param content
     * @param seq
     * @return
     */
    Constants.QResult publish(String topic, byte[] content, int seq);

    /**
     * subscribe the topic
     *
     * @param topic
     * @return
     */
    Constants.QResult subscribe(String topic);

    /**
     * unsubscribe the topic
     *
     * @param topic
     * @return
     */
    Constants.QResult unsubscribe(String topic);
}
