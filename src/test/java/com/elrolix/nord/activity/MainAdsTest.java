/*
 * Checks which interstitials the home screen shows when a VPN connection is made and then stopped.
 * Each test runs against two loopback servers: a bare socket whose port the test's server profile
 * points at, and an HTTP server answering the connectivity test. connect() drives the screen into
 * the Connected state by posting a region change, then both tests read AdUsage records and the
 * latest dialog. Most waiting moves Robolectric's main-looper clock forward, but replies from
 * other threads need real sleeps before the looper is drained.
 */
package com.elrolix.nord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.elrolix.nord.R;
import com.elrolix.nord.manager.VpnManager;
import com.elrolix.nord.model.bean.ServerGroup;
import com.elrolix.nord.view.SubscribeGuideDialog;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.net.HttpsTester;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import ads.AdManager;
import event.ChangeRegionEvent;
import usage.AdUsage;
import util.ClickGuard;

/** The home screen's interstitials, with a VPN server and the connectivity test on loopback. */
@RunWith(RobolectricTestRunner.class)
public class MainAdsTest {
    /**
     * Placement name that connect() polls for on the screen's adPlacement field; once the screen
     * reports it, the connect-success interstitial path has been reached.
     */
    private static final String CONNECT_AD = "v启动成功_插页";
    /**
     * Only its port matters: the server profile in connect() points at it, and the test itself
     * never accepts on it.
     */
    private ServerSocket vpnServer;
    /**
     * Answers every path with an empty 204, and its address reaches HttpsTester through a system
     * property.
     */
    private HttpServer connectivityTest;
    private ActivityController<MainActivity> home;

    @Before
    public void startServers() throws Exception {
        AdManager.getInstance().clearInterstitials(); // a fresh process holds no loaded ad
        // Port 0 lets the OS pick a free port, so runs never collide on a fixed one.
        vpnServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        connectivityTest = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        connectivityTest.createContext("/", exchange -> {
            // A length of -1 tells the JDK server the response has no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        connectivityTest.start();
        System.setProperty(HttpsTester.URL_PROPERTY, "http://127.0.0.1:" + connectivityTest.getAddress().getPort() + "/");
    }

    @After
    public void stopAll() throws Exception {
        // home stays null if a test failed before connect(), so the screen is torn down only when
        // it was built.
        if (home != null) home.pause().stop().destroy();
        VpnManager.stopService();
        // Cleared so later tests do not aim the connectivity test at a server that is about to
        // stop.
        System.clearProperty(HttpsTester.URL_PROPERTY);
        connectivityTest.stop(0);
        vpnServer.close();
    }

    @Test
    public void connectingShowsTheInterstitialThenTheTrialDialog() throws Exception {
        connect();
        // Exactly one record means the connect interstitial was shown.
        assertEquals(1, AdUsage.getRecords().size());
        // The trial offer must not appear yet while the interstitial is up.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SubscribeGuideDialog);

        // Two seconds of looper time later, the SubscribeGuideDialog must be on screen.
        idleFor(2000);
        Dialog trial = ShadowDialog.getLatestDialog();
        assertTrue(trial instanceof SubscribeGuideDialog && trial.isShowing());
    }

    @Test
    public void stoppingShowsTheStopInterstitialThenStops() throws Exception {
        connect();
        // Baseline taken after connecting: with 1 record here, the stop path must bring the count
        // to 2.
        int shown = AdUsage.getRecords().size();
        while (ClickGuard.isFastClick()) idleFor(500); // its last tap may be from an earlier test's clock
        idleFor(600);
        // Tapping the connect button while connected takes the stop path.
        home.get().findViewById(R.id.btn_connect).performClick();
        idleFor(2000);
        assertEquals(shown + 1, AdUsage.getRecords().size());
        // The stop completes within the two idled seconds.
        assertEquals(BaseService.State.Stopped, VpnManager.getState());
    }

    /** Opens the home screen and picks a region as RegionActivity does; waits until connected and the ads settle. */
    private void connect() throws InterruptedException {
        ShadowVpnService.setPrepareResult(null); // the user has allowed the app's VPN
        // setup() runs create, start and resume, so the screen's event subscriptions are active
        // before the post below.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        Profile server = new Profile();
        server.name = "Loopback 1";
        server.host = "127.0.0.1";
        server.port = vpnServer.getLocalPort();
        ServerGroup group = new ServerGroup();
        group.groupId = "us";
        group.isoCode = "US";
        group.country = "United States";
        group.servers = new ArrayList<>(Collections.singletonList(server));
        // The screen handles this event and starts connecting to the loopback profile.
        EventBus.getDefault().post(new ChangeRegionEvent(group));
        // The screen hears Connected from the core's thread; it then waits for the connect-success ad.
        for (int i = 0; i < 100 && !CONNECT_AD.equals(home.get().adPlacement); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(BaseService.State.Connected, VpnManager.getState());
        idleFor(1000); // the ads are asked for 1 s after connecting; their answers follow at once
        Thread.sleep(500); // the connectivity test answers from a background thread
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs every main-looper task due within the given span of Robolectric's clock; no real time
     * passes.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
