// Stand-in for the VPN core library (com.github.shadowsocks): its shared background executor,
// f_2.c() under the library's minified names. Daemon threads, created as tasks need them.
package com.github.shadowsocks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class f_2 {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "vpn-core");
        t.setDaemon(true);
        return t;
    });

    private f_2() {
    }

    public static Executor c() {
        return EXECUTOR;
    }
}
