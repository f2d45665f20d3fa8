/*
 * Robolectric tests for the launcher splash. They cover the login button on first launch, routing
 * after the loading animation, the start button for a VIP, the hot-start splash opened on return
 * from the background, and the blocking dialog in a restricted region. launch builds the activity,
 * sets whether it is the task root, denies any permission it asked for and drains the looper.
 * routeAfter advances the fake clock and takes the next started intent. tearDown resets the static
 * state left in BillingHelper, RegionLimitUtils and NordApp.
 */
package com.elrolix.nord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elrolix.nord.NordApp;
import com.elrolix.nord.R;
import com.elrolix.nord.model.bean.FromType;
import com.elrolix.nord.model.bean.SignType;
import com.elrolix.nord.utils.RegionLimitUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.billing.BillingHelper;
import storage.FlagStore;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void tearDown() {
        BillingHelper.getInstance().clearPurchases();
        // RegionLimitUtils keeps its restriction flag and dialog in static fields, and the
        // dialog's OK sets NordApp.isExiting, so these outlive activities and are cleared here.
        RegionLimitUtils.restricted = false;
        RegionLimitUtils.dialog = null;
        NordApp.isExiting = false;
    }

    /** Starts the manifest's LAUNCHER activity; its storage-permission request is denied, as Android 13+ does. */
    private static SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), true).get();
    }

    private static ActivityController<SplashActivity> launch(Intent intent, boolean taskRoot) {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent);
        // Set on the shadow before setup so the value holds while the lifecycle runs; the
        // hot-start test passes false to model a splash opened over another screen.
        shadowOf(controller.get()).setIsTaskRoot(taskRoot);
        SplashActivity activity = controller.setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(activity).getNextStartedActivity(); // the permission request itself
            // Robolectric does not answer permission requests by itself, so the denial is
            // delivered through the activity's own callback before the looper is drained.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
        }
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static Intent routeAfter(SplashActivity activity, long seconds) {
        // idleFor moves the paused main looper's clock forward and runs every task due in that
        // span, so delayed routing shows up as a started intent; null means nothing was launched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchOffersLoginWhichOpensLoginFromSplash() {
        SplashActivity activity = launch();
        assertEquals(View.VISIBLE, activity.binding.loginButton.getVisibility());
        // Without the statement flag nothing routes on its own.
        assertNull(routeAfter(activity, 10));

        activity.binding.loginButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(FromType.Splash, next.getSerializableExtra("from"));
        assertEquals(SignType.Login, next.getSerializableExtra("sign_type"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void coldStartWithoutVipGoesToVipGuideAfterTheLoadingAnimation() {
        FlagStore.set("statement");
        SplashActivity activity = launch();
        assertEquals(View.INVISIBLE, activity.binding.loginButton.getVisibility());
        assertEquals(activity.getString(R.string.loading), activity.binding.tvLoading.getText().toString());
        // 3 s animation, then 1 s delay.
        Intent next = routeAfter(activity, 5);
        // Five seconds covers the 3 s animation plus the 1 s delay, 4 s in all, with one second to
        // spare.
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("vip_show_guide", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vipUserGoesToMainFromTheStartButton() {
        BillingHelper.getInstance().markPurchased("nordsafe_yearly_vip");
        SplashActivity activity = launch();

        activity.binding.btnLoading.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("extra_is_hot_start", true));
        // For a VIP, tapping start also records the statement flag that the previous test set by
        // hand.
        assertTrue(FlagStore.isSet("statement"));
    }

    @Test
    public void returningFromTheBackgroundOpensTheHotStartSplashOverTheHomeScreen() {
        BillingHelper.getInstance().markPurchased("nordsafe_yearly_vip");
        Application app = RuntimeEnvironment.getApplication();
        // A task-root cold launch in which the VIP taps start; the resulting intent builds a real
        // MainActivity, so the home screen exists before the splash is torn down.
        ActivityController<SplashActivity> cold = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), true);
        cold.get().binding.btnLoading.performClick();
        Intent toMain = shadowOf(cold.get()).getNextStartedActivity();
        cold.pause();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        cold.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity()); // a cold launch opens one splash only

        // Back on the home screen starts the launcher, and that intent is cleared so the next read
        // sees only what the resume starts.
        home.get().onBackPressed();
        shadowOf(app).clearNextStartedActivities(); // the launcher
        home.pause().stop();
        assertTrue(NordApp.isInBackground);
        // Restarting and resuming the home screen while NordApp.isInBackground is true is expected
        // to start the splash with extra_is_hot_start set and to clear the flag.
        home.restart().resume();
        Intent hot = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), hot.getComponent().getClassName());
        assertTrue(hot.getBooleanExtra("extra_is_hot_start", false));
        assertFalse(NordApp.isInBackground);

        SplashActivity splash = launch(hot, false).get(); // over the home screen
        // A hot start that is not the task root routes nowhere within five seconds and finishes
        // itself, leaving the home screen beneath it.
        assertNull(routeAfter(splash, 5));
        assertTrue(splash.isFinishing());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // A null active network followed by the connectivity broadcast models a lost connection,
        // which the still-live home screen is expected to answer with the warning toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.network_unavailable_warning_str), ShadowToast.getTextOfLatestToast());
        home.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void restrictedRegionShowsBlockingDialogWhoseOkLeavesTheApp() {
        FlagStore.set("statement");
        SplashActivity activity = launch();
        assertTrue(RegionLimitUtils.isDialogShowing());
        // No loading animation, so no routing.
        assertNull(routeAfter(activity, 10));

        // The dialog is held statically, so the test reaches its views through its window and not
        // through the activity.
        View dialogRoot = RegionLimitUtils.dialog.getWindow().getDecorView();
        assertEquals(activity.getString(R.string.limit_tip),
                ((TextView) dialogRoot.findViewById(R.id.tv_dialog_content)).getText().toString());
        dialogRoot.findViewById(R.id.rl_positive).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(NordApp.isExiting);

        // Launched again in the same process: the dialog shows in, and exits from, the new screen.
        SplashActivity again = launch();
        assertTrue(RegionLimitUtils.isDialogShowing());
        // The static reference now holds the dialog made for the new screen, so its OK finishes
        // that screen and not the already finished first one.
        RegionLimitUtils.dialog.getWindow().getDecorView().findViewById(R.id.rl_positive).performClick();
        assertTrue(again.isFinishing());
    }
}
