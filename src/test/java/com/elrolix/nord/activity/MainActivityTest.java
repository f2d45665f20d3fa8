/*
 * Tests the home screen's connect flow from end to end. A socket server is opened at the host and
 * port of each server in the bundled list; it accepts and keeps sending zero bytes so the VPN core
 * sees traffic. A loopback HTTP server answers the public-IP lookup and the connectivity check,
 * whose status a test can change. Each test opens MainActivity, marks a purchase through
 * BillingHelper when it needs VIP, taps connect once ClickGuard's fast-click window has passed,
 * and polls with waitUntil until the screen reads Connected or idle. Region, app-list, stop and
 * exit changes arrive as EventBus posts. tearDown stops the service, resets timers and purchases,
 * and closes every socket so the next test starts clean.
 */
package com.elrolix.nord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.elrolix.nord.R;
import com.elrolix.nord.manager.ServerManager;
import com.elrolix.nord.manager.VpnManager;
import com.elrolix.nord.model.bean.ServerGroup;
import com.elrolix.nord.view.DlgRating;
import com.elrolix.nord.view.RetentionDialog2;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.Profile;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.billing.BillingHelper;
import app.info.SubscribeSuccessEvent;
import event.AppsChangedEvent;
import event.ChangeRegionEvent;
import event.ExitEvent;
import event.ExitSummaryEvent;
import event.StopVpnEvent;
import event.UploadInfoEvent;
import timer.TimerManager;
import usage.AdUsage;
import util.ClickGuard;
import util.SpeedFormatter;

