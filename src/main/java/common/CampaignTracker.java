/*
 * Singleton that sets up billing, Adjust attribution and install-source reporting. init stores the
 * Application, then calls initBilling and initAdjust, and each does nothing unless its token is
 * already set, so setToken and setAppCredentials must run before init. It then starts the referrer
 * connection and adds a listener whose onReferrerReady calls trackOpenSource. trackOpenSource
 * fetches the advertising ID, and on either outcome it classifies the install source through
 * InstallReferrerManager checks and logs a labelled event plus a keyed Adjust event. Attribution
 * changes from Adjust are logged as an event and saved as the report source.
 */
package common;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;

import app.analytics.AnalyticsTracker;
import app.analytics.InstallReferrerManager;
import storage.FlagStore;
import model.InstallInfo;
import app.billing.BillingHelper;
import device.DeviceInfo;
import util.InstallInfoUtil;

import java.util.Arrays;

public class CampaignTracker {

    /**
     * Flag name in FlagStore; the success path of trackOpenSource checks it and then sets it
     * before it classifies the source.
     */
    public static final String REPORT_SOURCE_KEY = "report_source";
    /**
     * Event keys passed to sendAdjustEventOnce, one for each ad-network branch in trackOpenSource.
     */
    public static final String GOOGLE_SOURCE_KEY = "eu81zi";
    public static final String TIKTOK_SOURCE_KEY = "tjywet";
    public static final String MTG_SOURCE_KEY = "t6oq2r";
    public static final String FB_SOURCE_KEY = "z34eoj";

    /**
     * Keys for the other branches: organic, tester (OTHER), an ad install that matches no network
     * check (UNKNOWN), and the final fallback (NO_SET).
     */
    public static final String ORGANIC_SOURCE_KEY = "x821r6";
    public static final String OTHER_SOURCE_KEY = "lpyt58";
    public static final String UNKNOWN_SOURCE_KEY = "gbjwds";
    public static final String NO_SET_SOURCE_KEY = "sehtw8";

    /**
     * Set by setToken and read only by initBilling, which skips all billing setup while it is null
     * or empty.
     */
    public String appToken;
    /**
     * Set by setAppCredentials and read by initAdjust as the Adjust app token.
     */
    public String adjustAppToken;
    /**
     * Stored by setAppCredentials and only returned through getPurchaseEventToken here.
     */
    public String purchaseEventToken;
    /**
     * Assigned in init; reportAttribution, initAdjust, initBilling and the trackOpenSource
     * callbacks all call getApplicationContext on it, so they need init to have run.
     */
    public Application application;
    /**
     * Assigned in initBilling only when appToken is non-empty; until then it keeps its previous
     * value, which starts as null.
     */
    public BillingHelper billingClient;
    /**
     * Filled in by the success callback of trackOpenSource; it stays null until an advertising ID
     * fetch succeeds.
     */
    public String advertisingId;

    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first loaded, and the JVM loads a
     * class once and thread-safely.
     */
    public static class InstanceHolder {
        public static final CampaignTracker INSTANCE = new CampaignTracker();

        public static CampaignTracker getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Called by the Adjust attribution listener. A null attribution is dropped; otherwise its
     * network string is logged as an adjustNetwork event and passed to saveReportSource.
     */
    private void reportAttribution(AdjustAttribution attribution) {
        if (attribution == null) {
            return;
        }

        String network = attribution.network;
        AnalyticsTracker.getInstance(application.getApplicationContext()).logStringEvent("adjustNetwork", network);
        InstallReferrerManager.getInstance().saveReportSource(network);
    }

    /**
     * When the client reports that it is not connected, initBilling runs again, which reassigns
     * the field from BillingHelper.getInstance and calls connect before the field is returned.
     */
    public BillingHelper getBillingClient() {
        if (!billingClient.isConnected()) {
            initBilling();
        }
        return billingClient;
    }

    public void init(Application app) {
        application = app;
        initBilling();
        initAdjust();
        InstallReferrerManager.getInstance().startReferrerConnection(application);
        InstallReferrerManager.getInstance().addListener(new InstallReferrerManager.ReferrerListener() {
            @Override
            public void onReferrerReady() {
                // The source is classified only after referrer data is reported ready.
                trackOpenSource(app);
            }

            // Referrer errors are ignored, so trackOpenSource never runs on that path.
            @Override
            public void onReferrerError() {
            }
        });
    }

    public final void initAdjust() {
        // Without an app token, Adjust is never started, so no attribution callbacks arrive.
        if (TextUtils.isEmpty(adjustAppToken)) {
            return;
        }

        // Uses the production environment. The fourth argument lets the SUPRESS log level set
        // below take effect.
        AdjustConfig config = new AdjustConfig(application.getApplicationContext(), adjustAppToken, "production", true);
        // Lets the SDK send queued events while the app is in the background.
        config.setSendInBackground(true);
        config.setLogLevel(LogLevel.SUPRESS);
        // Each attribution change that Adjust reports goes to reportAttribution.
        config.setOnAttributionChangedListener(attribution -> {
            reportAttribution(attribution);
        });

        Adjust.onCreate(config);
    }

