/*
 * Takes the app-open ad that AdLoader holds, clears it so it can be shown only once, marks
 * AdLoader as loading, then shows it. Both closing the ad and failing to show it hand control back
 * through AdLoader.onReady.
 */
package sdk;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.elrolix.nord.NordApp;

import ads.AdLoader;

/**
 * Shows the app-open ad that ads.AdLoader keeps, on the splash screen. AdLoader.loading stays true
 * while it is on screen, so the splash screen moves on once it is closed.
 */
public class SplashAdShower {

    public static final SplashAdShower instance = new SplashAdShower();

    public static SplashAdShower getInstance() {
        return instance;
    }

    /**
     * Shows nothing when no ad is kept (one still loading is kept for a later start) or for
     * ad-free users. A kept ad is shown once.
     */
    public void showAd(Activity activity) {
        AdLoader loader = AdLoader.getInstance();
        AppOpenAd ad = loader.appOpenAd;
        if (ad == null || NordApp.getInstance().isAdFree()) {
            return;
        }
        // Cleared before showing, so a second call finds null and returns early.
        loader.appOpenAd = null;
        AdLoader.loading = true;
        // The callback is set before show() so no dismiss or failure event is missed. Both paths
        // call onReady, so the caller moves on whatever the outcome.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                loader.onReady();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                loader.onReady();
            }
        });
        ad.show(activity);
    }
}
