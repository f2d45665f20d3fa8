// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served with the API this app calls. Only the members the app calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BlankFullScreenAd;

/** A full-screen ad; see BlankFullScreenAd for what the stand-in does. */
public class InterstitialAd extends BlankFullScreenAd {

    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        // The context and request are ignored here, while the SDK fetches an ad with them.
        load(adUnitId, callback, InterstitialAd::new);
    }

    public void show(Activity activity) {
        present(null);
    }
}
