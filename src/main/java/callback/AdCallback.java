/*
 * A class, not an interface, so listeners subclass it anonymously. An override of onAdDismissed or
 * onLoadFailed replaces the forwarding unless it calls super.
 */
package callback;

/**
 * Interstitial ad events, with empty defaults so a listener overrides only what it needs.
 * AdManager reports onAdDismissed and onLoadFailed; they reach onAdClosed and onAdFailed, the
 * names the home screen listens to.
 */
public class AdCallback {
    public void onAdLoaded() {
    }

    public void onAdFailed() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdShown() {
    }

    public void onShowFailed() {
    }

    public void onAdDismissed() {
        onAdClosed();
    }

    public void onLoadFailed() {
        onAdFailed();
    }
}
