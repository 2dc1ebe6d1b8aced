package video.pano.meet.api;

import video.pano.meet.api.model.RtcVideoConfig;

/**
 * The RTC system video APIs.
 *
 * PanoVideo is for capturing, decoding and playing video.
 */
public interface PanoVideo {
    /**
     * User's video stream state.
     */
    class UserVideoState {
        /**
         * The user id;
         */
        public long userId = 0;

        /**
         * The stream id;
         */
        public int streamId = -1;

        /**
         * The user video stream state;
         */
        public Constants.MediaState state = Constants.MediaState.Stop;

        /**
         * The user max profile of video stream.
         */
        public Constants.VideoProfileType maxProfile = Constants.VideoProfileType.HD720P;
    }

    /**
     * User video stream info.
     */
    class VideoStreamInfo {
        /**
         * The stream id;
         */
        public int streamId = 0;

        /**
         * The stream state.
         */
        public Constants.MediaState state = Constants.MediaState.Stop;
    }

    /**
     * Call-back used with PanoVideo interface.
     */
    interface Callback {
        /**
         * Video start return.
         *
         * @param streamId
         * @param errCode
         * @see #start(int, RtcVideoConfig)
         */
        default void onVideoStartResult(int streamId, Constants.QResult errCode) {
        }

        /**
         * Subscribe video return.
         *
         * @param userId
         * @param streamId
         * @param errCode
         * @see #subscribe(long, int, Constants.VideoProfileType)
         */
        default void onVideoSubscribeResult(long userId, int streamId, Constants.QResult errCode) {
        }

        /**
         * Asynchronous video snapshot result.
         *
         * @param userId
         * @param streamId
         * @param success
         * @param filePath
         */
        default void onVideoSnapshotCompleted(long userId, int streamId, boolean success, String filePath) {
        }

        /**
         * Video capture state changed.
         *
         * @param streamId
         * @param id
         * @param state
         * @see #start(int, RtcVideoConfig) start stream
         */
        default void onVideoCaptureStateChanged(int streamId, String id, Constants.VideoCaptureState state) {
        }

        /**
         * Capture device error.
         *
         * @param streamId
         * @param id
         * @param error
         */
        default void onCameraError(int streamId, String id, int error) {
        }

        /**
         * Video device state changed.
         *
         * @param id
         * @param deviceType
         * @param state
         */
        default void onVideoDeviceStateChanged(String id, Constants.VideoDeviceType deviceType, Constants.VideoDeviceState state) {
        }

        /**
         * Video data first rendered.
         *
         * @param userId
         * @param streamId
         */
        default void onFirstVideoFrameRendered(long userId, int streamId) {
        }

        /**
         * Video data first received.
         *
         * @param userId
         * @param streamId
         */
        default void onFirstVideoDataReceived(long userId, int streamId) {
        }

        /**
         * User video state changed.
         *
         * @param states The user video stream state.
         */
        default void onUserVideoStateChanged(UserVideoState[] states) {
        }
    }

    /**
     * Create a video stream.
     *
     * @param desc The name of the stream.
     * @return The stream id.
     * @see #destroyStream(int)
     */
    int createStream(String desc);

    /**
     * Destroy a stream.
     *
     * @param streamId The stream id to destroy.
     * @return QResult
     * @see #createStream(String)
     */
    Constants.QResult destroyStream(int streamId);

    /**
     * Sets the general callback for video to pass events to the app in real-time.
     *
     * @param callback
     * @return QResult
     */
    Constants.QResult setCallback(Callback callback);

    /**
     * Sets the capturing device for the stream.
     *
     * @param streamId
     * @param capturer
     * @return QResult
     * @see #getCaptureDevice(int)
     */
    Constants.QResult setCaptureDevice(int streamId, String capturer);

    /**
     * Obtains the capturing device for the stream.
     *
     * @param streamId
     * @return
     * @see #setCaptureDevice
     */
    String getCaptureDevice(int streamId);

