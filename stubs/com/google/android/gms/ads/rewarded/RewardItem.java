// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served with the API this app calls. Only the members the app calls.
package com.google.android.gms.ads.rewarded;

/** The reward a rewarded ad grants; the app reads none of its details. */
public interface RewardItem {
}
