package video.pano.meet.api;

/**
 * The audio mixing APIs.
 *
 * Mix the external audio with the microphone audio.
 */
public interface RtcAudioMixingMgr {
    /**
     * Callback for audio mixing.
     */
    interface Callback {
        /**
         * The result of audio mixing state changed callback.
         *
         * @param taskId
         * @param state The state type of audio mixing.
         */
        void onAudioMixingStateChanged(long taskId, Constants.AudioMixingState state);
    }

    /**
     * 创建一个 audio mixing 任务
     *
     * @param taskId
     * @param audioFile
     */
    Constants.QResult createAudioMixingTask(long taskId, String audioFile);

    /**
     * Sets audio mixing callback
     *
     * @param cb Call-back object.
     */
    Constants.QResult setCallback(Callback cb);

    /**
     * Start an audio mixing task.
     *
     * @param taskId
     * @param config See the structure of RtcAudioMixingConfig for details.
     *
     * @return Starting result.
     *
     * @see #stopAudioMixingTask(long)
     * @see #createAudioMixingTask(long, String)
     */
    Constants.QResult startAudioMixingTask(long taskId, RtcAudioMixingConfig config);

    /**
     * Stop an audio mixing task.
     *
     * @param taskId the id of audio mixing.
     *
     * @return Stopping result.
     *
     * @see #startAudioMixingTask(long, RtcAudioMixingConfig)
     */
    Constants.QResult stopAudioMixingTask(long taskId);

    /**
     * Changes the configuration of this audio mixing.
     *
     * @param taskId the id of audio mixing.
     * @param config See the structure of RtcAudioMixingConfig for details.
     *
     * @return QResult
     */
    Constants.QResult updateAudioMixingTask(long taskId, RtcAudioMixingConfig config);

    /**
     * Get the audio playing duration of the file of audio mixing task.
     *
     * @param taskId the id of audio mixing.
     *
     * @return Audio playing duration.
     */
    long getAudioMixingDuration(long taskId);

    /**
     * Drags the playing position of the current audio mixing file of audio mixing task.
     *
     * @param taskId
     * @param position The playing position.
     */
    Constants.QResult seekAudioMixing(long taskId, long position);

    /**
     * Gets the audio playing position of a task of audio mixing.
     *
     * @param taskId the id of audio mixing.
     *
     * @return  Current audio playing position.
     */
    long getCurrentAudioMixingTimestamp(long taskId);

    /**
     * Pauses the playing of the mixing file of audio mixing task.
     *
     * @param taskId the id of audio mixing.
     *
     * @return  QResult
     * @see #resumeAudioMixing(long)
     */
    Constants.QResult pauseAudioMixing(long taskId);

    /**
     * Resumes the playing of the mixing file of audio mixing task.
     *
     * @param taskId the id of audio mixing.
     *
     * @return QResult
     * @see #pauseAudioMixing(long)
     */
    Constants.QResult resumeAudioMixing(long taskId);

    /**
     * Destroy an audio mixing task.
     *
     * @param taskId the id of audio mixing.
     *
     * @return QResult
     *
     * @see #createAudioMixingTask(long, String)
     */
    Constants.QResult destroyAudioMixingTask(long taskId);
}
