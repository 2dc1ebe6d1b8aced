package video.pano.rtc.base.util;

/**
 * Told when the device's connection type changes.
 */
public interface NetworkChangeObserver {
    void onNetworkChanged(NetworkUtils.NetworkType type);
}
