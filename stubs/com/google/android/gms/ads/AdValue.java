// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
// served with the API this app calls. Only the members the app calls.
package com.google.android.gms.ads;

/** What an ad earned: micros of a currency. */
public class AdValue {
    private final long valueMicros;
    private final String currencyCode;

    public AdValue(long valueMicros, String currencyCode) {
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
