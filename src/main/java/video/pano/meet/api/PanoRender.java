package video.pano.meet.api;

/**
 * The video renderer APIs.
 */
public interface PanoRender {
    /**
     * Binds a render for video for a user.
     *
     * @param userId The user id you want to render video.This param should be suitable with the stream type.
     * @param videoStreamId The video stream to render.
     *
     * @return Setting result.
     *
     * @see #unbindRender(long, int, IVideoRender)
     */
    Constants.QResult bindRender(long userId, int videoStreamId, IVideoRender render);

    /**
     * Releases a render for video.
     *
     * @param userId
     * @param videoStreamId
     * @return Disassociate result.
     *
     * @see #bindRender(long, int, IVideoRender)
     */
    Constants.QResult unbindRender(long userId, int videoStreamId, IVideoRender render);
}
