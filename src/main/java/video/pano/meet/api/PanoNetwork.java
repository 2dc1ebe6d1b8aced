package video.pano.meet.api;

/**
 * The system network APIs.
 */
public interface PanoNetwork {
    /**
     * The network info.
     */
    class NetworkQuality {
        /**
         * The network quality rating
         */
        public Constants.QualityRating rating = Constants.QualityRating.Unavailable;

        /**
         * Transmit packet loss rate
         */
        public float txLoss = 0;

        /**
         * Received packet loss rate
         */
        public float rxLoss = 0;

        /**
         * RTT delay time (ms)
         */
        public int rtt = 0;
    }

    /**
     * Completion callback of network quality test.
     */
    interface Callback {
        /**
         * Callback when test complete.
         *
         * @param result
         */
        default void onNetworkTestComplete(NetworkQuality result) {
        }
    }

    /**
     * Starts a network quality test.
     *
     * @param server Test server address.
     * @param callback see struct definition.
     *
     * @return start result.
     * @see #stopNetworkTest()
     */
    Constants.QResult startNetworkTest(String server, Callback callback);

    /**
     * Stops network test.
     *
     * @return stop result.
     * @see #startNetworkTest(String, Callback)
     */
    Constants.QResult stopNetworkTest();
}
