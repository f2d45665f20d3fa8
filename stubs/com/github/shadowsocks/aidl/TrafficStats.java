// Stand-in for the VPN core library (com.github.shadowsocks): the traffic the service reports, in
// bytes per second, as measured by Core on its connection to the server. D() is the sending rate,
// B() the receiving rate (the library's minified names, as the app calls them).
package com.github.shadowsocks.aidl;

public class TrafficStats {
    private final long txRate;
    private final long rxRate;

    public TrafficStats(long txRate, long rxRate) {
        this.txRate = txRate;
        this.rxRate = rxRate;
    }

    public long D() {
        return txRate;
    }

    public long B() {
        return rxRate;
    }
}
