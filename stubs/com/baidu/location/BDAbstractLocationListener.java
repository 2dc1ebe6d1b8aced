// Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry). The device
// position is what a run sets with LocationClient.setDevicePosition (none: the fix fails, as
// without a signal); start() reports it to the registered listeners on the main thread.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
