/*
 * Decides whether the device falls in a restricted region by comparing its mobile country code,
 * locale country, language and locale tag against fixed lists. A match is remembered in the static
 * restricted flag. checkRegion runs the checks for an activity and, on the first hit, shows one
 * blocking dialog and logs an analytics event. checkRegionRestricted runs the same checks silently
 * against the application instance and returns the flag. The dialog is held statically so repeated
 * checks reuse it, and its positive button calls NordApp.exitApp.
 */
package com.elrolix.nord.utils;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics.AnalyticsTracker;

import com.elrolix.nord.NordApp;
import com.elrolix.nord.R;
import com.elrolix.nord.view.CustomDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import device.DeviceInfo;

public class RegionLimitUtils {

    public static final String TAG = "RegionLimitUtils";
    /**
     * Set to true by any match in checkAndMarkRestricted; nothing in this class clears it.
     */
    public static boolean restricted;
    /**
     * The single cached limit dialog, shared across activities.
     */
    public static CustomDialog dialog;

    public static boolean isDialogShowing() {
        Dialog current = RegionLimitUtils.dialog;
        return null != current && current.isShowing();
    }

    public static void dismissDialog() {
        if (isDialogShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Scans the whole list without stopping early and compares with TextUtils.equals, so a null
     * content matches only a null entry and an empty list returns false. Any match also sets
     * restricted as a side effect.
     */
    public static boolean checkAndMarkRestricted(List<String> limitList, String content) {
        boolean matched = false;
        for (int i = 0; i < limitList.size(); i++) {
            if (TextUtils.equals(limitList.get(i), content)) {
                restricted = true;
                matched = true;
            }
        }
        return matched;
    }

    public static void checkRegion(AppCompatActivity activity) {
        List<String> mccList = Arrays.asList("460", "461", "432", "418");
        List<String> countryList = Arrays.asList("CN", "IR", "IQ");
        List<String> languageList = Collections.singletonList("zh");
        List<String> localeList = Collections.singletonList("CN_zh");

        // A null locale becomes an empty country, which matches no listed code.
        Locale locale = DeviceInfo.getLocale(activity.getApplicationContext());
        String country = locale != null ? locale.getCountry() : "";
        String mcc = DeviceInfo.getMcc(activity.getApplicationContext());
        String language = DeviceInfo.getLanguage(activity.getApplicationContext());
        String localeCountry = DeviceInfo.getLocaleTag(activity.getApplicationContext());

        // Checks run in a fixed order: mobile code, country, language, then locale tag. The first
        // hit shows the dialog, logs the matched value and returns, so each call yields at most
        // one dialog and one event.
        if (checkAndMarkRestricted(mccList, mcc)) {
            showLimitDialog(activity);
            AnalyticsTracker.getInstance(NordApp.getInstance()).logFirebaseNamedString("主页",
                    "弹窗服务不支持_" + mcc, "null");
            return;
        }

        if (checkAndMarkRestricted(countryList, country)) {
            showLimitDialog(activity);
            AnalyticsTracker.getInstance(NordApp.getInstance()).logFirebaseNamedString("主页",
                    "弹窗服务不支持_" + country, "null");
            return;
        }

        if (checkAndMarkRestricted(languageList, language)) {
            showLimitDialog(activity);
            AnalyticsTracker.getInstance(NordApp.getInstance()).logFirebaseNamedString("主页",
                    "弹窗服务不支持_中国" + language, "null");
            return;
        }

        if (checkAndMarkRestricted(localeList, localeCountry)) {
            showLimitDialog(activity);
            AnalyticsTracker.getInstance(NordApp.getInstance()).logFirebaseNamedString("主页",
                    "弹窗服务不支持_中国", "null");
        }
    }

    public static boolean checkRegionRestricted() {
        List<String> mccList = Arrays.asList("460", "461", "432", "418");
        List<String> countryList = Arrays.asList("CN", "IR", "IQ");
        List<String> languageList = Collections.singletonList("zh");
        List<String> localeList = Collections.singletonList("CN_zh");

        // Uses the application instance rather than an activity, so it runs without any UI and
        // shows no dialog.
        Locale locale = DeviceInfo.getLocale(NordApp.getInstance());
        String country = locale != null ? locale.getCountry() : "";
        String mcc = DeviceInfo.getMcc(NordApp.getInstance());
        String language = DeviceInfo.getLanguage(NordApp.getInstance());
        String localeCountry = DeviceInfo.getLocaleTag(NordApp.getInstance());

        if (checkAndMarkRestricted(mccList, mcc)) {
            AnalyticsTracker.getInstance(NordApp.getInstance()).logFirebaseNamedString("主页",
                    "弹窗服务不支持_" + mcc, "null");
            return restricted;
        }

        if (checkAndMarkRestricted(countryList, country)) {
            AnalyticsTracker.getInstance(NordApp.getInstance()).logFirebaseNamedString("主页",
                    "弹窗服务不支持_" + country, "null");
            return restricted;
        }

        if (checkAndMarkRestricted(languageList, language)) {
            AnalyticsTracker.getInstance(NordApp.getInstance()).logFirebaseNamedString("主页",
                    "弹窗服务不支持_中国", "null");
            return restricted;
        }

        if (checkAndMarkRestricted(localeList, localeCountry)) {
            AnalyticsTracker.getInstance(NordApp.getInstance()).logFirebaseNamedString("主页",
                    "弹窗服务不支持_中国", "null");
        }
        // Returns the static flag rather than this call's own result, so if an earlier call
        // matched, a device with no match now still gets true.
        return restricted;
    }

    public static void showLimitDialog(AppCompatActivity activity) {
        // Cached statically with the activity passed in. Later calls from the same activity reuse
        // it; a call from another activity replaces it, so it shows in and exits from that one.
        if (null == dialog || dialog.getOwnerActivity() != activity) {
            // Closes a dialog still showing for another activity before it is replaced.
            dismissDialog();
            dialog = new CustomDialog(activity, R.style.Custom_dialog);
            dialog.setOwnerActivity(activity);
            dialog.setTitleText(activity.getString(R.string.remind))
                    .setMessage(activity.getString(R.string.limit_tip))
                    .setPositiveText(activity.getString(R.string.dlg_ok))
                    .setPositiveListener((dialog, view) -> onLimitConfirm(activity, dialog, view)).initView();
        }
        // Any exception from show, such as when the owner activity's window is already gone, is
        // dropped and the caller carries on.
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Ignores the dialog and view arguments and passes only the activity to NordApp.exitApp.
     */
    public static void onLimitConfirm(AppCompatActivity activity, CustomDialog dialog, View view) {
        NordApp.exitApp(activity);
    }

    public static boolean isRestricted() {
        return restricted;
    }
}
