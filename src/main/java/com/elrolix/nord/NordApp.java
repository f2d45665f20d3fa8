/*
 * Sets up the process on launch. onCreate stores the instance, starts the VPN core and
 * attribution, then installs a lifecycle tracker that keeps isInBackground current and reopens the
 * splash after a return from background. The public static flags are plain state that screens read
 * and write. The VIP and ad-free queries ask BillingHelper's singleton, and the timer calls go to
 * TimerManager.
 */
package com.elrolix.nord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elrolix.nord.activity.SplashActivity;
import com.elrolix.nord.common.base.BaseApplication;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.aidl.ShadowsocksConnection;

import app.billing.BillingHelper;
import common.CampaignTracker;
import timer.TimerManager;

/**
 * The app's Application: the VPN core's connection, the flags the screens share, the VIP answer
 * and the start of attribution and billing.
 */
public class NordApp extends BaseApplication {

    public static boolean isInBackground;
    public static boolean isConnectFailed;
    public static boolean isColdStart = true;
    public static boolean splashShown;
    public static boolean isExiting;
    public static boolean adClicked;

    /** The app's connection to the VPN core's service. */
    public static final ShadowsocksConnection connection = new ShadowsocksConnection();

    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    private static NordApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the calls below so code they run can already reach getInstance.
        instance = this;
        Core.INSTANCE.init(this);
        // Settings, not literals: no billing key is in the tree, so billing stays unconfigured.
        CampaignTracker.getInstance()
                .setToken(System.getProperty("nord.billing.key", ""))
                .setAppCredentials(System.getProperty("nord.adjust.token", ""),
                        System.getProperty("nord.adjust.purchase.event", ""))
                .init(this);
        registerActivityLifecycleCallbacks(new ForegroundTracker());
    }

    /**
     * Counts the app's started screens: when the last one stops the app is in the background; when
     * one starts again after that, the hot-start splash opens over it (the first launch opens none).
     */
    private static class ForegroundTracker implements ActivityLifecycleCallbacks {
        /**
         * Counts started minus stopped screens: A starts (1), B starts (2), A stops (1), so moving
         * between screens never counts as going to the background.
         */
        private int startedScreens;
        private boolean wentBackground;

        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment: only the step from 0 to 1, the app coming to the front, gets past
            // here.
            if (startedScreens++ > 0) return;
            isInBackground = false;
            // wentBackground never resets, so every return after the first trip to the background
            // opens the splash; a returning SplashActivity is skipped so no splash opens over a
            // splash.
            if (wentBackground && !(activity instanceof SplashActivity)) {
                activity.startActivity(new Intent(activity, SplashActivity.class)
                        .putExtra("extra_is_hot_start", true));
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--startedScreens == 0) {
                isInBackground = true;
                wentBackground = true;
            }
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        @Override public void onActivityResumed(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    }

    public static NordApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return getAppContext();
    }

    public boolean isVip() {
        return BillingHelper.getInstance().isVip();
    }

    public boolean isYearlyVip() {
        return BillingHelper.getInstance().isYearlyVip();
    }

    public boolean isMonthlyVip() {
        return BillingHelper.getInstance().isMonthlyVip();
    }

    public boolean isYearlyPremium() {
        return isYearlyVip();
    }

    public boolean isMonthlyPremium() {
        return isMonthlyVip();
    }

    /**
     * Ad-free is exactly VIP, so whatever BillingHelper counts as VIP also removes ads.
     */
    public boolean isAdFree() {
        return isVip();
    }

    public void startTimer() {
        TimerManager.getInstance().start();
    }

    public void resetTimer() {
        TimerManager.getInstance().reset();
    }

    /** Leaves the app: finishes the activity and its task. */
    public static void exitApp(AppCompatActivity activity) {
        // Set before finishAffinity so the stop and destroy callbacks that follow can see it.
        isExiting = true;
        // Closes this activity and those below it in the task that share its affinity.
        activity.finishAffinity();
    }

    /** Sends the app to the background as the home key would, keeping its screens. */
    public static void goBackground(Activity activity) {
        // Set at once rather than waiting for ForegroundTracker, which sets it again when the last
        // screen stops.
        isInBackground = true;
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);
    }
}