/**
 * The home screen as the app opens it, with the VPN core stand-in connecting to servers that
 * listen on this machine at the hosts and ports of the bundled server list, and the IP lookup and
 * connectivity test answered by a loopback HTTP server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Answer of the IP lookup. The screen shows it while no VPN is up, and a server host replaces
     * it while connected.
     */
    private static final String PUBLIC_IP = "203.0.113.7";

    private final List<ServerSocket> servers = new ArrayList<>();
    /**
     * Listener threads add to this list while tearDown reads it, hence the copy-on-write list.
     */
    private final List<Socket> accepted = new CopyOnWriteArrayList<>();
    /**
     * Counts connections made to any listening server. Tests compare it before and after an action
     * to see whether a connect really reached a server.
     */
    private final AtomicInteger accepts = new AtomicInteger();
    /**
     * Status returned by /generate_204. It is volatile because the HTTP server's thread reads what
     * the test thread writes. 204 lets the check pass, and 500 makes it fail.
     */
    private volatile int testStatus = 204;
    private HttpServer http;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws IOException {
        ShadowVpnService.setPrepareResult(null); // VPN permission granted before
        // Port 0 picks a free loopback port, and a backlog of 0 leaves the queue length to the
        // system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/ipinfo", ex -> {
            byte[] body = ("{\"ip\":\"" + PUBLIC_IP + "\"}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.createContext("/generate_204", ex -> {
            ex.sendResponseHeaders(testStatus, -1);
            ex.close();
        });
        http.start();
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        // Point the IP lookup and the connectivity check at this server.
        System.setProperty("nord.ipinfo.url", base + "/ipinfo");
        System.setProperty("vpn.test.url", base + "/generate_204");
    }

    @After
    public void tearDown() throws IOException {
        // Only when a test opened the screen and did not destroy it itself; the event test sets
        // controller to null after destroying it.
        if (controller != null) controller.pause().stop().destroy();
        // The VPN service, TimerManager and BillingHelper outlive a test, so they are stopped and
        // reset here.
        VpnManager.stopService();
        TimerManager.getInstance().reset();
        BillingHelper.getInstance().clearPurchases();
        for (ServerSocket s : servers) s.close();
        for (Socket s : accepted) s.close();
        http.stop(0);
        System.clearProperty("nord.ipinfo.url");
        System.clearProperty("vpn.test.url");
    }

    // ---- helpers ----

    /** A server of the list that accepts and then streams bytes, so the core measures traffic. */
    private void listen(Profile p) throws Exception {
        ServerSocket ss = null;
        // Retries every 100 ms, 101 tries at most (about 10 s), then rethrows the last
        // BindException.
        for (int i = 0; ss == null; i++) { // another run on this machine may still hold the port
            try {
                ss = new ServerSocket(p.port, 50, InetAddress.getByName(p.host));
            } catch (BindException e) {
                if (i == 100) throw e;
                Thread.sleep(100);
            }
        }
        // Copied into an effectively final local so that the lambda can capture it.
        ServerSocket server = ss;
        servers.add(server);
        Thread t = new Thread(() -> {
            // Closing the server socket in tearDown makes accept throw, which ends this thread.
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    accepted.add(s);
                    accepts.incrementAndGet();
                    // Each connection gets its own writer thread so that accept stays free for
                    // reconnects.
                    new Thread(() -> stream(s)).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        // A daemon thread, so a listener still blocked in accept cannot keep the JVM alive after
        // the tests.
        t.setDaemon(true);
        t.start();
    }

    private static void stream(Socket s) {
        try (OutputStream out = s.getOutputStream()) {
            // Up to 600 writes of 4096 zero bytes, one every 50 ms: about 30 s at roughly 80 KB
            // per second. A write after the peer has gone throws and ends the loop quietly.
            for (int i = 0; i < 600 && !s.isClosed(); i++) {
                out.write(new byte[4096]);
                Thread.sleep(50);
            }
        } catch (IOException | InterruptedException ignored) {
        }
    }

    private static List<Profile> allServers() {
        List<Profile> all = new ArrayList<>();
        // Flattens the servers of every group, so listenAll covers whichever server a connect
        // picks.
        for (ServerGroup g : ServerManager.getServerResponse().serverGroups) all.addAll(g.servers);
        return all;
    }

    private void listenAll() throws Exception {
        for (Profile p : allServers()) listen(p);
    }

    private static ServerGroup group(String id) {
        // The result is discarded; the call only makes sure the list has been obtained before
        // getServerGroup reads it.
        ServerManager.getServerResponse();
        return ServerManager.getServerGroup(id);
    }

    private MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** Runs the main looper (its clock 100 ms a step) while background work goes on, up to 10 s. */
    private static void waitUntil(String what, BooleanSupplier condition) {
        // The 10 s limit is real time, but each round also moves the looper clock 100 ms, so
        // looper time runs well ahead of real time.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Checked after each idle, so work posted by background threads has already run when
            // the condition is read.
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String text(View v) {
        return ((android.widget.TextView) v).getText().toString();
    }

    private String connectText() {
        return text(activity.binding.layoutMain.btnConnect);
    }

    private boolean showsConnected() {
        // All three must agree: the service reports Connected, the screen has left its connecting
        // phase, and the button reads Stop.
        return VpnManager.getState() == BaseService.State.Connected && !activity.isConnecting
                && activity.getString(R.string.stop).equals(connectText());
    }

    private boolean showsIdle() {
        // Idle means the button is visible with its connect text and no connect is in progress.
        return activity.getString(R.string.vpn_connect_state).equals(connectText())
                && activity.binding.layoutMain.btnConnect.getVisibility() == View.VISIBLE
                && !activity.isConnecting;
    }

    /** Waits out ClickGuard's fast-click window (its last tap may be from an earlier test's clock). */
    private static void pastFastClickWindow() {
        while (ClickGuard.isFastClick()) idleFor(500);
        idleFor(600);
    }

    private void tapConnect() {
        pastFastClickWindow();
        activity.binding.layoutMain.btnConnect.performClick();
    }

    /** A VIP user (set by the test's own call of the billing helper) taps connect until Connected. */
    private void connectAsVip() {
        // With a purchase marked, the connect tap goes to the VPN instead of the offer dialog.
        BillingHelper.getInstance().markPurchased("test_vip");
        tapConnect();
        waitUntil("Connected", this::showsConnected);
    }

    // ---- jobs ----

    @Test
    public void vipConnectShowsConnectedScreenAndStopGoesBackToIdle() throws Exception {
        listenAll();
        // Saved before opening, so the screen starts on the jp group.
        AdUsage.saveGroupId(RuntimeEnvironment.getApplication(), "jp");
        open();
        // While idle the IP row shows the public IP from the lookup.
        waitUntil("public IP while idle", () -> PUBLIC_IP.equals(text(activity.binding.layoutMain.layoutInfo.tvIp)));
        BillingHelper.getInstance().markPurchased("test_vip");

        tapConnect();
        // Right after the tap the screen is in its connecting state: spinner shown, button text
        // connecting, and the safety label reading risk.
        assertEquals(View.VISIBLE, activity.binding.layoutMain.loadingView.getVisibility());
        assertEquals(activity.getString(R.string.vpn_connecting_state), connectText());
        assertEquals(activity.getString(R.string.risk), text(activity.binding.layoutMain.layoutInfo.tvSafety));

        waitUntil("Connected", this::showsConnected);
        Profile jp = group("jp").servers.get(0);
        assertEquals(activity.getString(R.string.safety), text(activity.binding.layoutMain.layoutInfo.tvSafety));
        // Once connected, the IP row shows the server's host instead of the public IP, and the
        // region row shows the group's name and flag.
        assertEquals(jp.getHost(), text(activity.binding.layoutMain.layoutInfo.tvIp));
        assertEquals("Japan", text(activity.binding.layoutMain.layoutRegion.tvRegion));
        assertEquals(R.mipmap.jp, shadowOf(activity.binding.layoutMain.layoutRegion.ivFlag.getDrawable()).getCreatedFromResId());
        assertEquals(jp.getName(), VpnManager.getServerName());
        // Both the timer and the rx speed must move off zero, which needs the listening server's
        // bytes to pass through the core.
        waitUntil("timer and traffic", () -> !"00:00:00".equals(activity.timer.getText().toString())
                && !"0".equals(text(activity.binding.layoutMain.layoutInfo.tvRxSpeed)));
        assertTrue(text(activity.binding.layoutMain.layoutInfo.tvRxUnit).endsWith("/s"));

        // A second tap while connected stops the VPN and shows the spinner until the stop is done.
        tapConnect();
        assertEquals(View.VISIBLE, activity.binding.layoutMain.loadingView.getVisibility());
        waitUntil("idle after stop", this::showsIdle);
        assertEquals(BaseService.State.Stopped, VpnManager.getState());
        assertEquals("00:00:00", activity.timer.getText().toString());
        // After the stop the IP is looked up again and the public IP comes back.
        waitUntil("public IP again", () -> PUBLIC_IP.equals(text(activity.binding.layoutMain.layoutInfo.tvIp)));
    }

    @Test
    public void vpnPermissionIsAskedFirstAndConnectsOnceGranted() throws Exception {
        listenAll();
        Intent consent = new Intent("android.net.vpn.SETUP_VPN");
        // A non-null prepare result makes connect ask for consent with this intent first.
        ShadowVpnService.setPrepareResult(consent);
        open();
        BillingHelper.getInstance().markPurchased("test_vip");

        tapConnect();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(consent.getAction(), asked.getAction());
        // A refusal leaves the screen idle, and 3 s of looper time later no server has seen a
        // connection.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null); // refused
        idleFor(3000);
        assertTrue(showsIdle());
        assertEquals(0, accepts.get());

        tapConnect();
        asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Consent is given: prepare now returns null, so the result handler can go on and connect.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, null);
        waitUntil("Connected after consent", this::showsConnected);
    }

    @Test
    public void userWithoutVipGetsTheOfferWhoseBillingAnswersUnavailable() throws Exception {
        listenAll();
        open();

        tapConnect();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RetentionDialog2);
        assertTrue(dialog.isShowing());
        // Tapping the offer starts billing, which is unavailable here. The screen shows that toast
        // and closes the dialog.
        dialog.findViewById(R.id.fl_retention).performClick();
        idleFor(100);
        assertEquals(activity.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        tapConnect(); // every later tap offers it again; the button never connects without VIP
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Even 3 s later no VPN is up and no server has seen a connection.
        idleFor(3000);
        assertFalse(VpnManager.isVpnActive());
        assertEquals(0, accepts.get());
    }

    @Test
    public void deadFirstServerGoesOnToTheNextServerAlsoAfterAStop() throws Exception {
        List<Profile> us = group("us").servers;
        // The first US server gets no listener, so connecting to it is refused; the others accept.
        for (Profile p : us.subList(1, us.size())) listen(p); // the US server itself is down
        open();
        BillingHelper.getInstance().markPurchased("test_vip");
        // Posting a region change starts a connect on its own, without a tap.
        EventBus.getDefault().post(new ChangeRegionEvent(group("gb")));
        waitUntil("first connect", this::showsConnected);
        tapConnect(); // the user stops; a stop must not turn off trying the next server for good
        // The wait also requires isUserStopped to be cleared once the stop is done.
        waitUntil("stopped", () -> VpnManager.getState() == BaseService.State.Stopped && showsIdle()
                && !activity.isUserStopped);

        EventBus.getDefault().post(new ChangeRegionEvent(group("us")));
        // Connected to a US server other than the first, which shows the dead first server was
        // passed over.
        waitUntil("Connected to another server", () -> showsConnected()
                && !us.get(0).getName().contentEquals(VpnManager.getServerName()));
    }

    @Test
    public void whenEveryServerFailsTheScreenGoesBackToIdle() throws Exception {
        Profile gb = group("gb").servers.get(0);
        listen(gb);
        open();
        EventBus.getDefault().post(new ChangeRegionEvent(group("gb")));
        waitUntil("first connect", this::showsConnected);
        // With every listener closed, later connections all fail; the US servers never listened in
        // this test.
        for (ServerSocket s : servers) s.close();

        EventBus.getDefault().post(new ChangeRegionEvent(group("us")));
        // With every server failing, the screen must end stopped and idle with the spinner gone,
        // and stay that way 3 s later instead of trying again.
        waitUntil("Stopped and idle", () -> VpnManager.getState() == BaseService.State.Stopped && showsIdle()
                && !activity.binding.layoutMain.loadingView.isShown());
        idleFor(3000);
        assertTrue(showsIdle());
        assertEquals(BaseService.State.Stopped, VpnManager.getState());
    }

    @Test
    public void failedConnectivityCheckShowsTheFailureDialogWhoseRetryConnectsTheAutoGroup() throws Exception {
        listenAll();
        // A 500 from the check makes the connection count as failed even though a server accepted
        // it.
        testStatus = 500;
        open();
        BillingHelper.getInstance().markPurchased("test_vip");
        tapConnect();
        waitUntil("failure dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.connect_vpn_fail_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(BaseService.State.Stopped, VpnManager.getState());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.vpn_connected_failed),
                text(dialog.findViewById(R.id.tv_dialog_title)));

        testStatus = 204;
        // Reset so that the check below counts only the retry's connection.
        accepts.set(0);
        dialog.findViewById(R.id.rl_positive).performClick();
        // Retry switches the current group to auto before connecting.
        assertEquals("auto", activity.currentGroup.groupId);
        // Exactly one accepted connection shows the retry connected once.
        waitUntil("reconnected", () -> showsConnected() && accepts.get() == 1);
    }

    @Test
    public void changeRegionEventReconnectsToTheChosenRegion() throws Exception {
        listenAll();
        open();
        connectAsVip();

        EventBus.getDefault().post(new ChangeRegionEvent(group("de")));
        // The region label changes as soon as the event is handled, before the reconnect is done.
        assertEquals("Germany", text(activity.binding.layoutMain.layoutRegion.tvRegion));
        waitUntil("Connected to Germany", () -> showsConnected()
                && group("de").servers.get(0).getName().contentEquals(VpnManager.getServerName()));
        // After the change ServerManager reports de as the current group.
        assertEquals("de", ServerManager.getCurrentGroup(activity).groupId);
    }

    @Test
    public void appsChangedEventReconnectsLeavingOutTheAppsTurnedOff() throws Exception {
        listenAll();
        open();
        connectAsVip();
        // With every app selected, no app is excluded from the tunnel.
        assertTrue(Core.INSTANCE.getDisallowedApps().isEmpty());
        int before = accepts.get();

        Context context = RuntimeEnvironment.getApplication();
        // Storage now holds one package as left out. The event must make the screen reconnect,
        // seen as a new accepted connection, with that package disallowed.
        AdUsage.setSelectAll(context, false);
        AdUsage.saveSelectedPackages(context, Collections.singletonList("com.example.off"));
        EventBus.getDefault().post(new AppsChangedEvent());
        waitUntil("reconnected", () -> accepts.get() > before && showsConnected());
        assertEquals(Collections.singleton("com.example.off"), Core.INSTANCE.getDisallowedApps());
    }

    @Test
    public void stopSummaryUploadAndSubscribeEventsReachTheHomeScreen() {
        open();
        // While the screen is alive, each of these event types must have a subscriber.
        for (Class<?> c : new Class<?>[]{StopVpnEvent.class, ExitEvent.class, ExitSummaryEvent.class,
                UploadInfoEvent.class, SubscribeSuccessEvent.class}) {
            assertTrue(c.getSimpleName(), EventBus.getDefault().hasSubscriberForEvent(c));
        }
        EventBus.getDefault().post(new StopVpnEvent());
        // StopVpnEvent sets isUserStopped, and ExitSummaryEvent clears it again.
        assertTrue(activity.isUserStopped);
        EventBus.getDefault().post(new ExitSummaryEvent());
        assertFalse(activity.isUserStopped);
        EventBus.getDefault().post(new UploadInfoEvent()); // no stored purchase: nothing is sent
        idleFor(1500);

        BillingHelper.getInstance().markPurchased("test_vip");
        EventBus.getDefault().post(new SubscribeSuccessEvent());
        // With a purchase present, SubscribeSuccessEvent changes the drawer's VIP entry from the
        // upgrade text to the monthly plan.
        assertEquals(activity.getString(R.string.monthly_vip), text(activity.binding.llDrawerMain.drawerBtnVip));

        // Destroying the screen unregisters it, so no subscriber remains. controller is set to
        // null so tearDown does not destroy it a second time.
        controller.pause().stop().destroy();
        controller = null;
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(StopVpnEvent.class));
    }

    @Test
    public void exitScreenStopsTheVpnAndItsExitButtonReconnectsOnReturn() throws Exception {
        listenAll();
        AdUsage.saveGroupId(RuntimeEnvironment.getApplication(), "sg");
        open();
        connectAsVip();
        // Waits for a non-zero download speed so the exit screen has a real speed to show.
        waitUntil("traffic", () -> VpnManager.getDownloadSpeed() > 0);

        // The home screen is paused and stopped, as when the exit screen covers it.
        controller.pause().stop();
        ActivityController<ExitActivity> exitController = Robolectric.buildActivity(ExitActivity.class).setup();
        ExitActivity exit = exitController.get();
        assertEquals("Singapore 1", text(exit.binding.tvServerName));
        assertTrue(text(exit.binding.tvDownloadSpeed).endsWith("/s"));
        assertFalse((SpeedFormatter.format(0).getText() + "/s").equals(text(exit.binding.tvDownloadSpeed)));
        // Opening the exit screen stops the VPN, yet it still shows the last server's name and a
        // non-zero speed.
        assertFalse(VpnManager.isVpnActive());
        waitUntil("flag", () -> exit.binding.ivFlag.getDrawable() != null
                && shadowOf(exit.binding.ivFlag.getDrawable()).getCreatedFromResId() == R.mipmap.sg);
        assertTrue(showsIdle()); // its StopVpnEvent reached the home screen

        int before = accepts.get();
        exit.binding.btnExit.performClick();
        assertTrue(exit.isFinishing());
        exitController.pause().stop().destroy();
        // Back on the home screen after the exit button, the VPN comes up again on the same
        // server.
        controller.restart().resume();
        waitUntil("reconnected", () -> accepts.get() > before && showsConnected());
        assertEquals("Singapore 1", VpnManager.getServerName().toString());
    }

    @Test
    public void losingTheNetworkResetsToIdleWithItsToast() throws Exception {
        listenAll();
        open();
        connectAsVip();

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and a connectivity broadcast, the screen drops to idle and shows
        // the warning toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleFor(100);
        assertTrue(showsIdle());
        assertEquals(activity.getString(R.string.network_unavailable_warning_str), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerAndHomeEntriesOpenTheirScreens() {
        open();
        activity.binding.ivMenu.performClick();
        View decor = activity.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        // The drawer animation moves on only when the view is drawn, so 20 frames are drawn 50 ms
        // apart to let it open.
        for (int i = 0; i < 20; i++) { // the drawer slides while drawn
            idleFor(50);
            decor.draw(canvas);
        }
        assertTrue(activity.binding.drawerLayout.isDrawerVisible(GravityCompat.START));
        assertEquals(activity.getString(R.string.upgrade_vip), text(activity.binding.llDrawerMain.drawerBtnVip));

        assertOpens(activity.binding.llDrawerMain.drawerBtnVip, VipActivity.class);
        Intent privacy = assertOpens(activity.binding.llDrawerMain.tvPrivacy, PrivacyActivity.class);
        // The drawer's privacy entry passes show_privacy true explicitly.
        assertTrue(privacy.getBooleanExtra("show_privacy", false));
        Intent login = assertOpens(activity.binding.llDrawerMain.tvLogin, LoginActivity.class);
        // The source and sign type travel as enum extras, and their names tell where the login was
        // opened from.
        assertEquals("Menu", String.valueOf(login.getSerializableExtra("from")));
        assertEquals("Login", String.valueOf(login.getSerializableExtra("sign_type")));

        activity.binding.llDrawerMain.tvRateUs.performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        // Rate us starts an ACTION_VIEW intent; only its action is checked, not its target.
        assertNotNull(market);
        assertEquals(Intent.ACTION_VIEW, market.getAction());

        activity.binding.llDrawerMain.tvRating.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DlgRating);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        assertOpens(activity.binding.ivVip, VipActivity.class);
        assertOpens(activity.binding.layoutMain.layoutRegion.getRoot(), RegionActivity.class);
        Intent home = assertOpens(activity.binding.btnLogin, LoginActivity.class);
        assertEquals("Home", String.valueOf(home.getSerializableExtra("from")));
    }

    private Intent assertOpens(View view, Class<?> screen) {
        // Taps on these entries are filtered as fast clicks, so the window is waited out before
        // every tap.
        pastFastClickWindow();
        view.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