    /**
     * Gets the video device manager.
     *
     * @return The video device manager.
     */
    VideoDeviceManager getVideoDeviceManager();

    /**
     * Start publish a stream.
     *
     * @param streamId The stream id.
     * @param config See the structure of RtcVideoConfig for details.
     * @return Starting result.
     * @see #stop(int)
     * @see #setCaptureDevice(int, String)
     */
    Constants.QResult start(int streamId, RtcVideoConfig config);

    /**
     * Mute a stream.
     *
     * @param streamId The stream id.
     * @return Mute result.
     * @see #unmute(int)
     */
    Constants.QResult mute(int streamId);

    /**
     * Resume a stream.
     *
     * @param streamId The stream id.
     * @return Unmute result.
     * @see #mute(int)
     */
    Constants.QResult unmute(int streamId);

    /**
     * Stop publishing a video stream.
     *
     * @param streamId
     * @return Stop result.
     * @see #start(int, RtcVideoConfig)
     */
    Constants.QResult stop(int streamId);

    /**
     * Gets the video stream count of a user has started publish.
     *
     * @param userId
     * @return The user video stream count.
     * @see #getVideoStreamList(long)
     */
    int getVideoStreamCount(long userId);

    /**
     * Gets the video stream info array of a user has started publish.
     *
     * @param userId
     * @return The user video stream list.
     */
    VideoStreamInfo[] getVideoStreamList(long userId);

    /**
     * Bind the Video render for local stream.
     *
     * @param streamId
     * @param render The Video render.
     * @return Setting result.
     * @see #setRemoteVideoRender(long, int, IVideoRender)
     */
    Constants.QResult setLocalVideoRender(int streamId, IVideoRender render);

    /**
     * Bind the Video render for remote stream need call subscribe.
     *
     * @param userId
     * @param streamId The id of the remote stream.
     * @param render The player for remote video.
     * @return Binding result.
     * @see #unsubscribe(long, int)
     * @see #setLocalVideoRender(int, IVideoRender)
     */
    Constants.QResult setRemoteVideoRender(long userId, int streamId, IVideoRender render);

    /**
     * Start local preview video before join a meeting.
     *
     * @param capturer The id of the capture device.
     * @param profile The profile need to adopt.
     * @return QResult
     * @see #stopPreview(String)
     */
    Constants.QResult startPreview(String capturer, Constants.VideoProfileType profile);

    /**
     * Bind the Video render for preview.
     *
     * @param capturer
     * @param render The Video render.
     * @return QResult
     */
    Constants.QResult setPreviewVideoRender(String capturer, IVideoRender render);

    /**
     * Stop local video preview.
     *
     * @param capturer
     * @return QResult
     * @see #startPreview(String, Constants.VideoProfileType)
     **/
    Constants.QResult stopPreview(String capturer);

    /**
     * Starts to subscribe a video stream.
     *
     * @param userId
     * @param streamId
     * @param expect The stream profile expected to be returned.
     */
    Constants.QResult subscribe(long userId, int streamId, Constants.VideoProfileType expect);

    /**
     * Stops to unsubscribe a video stream.
     *
     * @param userId
     * @param streamId
     */
    Constants.QResult unsubscribe(long userId, int streamId);

    /**
     * Swtich the different camera devices.
     *
     * @param streamId
     * @return Switching result.
     */
    Constants.QResult switchCamera(int streamId);

    /**
     * Snapshot.
     *
     * @param userId
     * @param streamId
     * @param localPath
     * @param options
     * @return Snapshot result.
     */
    Constants.QResult snapshot(long userId, int streamId, String localPath, RtcSnapshotVideoOption options);

    /**
     * Registers the external video processor.
     *
     * @param streamId
     * @param processor Pass null to remove the previous processor.
     * @param config
     * @return QResult
     */
    Constants.QResult setExternalProcessor(int streamId, RtcVideoTextureProcessor processor, RtcVideoTextureProcessor.Config config);
}
