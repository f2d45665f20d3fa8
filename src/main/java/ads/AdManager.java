/*
 * Through the getInstance singleton, keeps a cache of loaded AdMob interstitials keyed by ad unit
 * id, plus a single loaded rewarded ad, and shows them while reporting events to analytics and
 * paid revenue to Adjust. A remote JSON config, parsed and persisted, supplies unit ids and an
 * ad-limit flag, and bundled string resources supply fallback ids. Loading and showing depend on
 * the ad-free flag, the limit flag and the VPN being connected, and each entry point checks a
 * different mix of these. Results go to one shared interstitial callback and one shared reward
 * callback. Later calls replace these, so SDK events report to whichever callback is stored when
 * they fire.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.preference.MMKVStore;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elrolix.nord.AppKeys;
import com.elrolix.nord.NordApp;
import com.elrolix.nord.R;
import com.elrolix.nord.ads.AdConfig;
import com.elrolix.nord.manager.VpnManager;
import com.elrolix.nord.utils.ServerLabelUtils;

import app.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import util.AdLog;
import device.DeviceInfo;
import util.FrequencyLimiter;
import util.PreferenceStore;

import callback.AdCallback;
import callback.RewardListener;

import usage.AdUsage;

import storage.FlagStore;

public class AdManager {

    public static final String TAG = "AdManager";

    /**
     * Loaded interstitials by ad unit id, at most one per id: loadInterstitial skips cached ids
     * and onAdLoaded never overwrites an entry. An entry is removed once its ad is dismissed or
     * fails to show, so a spent ad is not offered again. showFirstLoadedInterstitial picks by the
     * order of the id list, not the map's insertion order.
     */
    public Map<String, InterstitialAd> interstitialAds = new LinkedHashMap<>();

    /**
     * Single rewarded-ad slot, where null means none is ready; a successful load replaces whatever
     * is here, and dismissal or a show failure clears it.
     */
    public RewardedAd rewardedAd;

    /**
     * Shared listener for every interstitial load and show. loadAllInterstitials,
     * setInterstitialCallback, clearInterstitialCallback, checkInterstitialReady and
     * showInterstitialAd replace it. SDK callbacks read it when they fire, not when the request
     * was made.
     */
    public AdCallback interstitialCallback;

    /**
     * Shared reward listener, replaced by showRewardedAd and setRewardCallback; loadRewardedAd
     * reports to whatever it holds when the load completes.
     */
    public RewardListener rewardCallback;

    /**
     * Fallback limit flag, read by isAdLimited only while adConfig is null; it is set only
     * together with adConfig, so it stays false until a config is parsed.
     */
    public boolean adLimited = false;

    public AdConfig adConfig = null;

    /**
     * Persists the accepted config JSON under AppKeys.AD_CONFIG so the constructor can restore it
     * later.
     */
    public PreferenceStore configStore;

    /**
     * Restores the last stored config. An empty string, a parse to null or malformed JSON (caught)
     * all leave adConfig null and adLimited false. No version check applies here, unlike
     * updateAdConfig.
     */
    public AdManager() {
        configStore = new PreferenceStore("AD_CONFIG");
        String config = configStore.getString(NordApp.getAppContext(), AppKeys.AD_CONFIG);
        if (!TextUtils.isEmpty(config)) {
            Gson gson = new Gson();
            try {
                AdConfig newConfig = gson.fromJson(config, AdConfig.class);
                if (newConfig != null) {
                    adConfig = newConfig;
                    adLimited = adConfig.isAdLimit();
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so builds the single instance, on
     * its first access rather than when AdManager itself loads.
     */
    public static class SingletonHolder {
        public static final AdManager instance = new AdManager();

        public static AdManager getInstance() {
            return instance;
        }
    }

    public static AdManager getInstance() {
        return SingletonHolder.getInstance();
    }

    // 广告频率限制
    public static boolean canShowAd() {
        // Allows an ad only while AdUsage.getCount() is below 3 and the FrequencyLimiter count
        // over AdUsage.getRecords() is below 5, and both must hold. For example, counts of 2 and 4
        // allow a show, while 2 and 5 do not.
        int dayAdCount = FrequencyLimiter.count(AdUsage.getRecords());
        int hourAdCount = AdUsage.getCount();

        return hourAdCount < 3 && dayAdCount < 5;
    }

    /**
     * Called from both the interstitial and the rewarded onAdShowedFullScreenContent. Every show
     * is recorded in AdUsage, while the FlagStore flag limits the Adjust event to the first show.
     */
    public void markAdShown() {
        AdUsage.onAdShown();
        // 首次广告展示只上报一次
        if (!FlagStore.isSet("reydjo")) {
            AnalyticsTracker.getInstance(NordApp.getAppContext()).sendAdjustEvent("reydjo");
            // 存储标记已设置
            FlagStore.set("reydjo");
        }
    }

    /**
     * Accepts a remote JSON config only if it parses to non-null and, when a config is already
     * held, has a strictly higher version: with version 3 held, an incoming 3 is ignored and a 4
     * replaces it. An accepted config becomes the limit source, is re-serialized and persisted,
     * and pushes its app-open ids to AdLoader. Any Throwable is caught and printed, so it never
     * reaches the caller.
     */
    public void updateAdConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return;
        }
        Gson gson = new Gson();
        try {
            AdConfig newConfig = gson.fromJson(config, AdConfig.class);
            if (newConfig != null) {
                if (adConfig != null && newConfig.getVersion() <= adConfig.getVersion()) {
                    return;
                }
                adConfig = newConfig;
                adLimited = adConfig.isAdLimit();
                configStore.putString(NordApp.getAppContext(), AppKeys.AD_CONFIG, gson.toJson(adConfig));

                // 开屏广告ID
                String[] appOpenIds = adConfig.getAppOpenIds();
                // An empty or missing app-open list leaves AdLoader's ids as they were;
                // getAppOpenUnitIds then falls back to the bundled resource id.
                if (appOpenIds != null && appOpenIds.length > 0) {
                    // 更新开屏广告ID
                    AdLoader.getInstance().updateUnitIds(Arrays.asList(appOpenIds));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a fixed set of unit id strings to placement labels, and any other id returns an empty
     * string. A null unitId throws NullPointerException, because a String switch calls hashCode on
     * it.
     */
    public static String unitIdToPlacement(String unitId) {
        String placement = "";
        switch (unitId) {
            case "ca-app-pub-3940256099942544/6300978111": {
                placement = "测试横幅";
                break;
            }
            case "ca-app-pub-3940256099942544/3419835294": {
                placement = "测试开屏";
                break;
            }
            case "ca-app-pub-3940256099942544/2247696110": {
                placement = "测试原生";
                break;
            }
            case "ca-app-pub-3940256099942544/5224354917": {
                placement = "测试激励";
                break;
            }
            case "ca-app-pub-3940256099942544/1033173712": {
                placement = "测试插页";
                break;
            }
            case "YOUR_HOME_INTER_H_UNIT_ID": {
                placement = "home_inter_h";
                break;
            }
            case "YOUR_HOME_INTER_M_UNIT_ID": {
                placement = "home_inter_m";
                break;
            }
            case "YOUR_HOME_INTER_A_UNIT_ID": {
                placement = "home_inter_a";
                break;
            }
            case "YOUR_APP_OPEN_H_UNIT_ID": {
                placement = "app_open_h";
                break;
            }
        }
        return placement;
    }

    /**
     * Installs the full-screen callback before calling show, so the show's lifecycle events reach
     * it. Then attaches a paid listener that forwards revenue with this ad's unit id and
     * placement. The ad passed in must already be loaded; showFirstLoadedInterstitial takes it
     * from interstitialAds.
     */
    public final void presentInterstitial(Activity activity, String placement, InterstitialAd interstitialAd) {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdUsage.onAdClicked();
                NordApp.adClicked = true;
                if (interstitialCallback != null) {
                    interstitialCallback.onAdClicked();
                }

                AnalyticsTracker.getInstance(NordApp.getAppContext()).logFirebaseAndTrackAdjust("M3_插页_点击", "lq5gug");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // Dropping the entry frees the unit id, so the reload below, through
                // loadInterstitial, requests a fresh ad instead of reporting the spent one as
                // loaded.
                interstitialAds.remove(interstitialAd.getAdUnitId());
                if (interstitialCallback != null) {
                    interstitialCallback.onAdDismissed();
                }

                // 关闭广告后，若开启VPN，请求新的插页广告
                if (VpnManager.getState() == BaseService.State.Connected) {
                    // Passing null also clears interstitialCallback, because loadAllInterstitials
                    // assigns its argument unconditionally. The listener has already received
                    // onAdDismissed above, and later load results go nowhere until a new callback
                    // is set.
                    requestInterstitial(null);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // Removing the ad here too means the next load for this unit sends a new request.
                interstitialAds.remove(interstitialAd.getAdUnitId());
                if (interstitialCallback != null) {
                    interstitialCallback.onShowFailed();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                markAdShown();
                if (interstitialCallback != null) {
                    interstitialCallback.onAdShown();
                }

                // 广告展示1
                AnalyticsTracker.getInstance(NordApp.getAppContext()).logFirebaseNamedString("广告展示", placement, "插页");
                AnalyticsTracker.getInstance(NordApp.getAppContext()).logSimpleEvent("展示_" + placement);

                // Only the connect-success placement sends this extra Adjust event; other
                // placements get just the generic events.
                if (AnalyticsEvents.EventNames.connectSuccessInterstitial.equals(placement)) {
                    AnalyticsTracker.getInstance(NordApp.getAppContext()).logFirebaseAndTrackAdjust("M1_V启动插页_展示成功", "qd3xoh");
                }

                // 广告展示2
                AnalyticsTracker.getInstance(NordApp.getAppContext()).logFirebaseAndTrackAdjust("M2_插页_展示成功", "c69flq");
                AnalyticsTracker.getInstance(NordApp.getAppContext()).logFirebaseNamedString("M2_插页_展示成功", placement, "null");

            }
        });
        interstitialAd.show(activity);
        interstitialAd.setOnPaidEventListener(adValue -> onInterstitialPaid(interstitialAd, placement, adValue));
    }

    private void onInterstitialPaid(InterstitialAd interstitialAd, String placement, AdValue adValue) {
        reportAdRevenue(adValue, interstitialAd.getAdUnitId(), placement);
    }

    private void onRewardedPaid(RewardedAd rewardedAd, String placement, AdValue adValue) {
        reportAdRevenue(adValue, rewardedAd.getAdUnitId(), placement);
    }

    /**
     * The reward amount and type are ignored; the listener only learns that a reward was granted.
     */
    private void notifyRewardEarned(RewardItem rewardItem) {
        if (rewardCallback != null) {
            rewardCallback.onRewarded();
        }
    }

    /**
     * Sends revenue to Adjust with source admob_sdk and the unit id, converting micros to currency
     * units. Then logs the raw micros joined to the currency code to Firebase, under an event name
     * built from the current profile name.
     */
    public void reportAdRevenue(AdValue adValue, String adUnitId, String placement) {
        AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
        // Example: 1500 micros becomes 0.0015 in the ad's currency.
        double revenue = adValue.getValueMicros() / 1E06;
        String currencyCode = adValue.getCurrencyCode();
        adRevenue.setAdRevenueUnit(adUnitId);
        adRevenue.setRevenue(revenue, adValue.getCurrencyCode());

        Adjust.trackAdRevenue(adRevenue);

        // Concatenation gives, for example, 1500USD, with no separator between amount and code.
        String microsWithCurrency = adValue.getValueMicros() + currencyCode;
        // 收益展示
        AnalyticsTracker.getInstance(NordApp.getAppContext()).logFirebaseNamedString("M3_VPN_" + MMKVStore.INSTANCE.getProfileName(), microsWithCurrency, placement);
    }

    /**
     * Walks unitIds in order and shows the first one with a cached ad. Every id before it that had
     * no ad gets a load request, and ids after it are not touched: with ids [h, m] and only m
     * cached, h is loaded and m is shown. If none is cached, all are loaded and the callback gets
     * onShowFailed, possibly followed by onAdLoaded as those loads finish.
     */
    public final void showFirstLoadedInterstitial(Activity activity, String placement, List<String> unitIds) {
        boolean adShown = false;

        for (String unitId : unitIds) {
            InterstitialAd interstitialAd = interstitialAds.get(unitId);
            if (interstitialAd != null) {
                adShown = true;
                presentInterstitial(activity, placement, interstitialAd);
                break;
            }

            // 未请求的进行加载
            loadInterstitial(unitId);
        }

        if (!adShown) { //无填充时回调
            if (interstitialCallback != null) {
                interstitialCallback.onShowFailed();
            }
        }
    }

    /**
     * Replaces interstitialCallback with the argument, null included, then requests every
     * configured or default unit id; ids already cached only trigger an immediate onAdLoaded.
     */
    public final void loadAllInterstitials(AdCallback callback) {
        interstitialCallback = callback;

        for (String unitId : getInterstitialUnitIds()) {
            loadInterstitial(unitId);
        }
    }

    /**
     * For a cached id, calls onAdLoaded synchronously and sends no request. Otherwise starts an
     * asynchronous load. Two calls for the same id before either finishes both send requests,
     * because the map entry appears only on success.
     */
    public final void loadInterstitial(String adUnitId) {
        if (interstitialAds.containsKey(adUnitId)) {
            // 广告已存在，可直接展示
            if (interstitialCallback != null) {
                interstitialCallback.onAdLoaded();
            }
            return;
        }

        AdLog.d(TAG, "loadInterAd ");
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(NordApp.getAppContext(), adUnitId, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);

                // Keeps the first ad that arrived for a unit id; a later duplicate is left out of
                // the map but still triggers onAdLoaded.
                if (!interstitialAds.containsKey(interstitialAd.getAdUnitId())) {
                    interstitialAds.put(interstitialAd.getAdUnitId(), interstitialAd);
                }

                AdLog.d(TAG, "loadInterAd success");

                if (interstitialCallback != null) {
                    interstitialCallback.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                AdLog.d(TAG, "loadInterAd failed：" + adError.getMessage());
                if (interstitialCallback != null) {
                    interstitialCallback.onLoadFailed();
                }
            }
        });
    }

    /**
     * 广告预加载
     */
    public void preloadAds() {
        // Skips both loads when the app is ad-free or limited. The interstitial request also
        // requires a connected VPN, while the rewarded load checks only the limit flag.
        if (NordApp.getInstance().isAdFree() || isAdLimited()) {
            return;
        }
        // 加载插页广告，所有广告ID
        requestInterstitial(null);
        // 加载激励广告
        loadRewardedAd();
    }

    /**
     * Loads only when the app is not ad-free, not limited and the VPN is connected. On refusal,
     * the failure goes to the callback already stored, not to the argument, and the stored
     * callback stays as it was.
     */
    public void requestInterstitial(AdCallback callback) {
        if (NordApp.getInstance().isAdFree() || isAdLimited()
                || VpnManager.getState() != BaseService.State.Connected) {
            if (interstitialCallback != null) {
                interstitialCallback.onLoadFailed();
            }
            return;
        }
        loadAllInterstitials(callback);
    }


    /**
     * Fails fast through the passed listener when no ad is loaded or ads are limited, without
     * storing that listener. Otherwise the listener becomes rewardCallback and gets onShowStart
     * before show; the reward, shown and dismissed events arrive later through the SDK callbacks.
     */
    public void showRewardedAd(Activity activity, String placement, RewardListener callBack) {
        if ((rewardedAd == null) || (isAdLimited())) {
            if (callBack != null) {
                callBack.onShowFailed();
            }
            return;
        }

        rewardCallback = callBack;

        if (rewardCallback != null) {
            rewardCallback.onShowStart();
        }

        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdUsage.onAdClicked();

                NordApp.adClicked = true;

                // 广告点击
                AnalyticsTracker.getInstance(NordApp.getAppContext()).logFirebaseAndTrackAdjust("M2_激励_点击", "475ckg");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();

                // Clearing the slot makes isRewardedLoaded false and keeps this ad from being
                // shown again; the reload below refills it only while the VPN is connected.
                rewardedAd = null;
                if (rewardCallback != null) {
                    rewardCallback.onDismissed();
                }

                // 关闭广告后，若开启VPN，请求新的激励广告
                if (VpnManager.getState() == BaseService.State.Connected) {
                    loadRewardedAd();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                rewardedAd = null;
                if (rewardCallback != null) {
                    rewardCallback.onShowFailed();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                markAdShown();
                AdLog.d(TAG, "Reward onAdShowedFullScreenContent");
                if (rewardCallback != null) {
                    rewardCallback.onShown();
                }

                // 广告展示
                AnalyticsTracker.getInstance(NordApp.getAppContext()).logFirebaseString("广告展示", placement);

                // 广告展示1
                AnalyticsTracker.getInstance(NordApp.getAppContext()).logFirebaseAndTrackAdjust("M2_激励_展示成功", "94lq7p");

                // 广告展示唯一key
                AnalyticsTracker.getInstance(NordApp.getAppContext()).logFirebaseNamedString("展示_" + placement, "null", "null");

            }
        });

        // The reward callback runs only when the SDK grants a reward, separately from onDismissed.
        // The paid listener keeps the ad it was set on, like the interstitial's.
        RewardedAd shownAd = rewardedAd;
        rewardedAd.show(activity, rewardItem -> notifyRewardEarned(rewardItem));
        shownAd.setOnPaidEventListener(adValue -> onRewardedPaid(shownAd, placement, adValue));
    }

    /**
     * Checks only the limit flag, not the ad-free flag or VPN state. Each call sends a new request
     * even if an ad is already held, and a success overwrites rewardedAd. The start and the
     * success are logged to Firebase with the server label of the current profile.
     */
    public void loadRewardedAd() {
        if (isAdLimited()) {
            if (rewardCallback != null) {
                rewardCallback.onLoadFailed();
            }
            return;
        }

        AdLog.d(TAG, "loadRewardAd");

        // The config's reward id wins when it is non-empty; otherwise the bundled resource id is
        // used.
        String adUnitId = getRewardUnitId();

        AnalyticsTracker.getInstance(NordApp.getAppContext()).logFirebaseNamedString("广告加载_开始", ServerLabelUtils.getLabel(MMKVStore.INSTANCE.getProfileName()), DeviceInfo.getSummary(NordApp.getAppContext()));

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(NordApp.getAppContext(), adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                super.onAdLoaded(ad);
                AdLog.d(TAG, "loadRewardAd success");
                // 广告加载成功
                AnalyticsTracker.getInstance(NordApp.getAppContext()).logFirebaseString("广告加载_成功", ServerLabelUtils.getLabel(MMKVStore.INSTANCE.getProfileName()));
                rewardedAd = ad;

                if (rewardCallback != null) {
                    rewardCallback.onLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                AdLog.d(TAG, "loadRewardAd failed:" + loadAdError.getMessage());
                if (rewardCallback != null) {
                    rewardCallback.onLoadFailed();
                }
            }
        });
    }

    /**
     * Converts the display width to dp, truncating, and subtracts 12 dp before asking the SDK for
     * an anchored adaptive size. For 1080 px at density 2.75, 1080 / 2.75 is about 392.7,
     * truncated to 392, and minus 12 gives 380 dp.
     */
    public AdSize getAdaptiveBannerSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;

        // Screen width in dp
        int adWidth = (int) (adWidthPixels / density);

        // 12 dp of margin, in dp like the width.
        adWidth = adWidth - 12;

        // Get the adaptive ad size for the current orientation
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * 优先使用配置中的开屏广告ID，否则使用默认ID
     */
    public List<String> getAppOpenUnitIds() {
        // Returns a new mutable list on each call; a non-empty config array is used whole and
        // never mixed with the resource default.
        List<String> unitIds = new ArrayList<>();
        if (adConfig != null) {
            String[] adIds = adConfig.getAppOpenIds();
            if (adIds != null && adIds.length > 0) {
                unitIds.addAll(Arrays.asList(adIds));
                return unitIds;
            }
        }

        unitIds.addAll(Arrays.asList(
                NordApp.getAppContext().getString(R.string.app_open_h)));
        return unitIds;
    }

    /**
     * A non-empty config list replaces the two bundled ids rather than adding to them, and this
     * order is the order showFirstLoadedInterstitial tries.
     */
    public List<String> getInterstitialUnitIds() {
        List<String> unitIds = new ArrayList<>();
        if (adConfig != null) {
            String[] adIds = adConfig.getInterIds();
            if (adIds != null && adIds.length > 0) {
                unitIds.addAll(Arrays.asList(adIds));
                return unitIds;
            }
        }

        unitIds.addAll(Arrays.asList(
                NordApp.getAppContext().getString(R.string.home_inter_h),
                NordApp.getAppContext().getString(R.string.home_inter_m)));
        return unitIds;
    }

    public String getRewardUnitId() {
        if (adConfig != null) {
            String rewardFourHour = adConfig.getRewardFourHour();
            if (!TextUtils.isEmpty(rewardFourHour)) {
                return rewardFourHour;
            }
        }
        return NordApp.getAppContext().getString(R.string.reward_four_hour);
    }

    /**
     * Drops every cached interstitial, so the next load of any unit sends a new request.
     */
    public void clearInterstitials() {
        interstitialAds.clear();
    }

    public void clearInterstitialCallback() {
        interstitialCallback = null;
    }

    public void setInterstitialCallback(AdCallback callback) {
        interstitialCallback = callback;
    }

    public boolean isRewardedLoaded() {
        return rewardedAd != null;
    }

    public void setRewardCallback(RewardListener callback) {
        this.rewardCallback = callback;
    }

    /**
     * 本次广告是否有数据
     *
     * @return true：有数据；false：未请求数据
     */
    public boolean checkInterstitialReady(AdCallback callback) {
        // Answers true if any unit has a cached ad, whichever unit it is. A null argument keeps
        // the current callback instead of clearing it, unlike loadAllInterstitials.
        if (callback != null) {
            interstitialCallback = callback;
        }
        return interstitialAds.size() > 0;
    }

    /**
     * Requires the limit flag off and a connected VPN, but does not check the ad-free flag. A null
     * callback keeps the stored one, which then receives the result.
     */
    public void showInterstitialAd(Activity activity, String placement, AdCallback callback) {
        if (callback != null) {
            interstitialCallback = callback;
        }
        if (!isAdLimited() && VpnManager.getState() == BaseService.State.Connected) {
            showFirstLoadedInterstitial(activity, placement, getInterstitialUnitIds());
        } else {
            if (interstitialCallback != null) {
                interstitialCallback.onShowFailed();
            }
        }
    }

    /**
     * 是否限制广告
     *
     * @return true 限制广告，false 开启广告
     */
    public boolean isAdLimited() {
        // The parsed config's flag wins whenever a config is held; adLimited answers only before
        // any config exists.
        if (adConfig == null) {
            return adLimited;
        }
        return adConfig.isAdLimit();
    }
}
