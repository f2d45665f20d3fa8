/*
 * Immutable result built by util.PingTester.ping. When no try was answered, latency and jitter are
 * both 0, and loss is 100, or -1 if the host did not resolve.
 */
package ping;

/**
 * The outcome of pinging one host: loss in percent (100 when every try failed, -1 when the host
 * could not be resolved), average latency and jitter in milliseconds over the answered tries.
 */
public class PingResult {
    private final String host;
    private final int loss;
    private final long latency;
    private final long jitter;

    public PingResult(String host, int loss, long latency, long jitter) {
        this.host = host;
        this.loss = loss;
        this.latency = latency;
        this.jitter = jitter;
    }

    public String getHost() {
        return host;
    }

    public int getLoss() {
        return loss;
    }

    public long getLatency() {
        return latency;
    }

    public long getJitter() {
        return jitter;
    }
}
