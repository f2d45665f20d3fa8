// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served with the API this app calls. Only the members the app calls.
package com.google.android.gms.ads;

/** The outcome of loading a full-screen ad; each does nothing unless overridden. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
