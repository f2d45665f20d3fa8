// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served with the API this app calls. Only the members the app calls.
package com.google.android.gms.ads;

/** An ad request; the blank stand-in ads need no targeting, so it carries nothing. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