    public final void initBilling() {
        // With no appToken, billing is not set up at all.
        if (TextUtils.isEmpty(appToken)) {
            return;
        }

        billingClient = BillingHelper.getInstance();
        // The five subscription SKUs split exactly into the three yearly and the two monthly
        // lists, and the single in-app SKU is in neither. connect comes last, so every list is set
        // before the connection starts.
        billingClient.setAppToken(appToken)
                .setSubscriptionSkus(Arrays.asList(
                        "nordsafe_yearly_vip",
                        "nordsafe_yearly59.9",
                        "nordsafe_monthly19.9",
                        "nordsafe_monthly_vip",
                        "nordsafe_yearly_59.9_3days"))
                .setInAppSkus(Arrays.asList("north_buy_3days_1.99"))
                .setYearlySkus(Arrays.asList(
                        "nordsafe_yearly_vip",
                        "nordsafe_yearly59.9",
                        "nordsafe_yearly_59.9_3days"))
                .setMonthlySkus(Arrays.asList(
                        "nordsafe_monthly19.9",
                        "nordsafe_monthly_vip"))
                .connect(application.getApplicationContext());
    }

    /**
     * Stores both tokens and returns this, so it can be chained with setToken. Neither token is
     * used until initAdjust or getPurchaseEventToken reads it.
     */
    public CampaignTracker setAppCredentials(String adjustToken, String eventToken) {
        adjustAppToken = adjustToken;
        purchaseEventToken = eventToken;
        return this;
    }

    public CampaignTracker() {
    }

