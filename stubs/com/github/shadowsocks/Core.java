// Stand-in for the VPN core library (com.github.shadowsocks): its Core object together
// with the VPN service it drives, run in-process. A VPN tunnel is a device this machine lacks, so
// starting a profile opens a plain TCP connection to the profile's host and port on a background
// thread: reachable gives Connecting then Connected, unreachable gives Stopped (with the error as
// message); starting while running goes Stopping, Connecting, Connected; stop gives Stopping then
// Stopped. While connected it reports once a second the bytes per second it receives on that
// connection (it sends nothing). The apps a tunnel would leave out are kept as given.
// Init with Core.INSTANCE.init(context) from the Application's onCreate (the store needs a context).
package com.github.shadowsocks;

import android.content.Context;

import com.github.shadowsocks.aidl.IShadowsocksService;
import com.github.shadowsocks.aidl.ShadowsocksConnection;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.preference.MMKVStore;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class Core {
    public static final Core INSTANCE = new Core();

    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int REPORT_INTERVAL_MS = 1000;

    private final Set<ShadowsocksConnection.Callback> callbacks = new CopyOnWriteArraySet<>();
    private volatile BaseService.State state = BaseService.State.Idle;
    private final IShadowsocksService binder = () -> getState().ordinal();

    /** Bumped by each start and stop; work of an older one posts nothing. */
    private int generation;
    private Profile profile;
    private Socket socket;
    private Set<String> disallowedApps = Collections.emptySet();

    private Core() {
    }

    public void init(Context context) {
        MMKVStore.INSTANCE.init(context);
    }

    /**
     * The current state.
     */
    public BaseService.State getState() {
        return state;
    }

    /**
     * The packages the running tunnel leaves out (empty: all apps go through it).
     */
    public synchronized Set<String> getDisallowedApps() {
        return disallowedApps;
    }

    public synchronized void register(ShadowsocksConnection.Callback callback) {
        callbacks.add(callback);
        callback.onServiceConnected(binder);
    }

    public synchronized void unregister(ShadowsocksConnection.Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * Starts the profile, restarting a running connection. disallowed: packages left out of the
     * tunnel, null for none.
     */
    public synchronized void start(Profile profile, Collection<String> disallowed) {
        final int gen = ++generation;
        final boolean restart = state != BaseService.State.Idle && state != BaseService.State.Stopped;
        closeSocket();
        this.profile = profile;
        this.disallowedApps = disallowed == null ? Collections.<String>emptySet()
                : Collections.unmodifiableSet(new LinkedHashSet<>(disallowed));
        CoreExecutor.get().execute(() -> run(gen, profile, restart));
    }

    public synchronized void stop() {
        if (state == BaseService.State.Idle || state == BaseService.State.Stopped) return;
        final int gen = ++generation;
        changeState(gen, BaseService.State.Stopping, null);
        closeSocket();
        changeState(gen, BaseService.State.Stopped, null);
    }

    private void run(int gen, Profile profile, boolean restart) {
        if (restart) changeState(gen, BaseService.State.Stopping, null);
        if (!changeState(gen, BaseService.State.Connecting, null)) return;
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(profile.host, profile.port), CONNECT_TIMEOUT_MS);
            s.setSoTimeout(REPORT_INTERVAL_MS);
        } catch (IOException | RuntimeException e) {
            closeQuietly(s);
            changeState(gen, BaseService.State.Stopped, String.valueOf(e.getMessage()));
            return;
        }
        synchronized (this) {
            if (gen != generation) {
                closeQuietly(s);
                return;
            }
            socket = s;
            MMKVStore.INSTANCE.save(profile);
            changeState(gen, BaseService.State.Connected, null);
        }
        measure(gen, s);
    }

    /**
     * Reads what the server sends until the connection ends, reporting the receiving rate once a
     * second.
     */
    private void measure(int gen, Socket s) {
        byte[] buf = new byte[8192];
        long received = 0;
        long mark = System.currentTimeMillis();
        try {
            InputStream in = s.getInputStream();
            while (true) {
                try {
                    int n = in.read(buf);
                    if (n < 0) break;
                    received += n;
                } catch (SocketTimeoutException ignored) {
                }
                long now = System.currentTimeMillis();
                if (now - mark >= REPORT_INTERVAL_MS) {
                    if (!reportTraffic(gen, 0, received * 1000 / (now - mark))) return;
                    received = 0;
                    mark = now;
                }
            }
        } catch (IOException ignored) {
            // closed by stop or by the server
        }
        reportTraffic(gen, 0, 0);
    }

    private synchronized boolean changeState(int gen, BaseService.State newState, String msg) {
        if (gen != generation) return false;
        state = newState;
        String name = profile == null ? null : profile.name;
        for (ShadowsocksConnection.Callback callback : callbacks) {
            callback.stateChanged(newState, name, msg);
        }
        return true;
    }

    private synchronized boolean reportTraffic(int gen, long txRate, long rxRate) {
        if (gen != generation) return false;
        TrafficStats stats = new TrafficStats(txRate, rxRate);
        for (ShadowsocksConnection.Callback callback : callbacks) {
            callback.trafficUpdated(0L, stats);
        }
        return true;
    }

    private void closeSocket() {
        if (socket != null) {
            closeQuietly(socket);
            socket = null;
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
