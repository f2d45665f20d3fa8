/*
 * Keeps the connection's state in static, unsynchronized fields and drives the shadowsocks Core
 * singleton. connect picks a server through nextServer, which skips every host recorded by
 * addFailedHost, so a caller moves to the next server by adding the failed host and calling
 * connect again. clearFailedHosts or releaseResources empties that record before a fresh attempt.
 * Speeds from updateTraffic are kept only between connect, which turns monitoring on, and
 * stopSpeedMonitor, which turns it off and zeroes them.
 */
package com.elrolix.nord.manager;

import android.content.Context;

import com.elrolix.nord.NordApp;
import com.elrolix.nord.model.bean.ServerGroup;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.Profile;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import callback.MainView;
import usage.AdUsage;

/**
 * Starts and stops the VPN core for the home screen, and keeps what the screens read about the
 * connection: the hosts that failed during this attempt, the server in use and its last speeds.
 */
public class VpnManager {

    public static final CharSequence DEFAULT_TIME = "00:00:00";

    public static boolean resumedFromBackground = false;

    /**
     * Read by nextServer on every connect; as a set, adding the same host twice leaves it
     * unchanged.
     */
    private static final Set<String> failedHosts = new LinkedHashSet<>();
    private static Profile currentProfile;
    private static boolean speedMonitorOn;
    private static long uploadSpeed;
    private static long downloadSpeed;

    public static BaseService.State getState() {
        return Core.INSTANCE.getState();
    }

    public static boolean isVpnActive() {
        // Asks whether the core's current state allows a stop, rather than comparing against one
        // particular state.
        return getState().getCanStop();
    }

    /**
     * Hands the group's first server whose host has not failed to the view (null when none is
     * left, which also stops the core) and starts it, leaving out the apps the user unchecked
     * unless all apps are chosen. The core restarts a running connection by itself, so an
     * automatic start (isAuto) goes the same way as a first one.
     */
    public static void connect(ServerGroup group, boolean isAuto, MainView view) {
        Profile profile = nextServer(group);
        // Stored before the null check, so a group with no usable server also clears the name that
        // getServerName reports.
        currentProfile = profile;
        view.onProfileSelected(profile);
        if (profile == null) {
            Core.INSTANCE.stop();
            return;
        }
        Context context = NordApp.getContext();
        // A null list leaves no app out of the tunnel.
        List<String> disallowed = AdUsage.isSelectAll(context) ? null : AdUsage.getSelectedPackages(context);
        // Turned on before the core starts, so traffic reported right after the start is kept.
        speedMonitorOn = true;
        Core.INSTANCE.start(profile, disallowed);
    }

    private static Profile nextServer(ServerGroup group) {
        if (group == null || group.servers == null) return null;
        for (Profile profile : group.servers) {
            // Example: servers A, B and C with A's host failed returns B. Null entries are
            // skipped, and the result is null once every host has failed.
            if (profile != null && !failedHosts.contains(profile.getHost())) {
                return profile;
            }
        }
        return null;
    }

    /**
     * Returns how many distinct hosts have failed.
     */
    public static int addFailedHost(String host) {
        // Failures reported for hosts x, x and then y return 1, 1 and 2.
        failedHosts.add(host);
        return failedHosts.size();
    }

    public static void clearFailedHosts() {
        failedHosts.clear();
    }

    public static void stopService() {
        Core.INSTANCE.stop();
    }

    /**
     * Forgets the server in use and its speeds.
     */
    public static void resetState() {
        currentProfile = null;
        uploadSpeed = 0;
        downloadSpeed = 0;
    }

    public static void updateTraffic(long tx, long rx) {
        if (speedMonitorOn) {
            // Ignored after stopSpeedMonitor until connect turns monitoring on again, so a late
            // report cannot bring back non-zero speeds.
            uploadSpeed = tx;
            downloadSpeed = rx;
        }
    }

    public static long getDownloadSpeed() {
        return downloadSpeed;
    }

    public static long getUploadSpeed() {
        return uploadSpeed;
    }

    public static CharSequence getServerName() {
        // Gives empty text when no server is in use or it has no name, never null.
        return currentProfile == null || currentProfile.getName() == null ? "" : currentProfile.getName();
    }

    /**
     * Speeds stay at zero until the next connect.
     */
    public static void stopSpeedMonitor() {
        speedMonitorOn = false;
        uploadSpeed = 0;
        downloadSpeed = 0;
    }

    /**
     * Ends the session: the core is stopped and the failed hosts and the server in use forgotten.
     */
    public static void releaseResources() {
        stopService();
        clearFailedHosts();
        // Unlike resetState, this keeps the speeds and the monitoring flag.
        currentProfile = null;
    }
}