    public static CampaignTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    public String getPurchaseEventToken() {
        return purchaseEventToken;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    /**
     * All work happens in the DeviceInfo callback. On failure the source is classified directly;
     * on success the IDs are logged first, and then the source is classified once.
     */
    public final void trackOpenSource(Context ctx) {
        DeviceInfo.fetchAdvertisingId(ctx.getApplicationContext(), new DeviceInfo.Callback() {
            @Override
            public void onFailure(String desc) {
                // Without an ad ID the source is classified every time: there is no check_menu
                // event, no utm check and no report-source flag.
                if (InstallReferrerManager.getInstance().isAdsSource(ctx)) {
                    // Ad networks are checked in a fixed order, so when more than one check would
                    // return true, the first one wins.
                    if (InstallReferrerManager.getInstance().isFacebookSource()) {
                        AnalyticsTracker.getInstance(application.getApplicationContext()).logStringEvent("open_source", "FB");
                        AnalyticsTracker.getInstance(application.getApplicationContext()).sendAdjustEventOnce(FB_SOURCE_KEY);
                    } else if (InstallReferrerManager.getInstance().isMtgSource()) {
                        AnalyticsTracker.getInstance(application.getApplicationContext()).logStringEvent("open_source", "MTG");
                        AnalyticsTracker.getInstance(application.getApplicationContext()).sendAdjustEventOnce(MTG_SOURCE_KEY);
                    } else if (InstallReferrerManager.getInstance().isGoogleSource()) {
                        AnalyticsTracker.getInstance(application.getApplicationContext()).logStringEvent("open_source", "Google");
                        AnalyticsTracker.getInstance(application.getApplicationContext()).sendAdjustEventOnce(GOOGLE_SOURCE_KEY);
                    } else if (InstallReferrerManager.getInstance().isTikTokSource()) {
                        AnalyticsTracker.getInstance(application.getApplicationContext()).logStringEvent("open_source", "TikTok");
                        AnalyticsTracker.getInstance(application.getApplicationContext()).sendAdjustEventOnce(TIKTOK_SOURCE_KEY);
                    } else {
                        // An ad install that matches none of the network checks gets this label
                        // and UNKNOWN_SOURCE_KEY.
                        AnalyticsTracker.getInstance(application.getApplicationContext()).logStringEvent("open_source", "未知");
                        AnalyticsTracker.getInstance(application.getApplicationContext()).sendAdjustEventOnce(UNKNOWN_SOURCE_KEY);
                    }
                } else if (InstallReferrerManager.getInstance().isTesterSource(application.getApplicationContext())) {
                    AnalyticsTracker.getInstance(application.getApplicationContext()).logStringEvent("open_source", "Other");
                    AnalyticsTracker.getInstance(application.getApplicationContext()).sendAdjustEventOnce(OTHER_SOURCE_KEY);
                } else if (InstallReferrerManager.getInstance().isOrganicSource()) {
                    AnalyticsTracker.getInstance(application.getApplicationContext()).logStringEvent("open_source", "Organic");
                    AnalyticsTracker.getInstance(application.getApplicationContext()).sendAdjustEventOnce(ORGANIC_SOURCE_KEY);
                } else {
                    AnalyticsTracker.getInstance(application.getApplicationContext()).logStringEvent("open_source", "no_set");
                    AnalyticsTracker.getInstance(application.getApplicationContext()).sendAdjustEventOnce(NO_SET_SOURCE_KEY);
                }
            }

            @Override
            public void onSuccess(String adId) {
                // Cached for getAdvertisingId before anything else runs.
                advertisingId = adId;
                Bundle params = new Bundle();
                // InstallInfo may be null. Then the Ip key is left out, while Gaid and DeviceId
                // are always put into the bundle.
                InstallInfo info = InstallInfoUtil.getInstallInfo(application.getApplicationContext());
                String deviceId = DeviceInfo.getDeviceId(application.getApplicationContext());
                if (info != null) {
                    params.putString("Ip", info.getIp());
                }
                params.putString("Gaid", adId);
                params.putString("DeviceId", deviceId);
                // Logged on every successful fetch, before the utm check and the once-only check
                // below.
                AnalyticsTracker.getInstance(application.getApplicationContext()).logBundleEvent("check_menu", params);
                // When the utm source equals the URL-encoded "(not set)" string, the method
                // returns before the flag is set, so a later call can still report a source.
                if ("(not%20set)".equals(InstallReferrerManager.getInstance().getUtmSource())) {
                    return;
                }
                // The open source is reported only once per install
                if (!FlagStore.isSet(REPORT_SOURCE_KEY)) {
                    // The flag is set before classifying, so a second successful call skips the
                    // whole classification even if this one fails partway.
                    FlagStore.set(REPORT_SOURCE_KEY);
                    // Same branch order, labels and keys as in onFailure.
                    if (InstallReferrerManager.getInstance().isAdsSource(ctx)) {
                        if (InstallReferrerManager.getInstance().isFacebookSource()) {
                            AnalyticsTracker.getInstance(application.getApplicationContext()).logStringEvent("open_source", "FB");
                            AnalyticsTracker.getInstance(application.getApplicationContext()).sendAdjustEventOnce(FB_SOURCE_KEY);
                        } else if (InstallReferrerManager.getInstance().isMtgSource()) {
                            AnalyticsTracker.getInstance(application.getApplicationContext()).logStringEvent("open_source", "MTG");
                            AnalyticsTracker.getInstance(application.getApplicationContext()).sendAdjustEventOnce(MTG_SOURCE_KEY);
                        } else if (InstallReferrerManager.getInstance().isGoogleSource()) {
                            AnalyticsTracker.getInstance(application.getApplicationContext()).logStringEvent("open_source", "Google");
                            AnalyticsTracker.getInstance(application.getApplicationContext()).sendAdjustEventOnce(GOOGLE_SOURCE_KEY);
                        } else if (InstallReferrerManager.getInstance().isTikTokSource()) {
                            AnalyticsTracker.getInstance(application.getApplicationContext()).logStringEvent("open_source", "TikTok");
                            AnalyticsTracker.getInstance(application.getApplicationContext()).sendAdjustEventOnce(TIKTOK_SOURCE_KEY);
                        } else {
                            AnalyticsTracker.getInstance(application.getApplicationContext()).logStringEvent("open_source", "未知");
                            AnalyticsTracker.getInstance(application.getApplicationContext()).sendAdjustEventOnce(UNKNOWN_SOURCE_KEY);
                        }
                    } else if (InstallReferrerManager.getInstance().isTesterSource(application.getApplicationContext())) {
                        AnalyticsTracker.getInstance(application.getApplicationContext()).logStringEvent("open_source", "Other");
                        AnalyticsTracker.getInstance(application.getApplicationContext()).sendAdjustEventOnce(OTHER_SOURCE_KEY);
                    } else if (InstallReferrerManager.getInstance().isOrganicSource()) {
                        AnalyticsTracker.getInstance(application.getApplicationContext()).logStringEvent("open_source", "Organic");
                        AnalyticsTracker.getInstance(application.getApplicationContext()).sendAdjustEventOnce(ORGANIC_SOURCE_KEY);
                    } else {
                        AnalyticsTracker.getInstance(application.getApplicationContext()).logStringEvent("open_source", "no_set");
                        AnalyticsTracker.getInstance(application.getApplicationContext()).sendAdjustEventOnce(NO_SET_SOURCE_KEY);
                    }
                }
            }
        });
    }

    /**
     * Stores the billing token and returns this for chaining. Only initBilling reads it, so it
     * must be set before init or before getBillingClient triggers a reconnect.
     */
    public CampaignTracker setToken(String token) {
        appToken = token;
        return this;
    }
}
