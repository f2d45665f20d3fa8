/*
 * Resolves the host once, then times each blocking isReachable try in milliseconds and folds the
 * answered times into a PingResult.
 */
package util;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import ping.PingResult;

/**
 * Measures a host's latency with timed reachability tries (InetAddress.isReachable).
 */
public class PingTester {

    private static final int TIMEOUT_MILLIS = 3000;

    /**
     * Tries the host count times. Latency is the mean of the answered tries; jitter the mean
     * difference between consecutive answered tries.
     */
    public PingResult ping(String host, int count) {
        InetAddress address;
        try {
            address = InetAddress.getByName(host);
        } catch (Exception e) {
            // A loss of -1 marks a name that did not resolve.
            return new PingResult(host, -1, 0L, 0L);
        }

        List<Long> times = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            long start = System.nanoTime();
            boolean reached;
            try {
                reached = address.isReachable(TIMEOUT_MILLIS);
            } catch (Exception e) {
                reached = false;
            }
            if (reached) {
                // Only answered tries are timed; a failed try adds to loss but not to latency.
                times.add((System.nanoTime() - start) / 1000000L);
            }
        }

        // Checking count first also guards the loss division. With count 0 nothing is tried and
        // loss reads 100.
        if (count <= 0 || times.isEmpty()) {
            return new PingResult(host, 100, 0L, 0L);
        }
        // Example: 4 tries answering in 20, 30 and 25 ms give loss 25, latency 25 and jitter (10 +
        // 5) / 2 = 7, all by integer division.
        int loss = (count - times.size()) * 100 / count;
        long sum = 0L;
        for (long time : times) {
            sum += time;
        }
        long jitterSum = 0L;
        for (int i = 1; i < times.size(); i++) {
            jitterSum += Math.abs(times.get(i) - times.get(i - 1));
        }
        long jitter = times.size() > 1 ? jitterSum / (times.size() - 1) : 0L;
        return new PingResult(host, loss, sum / times.size(), jitter);
    }
}
