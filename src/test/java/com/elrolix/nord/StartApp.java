/*
 * Starts the app from its launcher intent under Robolectric and follows each activity of this
 * package that the previous one starts, for up to four screens, printing the visible texts of
 * each. An account server on a fixed port runs for the whole walk and is stopped in finally. On
 * each screen a pending permission request is denied, then the main looper runs until a next
 * screen is started. If none is, the user's next step (Start on the splash, Back elsewhere) is
 * simulated and the looper runs again.
 */
package com.elrolix.nord;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrolix.nord.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import accountserver.AccountServer;

/**
 * Starts the app as Android would: Robolectric creates NordApp, then the manifest's LAUNCHER
 * activity starts; the account server stand-in listens on 127.0.0.1:18080 (the settings' default).
 * Each screen the app reaches is printed with its visible texts; where a screen waits for the user,
 * the user taps Start (splash) or presses Back. Run:
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port is fixed, so it must be free on this machine. The try/finally stops the server
        // even when a screen throws.
        AccountServer server = AccountServer.start(18080);
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The walk ends after four screens, or once a screen starts nothing in this package,
            // so two screens that start each other cannot loop forever.
            for (int screen = 0; screen < 4 && intent != null; screen++) {
                // The class named in the intent is loaded by reflection and built with that same
                // intent, so extras set by the previous screen reach the new one.
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                answerPermissionRequest(activity);
                intent = nextScreen(activity);
                // Printed after nextScreen so that texts filled in by background work during the
                // wait are included.
                print(activity);
                if (intent == null) {
                    if (activity instanceof SplashActivity) {
                        System.out.println("  (user taps Start)");
                        ((SplashActivity) activity).binding.btnLoading.performClick();
                    } else {
                        System.out.println("  (user presses Back)");
                        activity.onBackPressed();
                    }
                    // Gives the screen a second chance to move on after the tap or Back. If it
                    // still starts nothing, intent stays null and the loop ends.
                    intent = nextScreen(activity);
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Storage permission: denied without asking, as Android 13+ does. */
    private static void answerPermissionRequest(Activity activity) {
        // Only the most recent request is answered. An activity that asked for nothing returns
        // null and is left alone.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
        }
    }

    /** Lets the app run for 6 s of its time; the next screen of this app it started, or null. */
    private static Intent nextScreen(Activity activity) throws InterruptedException {
        // 24 rounds of 250 ms looper time make up the 6 s. The real 50 ms sleep lets network
        // threads finish and post to the main thread before each idle.
        for (int i = 0; i < 24; i++) {
            Thread.sleep(50); // background work (network, tasks) posts back meanwhile
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent next;
            // Started intents are drained in order. Those with no component, such as implicit view
            // intents, or aimed at another package are dropped, and the first one for this package
            // is returned.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null
                        && next.getComponent().getPackageName().equals(activity.getPackageName())) {
                    return next;
                }
            }
        }
        return null;
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        // A dialog has its own window, so the latest one, if still showing, adds its texts after
        // the activity's.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out so blank fields and icon-only views don't fill the printed
        // list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
