// Stand-in for the VPN core library (com.github.shadowsocks): the traffic the service reports, in
// bytes per second, as measured by Core on its connection to the server.
// getTxRate() is the sending rate, getRxRate() the receiving rate.
package com.github.shadowsocks.aidl;

public class TrafficStats {
    private final long txRate;
    private final long rxRate;

    public TrafficStats(long txRate, long rxRate) {
        this.txRate = txRate;
        this.rxRate = rxRate;
    }

    public long getTxRate() {
        return txRate;
    }

    public long getRxRate() {
        return rxRate;
    }
}
