package video.pano.meet.api;

/**
 * The Interface for the screen sharing service,
 * which is mainly for screen sharing, app sharing
 * and whiteboard.
 *
 * The local user can send/receive screen sharing
 * data stream along with the audio stream.
 *
 * So you needn't to create the media channel by yourself
 * for the screen sharing.
 */
public interface PanoSharing {
    /**
     * Call-back used with PanoSharing interface.
     */
    interface Callback {
        /**
         * Screen sharing data first frame has been received and decoded.
         *
         * @param userId
         */
        default void onFirstSharingFrameRendered(long userId) {
        }

        /**
         * Screen sharing data has been received and first frame has not been decoded.
         *
         * @param userId
         */
        default void onFirstSharingDataReceived(long userId) {
        }

        /**
         * Screen sharing state changed.
         *
         * @param states The state of users' sharing.
         */
        default void onUserSharingStateChanged(UserSharingState[] states) {
        }

        /**
         * Screen sharing start return.
         *
         * @param errCode
         */
        default void onSharingStartResult(Constants.QResult errCode) {
        }

        /**
         * The result of sharing subscription.
         *
         * @param userId
         * @param errCode
         */
        default void onSharingSubscribeResult(long userId, Constants.QResult errCode) {
        }
    }

    /**
     * User sharing state.
     */
    class UserSharingState {
        /**
         * The user id.
         */
        public long userId = 0;

        /**
         * The user sharing state.
         */
        public Constants.MediaState state = Constants.MediaState.Stop;

        /**
         * The user max profile of sharing stream.
         */
        public Constants.VideoProfileType maxProfile = Constants.VideoProfileType.HD1080P;
    }

    /**
     * Sets meeting sharing callback
     *
     * @param callback Call-back object.
     * @return QResult
     */
    Constants.QResult setCallback(Callback callback);

    /**
     * Starts screen sharing.
     *
     * @return QResult
     * @see #stop() stop sharing
     */
    Constants.QResult start();

    /**
     * Stops screen sharing.
     * Note that we don't recommend stopping or starting screen sharing too frequently.
     *
     * @return QResult
     * @see #start() start sharing
     */
    Constants.QResult stop();

    /**
     * Subscribe sharing stream, the 'state' of the corresponding user is guaranteed to be 'Start'
     * when calling this interface is successful in the callback of 'onUserSharingStateChanged'.
     *
     * @param userId
     *
     * @see #unsubscribe(long)  must be SharingState != stop
     */
    Constants.QResult subscribe(long userId);

    /**
     * Unsubscribe sharing stream.
     *
     * @param userId
     * @see #subscribe(long)
     */
    Constants.QResult unsubscribe(long userId);

    /**
     * Sets sharing stream render.
     *
     * @param userId
     * @param render
     * @return
     * @see #unsubscribe(long)
     */
    Constants.QResult setRemoteScreenRender(long userId, IVideoRender render);

    /**
     * Enables or disable the screen sharing optimization.
     *
     * @param enable
     */
    Constants.QResult setOptimization(boolean enable);
}
