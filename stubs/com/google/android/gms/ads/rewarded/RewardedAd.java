// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served with the API this app calls. Only the members the app calls.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BlankFullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** A full-screen ad that rewards watching it; see BlankFullScreenAd for what the stand-in does. */
public class RewardedAd extends BlankFullScreenAd {

    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        load(adUnitId, callback, RewardedAd::new);
    }

    /** The blank ad is watched to its end, so the reward is always earned. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // The SDK rewards only a user who watches long enough; this always calls the listener.
        present(() -> listener.onUserEarnedReward(new RewardItem() {}));
    }
}
