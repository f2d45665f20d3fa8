package com.elrolix.nord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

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

    private static NordApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Core.a.init(this);
        // Settings, not literals: no billing key is in the tree, so billing stays unconfigured.
        CampaignTracker.getInstance()
                .setToken(System.getProperty("nord.billing.key", ""))
                .setAppCredentials(System.getProperty("nord.adjust.token", ""),
                        System.getProperty("nord.adjust.purchase.event", ""))
                .init(this);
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
        isExiting = true;
        activity.finishAffinity();
    }

    /** Sends the app to the background as the home key would, keeping its screens. */
    public static void goBackground(Activity activity) {
        isInBackground = true;
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);
    }
}
