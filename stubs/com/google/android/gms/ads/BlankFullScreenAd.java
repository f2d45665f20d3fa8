// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served with the API this app calls. Only the members the app calls.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Function;

/**
 * What the stand-in interstitial, rewarded and app-open ads share. Every answer comes on the main
 * looper, as the SDK's do. A load gives a blank ad (an error for an empty unit id); showing it
 * reports shown and then dismissed, once. A blank ad earns nothing, so no paid event is sent.
 */
public abstract class BlankFullScreenAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private FullScreenContentCallback callback;
    private boolean shown;

    protected BlankFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected static <T> void load(String adUnitId, AdLoadCallback<T> callback, Function<String, T> blankAd) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(new LoadAdError("Invalid ad unit id: " + adUnitId));
            } else {
                callback.onAdLoaded(blankAd.apply(adUnitId));
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        // A blank ad earns nothing, so the listener is never called.
    }

    /** Shows the ad; a reward, if given, is earned between shown and dismissed. */
    protected void present(Runnable reward) {
        // No screen opens here: dismissed follows shown at once, where the SDK waits for the user
        // to close the ad, and no click is ever reported.
        MAIN.post(() -> {
            FullScreenContentCallback cb = callback != null ? callback : new FullScreenContentCallback() {};
            if (shown) {
                cb.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown."));
                return;
            }
            shown = true;
            cb.onAdShowedFullScreenContent();
            if (reward != null) {
                reward.run();
            }
            cb.onAdDismissedFullScreenContent();
        });
    }
}
