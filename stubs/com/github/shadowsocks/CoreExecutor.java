// Stand-in for the VPN core library (com.github.shadowsocks): its shared background executor.
// Daemon threads, created as tasks need them.
package com.github.shadowsocks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CoreExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "vpn-core");
        t.setDaemon(true);
        return t;
    });

    private CoreExecutor() {
    }

    public static Executor get() {
        return EXECUTOR;
    }
}
