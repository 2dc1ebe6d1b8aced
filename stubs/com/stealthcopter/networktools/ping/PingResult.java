// Stand-in for stealthcopter AndroidNetworkTools (JitPack only): one ping's outcome.
package com.stealthcopter.networktools.ping;

public class PingResult {
    public final String address;
    public final boolean isReachable;
    public final float timeTaken;

    public PingResult(String address, boolean isReachable, float timeTaken) {
        this.address = address;
        this.isReachable = isReachable;
        this.timeTaken = timeTaken;
    }

    public boolean isReachable() {
        return isReachable;
    }

    public float getTimeTaken() {
        return timeTaken;
    }
}
