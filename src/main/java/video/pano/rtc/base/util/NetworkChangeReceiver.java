package video.pano.rtc.base.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives connectivity broadcasts and tells the observer when the connection type really changed.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private final Context mContext;
    private NetworkUtils.NetworkType mLastType;
    private NetworkChangeObserver mObserver;

    public NetworkChangeReceiver(Context context) {
        mContext = context;
        mLastType = NetworkUtils.getConnectivityStatus(context);
    }

    public void setNetworkChangeObserver(NetworkChangeObserver observer) {
        mObserver = observer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkUtils.NetworkType type = NetworkUtils.getConnectivityStatus(mContext);
        if (type != mLastType) {
            mLastType = type;
            if (mObserver != null) {
                mObserver.onNetworkChanged(type);
            }
        }
    }
}
