// Stand-in for stealthcopter AndroidNetworkTools (JitPack only): the summary of a ping run.
package com.stealthcopter.networktools.ping;

public class PingStats {
    private final String address;
    private final long noPings;
    private final long packetsLost;
    private final float averageTimeTaken;
    private final boolean isReachable;

    public PingStats(String address, long noPings, long packetsLost, float totalTimeTaken) {
        this.address = address;
        this.noPings = noPings;
        this.packetsLost = packetsLost;
        long ok = noPings - packetsLost;
        this.averageTimeTaken = ok > 0 ? totalTimeTaken / ok : 0;
        this.isReachable = ok > 0;
    }

    public boolean isReachable() {
        return isReachable;
    }

    public float getAverageTimeTaken() {
        return averageTimeTaken;
    }

    public long getPacketsLost() {
        return packetsLost;
    }

    @Override
    public String toString() {
        return "PingStats{address=" + address + ", noPings=" + noPings + ", packetsLost=" + packetsLost
                + ", averageTimeTaken=" + averageTimeTaken + ", isReachable=" + isReachable + "}";
    }
}
