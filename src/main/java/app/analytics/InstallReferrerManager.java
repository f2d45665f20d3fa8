/*
 * Works out where the install came from and reports it. startReferrerConnection first reuses a
 * utm_source saved by ReferrerPrefs. If none is saved, it asks the Play install referrer service,
 * takes the last utm_source from the referrer string, saves it, logs the raw referrer to Firebase
 * and notifies each registered listener. The is*Source checks classify the stored source text, but
 * once refMode is set from the referrer dialog it decides every one of them. saveReportSource
 * stores a source when none is known and, once per FlagStore key, sends an open_source event with
 * a matching one-time Adjust event.
 */
package app.analytics;

import storage.FlagStore;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.gson.Gson;
import com.elrolix.nord.common.bean.RefMode;

import common.CampaignTracker;

import model.ReferrerConfig;
import model.InstallInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import device.DeviceInfo;
import util.InstallInfoUtil;
import dialog.ReferrerDialog;

/**
 * 安装来源管理器类
 * 负责获取和管理应用安装来源、分析用户获取渠道
 */
public class InstallReferrerManager {

    public static final String LOG_TAG = "InstallReferrerUtil";

    //单例实例
    public static InstallReferrerManager instance = null;
    
    //内部状态
    public List<ReferrerListener> listeners = new ArrayList<>();
    /**
     * Stays empty until startReferrerConnection loads a saved value or the referrer is fetched;
     * saveReportSource treats the literal "(not%20set)" the same as empty.
     */
    public String utmSource = "";
    /**
     * Holds the raw install referrer string; isOrganicSource searches it for utm_medium=organic.
     */
    public String referrerUrl = "";
    /**
     * Holds the JSON form of ReferrerConfig, parsed again on each isMatchingConfig call.
     */
    public String referrerConfigJson = "";
    /**
     * Null means automatic classification. Once set, every is*Source check and getRefMode answer
     * from this value alone.
     */
    public RefMode refMode;
    /**
     * Set by startReferrerConnection and used by saveReportSource and fetchInstallReferrer, so
     * that call must come first.
     */
    public Context context;
    public InstallReferrerClient referrerClient;


    /**
     * 获取单例实例
     */
    public static InstallReferrerManager getInstance() {
        // Created lazily on first use; the check is not synchronized.
        if (instance == null) {
            instance = new InstallReferrerManager();
        }
        return instance;
    }

    /**
     * 接口：用于接收Google引荐者数据的回调
     */
    public interface ReferrerListener {
        void onReferrerReady();

        void onReferrerError();
    }

    /**
     * 添加引荐者监听器
     */
    public void addListener(ReferrerListener listener) {
        // Duplicates are ignored, so each listener is notified once per event.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * 保存分析报告来源
     */
    public void saveReportSource(String source) {
        // An empty source is ignored. A known source is kept; only an empty value or "(not%20set)"
        // is replaced, and the new value is persisted.
        if (TextUtils.isEmpty(source)) return;
        if (TextUtils.isEmpty(utmSource) || "(not%20set)".equals(utmSource)) {
            utmSource = source;

            ReferrerPrefs.saveUtmSource(this.context.getApplicationContext(),utmSource);
            // The FlagStore key makes the open_source report happen only once, even across later
            // calls with a different source.
            if (!FlagStore.isSet(CampaignTracker.REPORT_SOURCE_KEY)) {
                FlagStore.set(CampaignTracker.REPORT_SOURCE_KEY);
                // The branch order decides the label: ad sources, which exclude testers, come
                // first, then tester, then organic, then no_set. With refMode ADS,
                // isFacebookSource also returns true, so that case is labeled FB.
                if (InstallReferrerManager.getInstance().isAdsSource(this.context.getApplicationContext())) {
                    if (InstallReferrerManager.getInstance().isFacebookSource()) {
                        AnalyticsTracker.getInstance(this.context.getApplicationContext()).logStringEvent("open_source", "FB");
                        AnalyticsTracker.getInstance(this.context.getApplicationContext()).sendAdjustEventOnce(CampaignTracker.FB_SOURCE_KEY);
                    } else if (InstallReferrerManager.getInstance().isMtgSource()) {
                        AnalyticsTracker.getInstance(this.context.getApplicationContext()).logStringEvent("open_source", "MTG");
                        AnalyticsTracker.getInstance(this.context.getApplicationContext()).sendAdjustEventOnce(CampaignTracker.MTG_SOURCE_KEY);
                    } else if (InstallReferrerManager.getInstance().isGoogleSource()) {
                        AnalyticsTracker.getInstance(this.context.getApplicationContext()).logStringEvent("open_source", "Google");
                        AnalyticsTracker.getInstance(this.context.getApplicationContext()).sendAdjustEventOnce(CampaignTracker.GOOGLE_SOURCE_KEY);
                    } else if (InstallReferrerManager.getInstance().isTikTokSource()) {
                        AnalyticsTracker.getInstance(this.context.getApplicationContext()).logStringEvent("open_source", "TikTok");
                        AnalyticsTracker.getInstance(this.context.getApplicationContext()).sendAdjustEventOnce(CampaignTracker.TIKTOK_SOURCE_KEY);
                    } else {
                        AnalyticsTracker.getInstance(this.context.getApplicationContext()).logStringEvent("open_source", "未知");
                        AnalyticsTracker.getInstance(this.context.getApplicationContext()).sendAdjustEventOnce(CampaignTracker.UNKNOWN_SOURCE_KEY);
                    }
                } else if (InstallReferrerManager.getInstance().isTesterSource(this.context.getApplicationContext())) {
                    AnalyticsTracker.getInstance(this.context.getApplicationContext()).logStringEvent("open_source", "Other");
                    AnalyticsTracker.getInstance(this.context.getApplicationContext()).sendAdjustEventOnce(CampaignTracker.OTHER_SOURCE_KEY);
                } else if (InstallReferrerManager.getInstance().isOrganicSource()) {
                    AnalyticsTracker.getInstance(this.context.getApplicationContext()).logStringEvent("open_source", "Organic");
                    AnalyticsTracker.getInstance(this.context.getApplicationContext()).sendAdjustEventOnce(CampaignTracker.ORGANIC_SOURCE_KEY);
                } else {
                    AnalyticsTracker.getInstance(this.context.getApplicationContext()).logStringEvent("open_source", "no_set");
                    AnalyticsTracker.getInstance(this.context.getApplicationContext()).sendAdjustEventOnce(CampaignTracker.NO_SET_SOURCE_KEY);
                }
            }

        }
    }

    /**
     * 获取安装来源
     */
    public String getUtmSource() {
        return utmSource;
    }

    /**
     * 判断是否为广告来源
     */
    public boolean isAdsSource(Context context) {
        if (this.refMode != null) return this.refMode == RefMode.ADS;
        // Tester devices never count as ads here, and a source that is exactly "Unattributed"
        // counts as ads without matching any network.
        return !isTesterSource(context) && (isGoogleSource() || isFacebookSource() || isMtgSource() || isTikTokSource() || (!TextUtils.isEmpty(utmSource) && utmSource.equals("Unattributed")));
    }

    /**
     * 判断是否为Facebook广告来源
     */
    public boolean isFacebookSource() {
        // Whenever refMode is set, this check and the other network checks return true for ADS,
        // whatever the stored text says.
        if (this.refMode != null) return this.refMode == RefMode.ADS;
        return !TextUtils.isEmpty(utmSource) && utmSource.contains("facebook");
    }

    /**
     * 判断是否为Google广告来源
     */
    public boolean isGoogleSource() {
        if (this.refMode != null) return this.refMode == RefMode.ADS;
        return !TextUtils.isEmpty(utmSource) && utmSource.equalsIgnoreCase("google");
    }

    /**
     * 判断安装来源是否是Paid来源
     */
    public boolean isPaidSource() {
        if (this.refMode != null) return this.refMode == RefMode.ADS;
        return isGoogleSource() || isFacebookSource();
    }

    public boolean isMtgSource() {
        if (this.refMode != null) return this.refMode == RefMode.ADS;
        // Upper-casing makes the match case-insensitive, so "mtg_ads" counts.
        return !TextUtils.isEmpty(utmSource) && utmSource.toUpperCase().contains("MTG");
    }

    public boolean isTikTokSource() {
        if (this.refMode != null) return this.refMode == RefMode.ADS;
        // "tik+tok" covers a form-encoded space between the two words.
        return (!TextUtils.isEmpty(utmSource) && (utmSource.toLowerCase().contains("tik+tok") || utmSource.toLowerCase().contains("tiktok")));
    }

    /**
     * 判断是否为自然流量来源
     */
    public boolean isOrganicSource() {
        if (this.refMode != null) return this.refMode == RefMode.ORGANIC;
        // Either the referrer URL or the source text can make an install organic. When no referrer
        // was fetched, referrerUrl stays "" and only the source text counts.
        return referrerUrl.contains("utm_medium=organic") || (!TextUtils.isEmpty(utmSource) && (utmSource.contains("google-play") || utmSource.contains("direct") || utmSource.equals("Organic")));
    }

    /**
     * 判断是否为内测用户
     */
    public boolean isTesterSource(Context context) {
        if (this.refMode != null) return this.refMode == RefMode.TESTER;
        // Any single check that is true marks the device as a tester. The config match compares
        // this device's identifiers with the lists in referrerConfigJson.
        return DeviceInfo.isDebugMode(context) ||
                (!DeviceInfo.hasSimCard(context)) ||
                DeviceInfo.isDeveloperOptionsEnabled(context) ||
                DeviceInfo.isEmulator() ||
                this.isMatchingConfig(context) ||
                !DeviceInfo.isGenuineSystem() ||
                DeviceInfo.isVpnConnected(context) ||
                (Build.VERSION.SDK_INT < 10) ||
                (DeviceInfo.getDeviceScore() < 30);
    }

    /**
     * 显示引荐者对话框
     */
    public void showReferrerDialog(Activity activity) {
        if (activity != null) {
            this.referrerDialog = new ReferrerDialog(activity);
            // Choosing a mode in the dialog stores it in refMode and drops the dialog reference.
            referrerDialog.setOnModeSelectedListener(this::setRefMode).setup();
            referrerDialog.show();
        }
    }

    public ReferrerDialog referrerDialog;

    private void setRefMode(RefMode mode) {
        this.refMode = mode;
        this.referrerDialog = null;
    }

    public RefMode getRefMode(Context context) {
        // Order matters here. A device that is both a tester and an ad source returns TESTER, and
        // anything that is neither a tester nor an ad source returns ORGANIC, whether or not
        // isOrganicSource matches.
        if (this.refMode != null) return this.refMode;
        if (this.isTesterSource(context)) return RefMode.TESTER;
        if (this.isAdsSource(context)) return RefMode.ADS;
        if (this.isOrganicSource()) return RefMode.ORGANIC;

        return RefMode.ORGANIC;
    }

    /**
     * 判断是否为测试、Google或自然流量来源
     */
    public boolean isNonOrganicSource(Context context) {
        // Returns true for tester, Google-sourced or organic installs, so a Facebook, MTG or
        // TikTok source on a non-tester device gives false.
        return this.isTesterSource(context) || isGoogleSource() || this.isOrganicSource();
    }

    /**
     * 删除监听器
     */
    public void removeListener(ReferrerListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * 设置引荐者配置JSON
     */
    public void setReferrerConfigJson(String json) {
        this.referrerConfigJson = json;
    }

    public final ReferrerConfig parseReferrerConfig() {
        // Empty JSON, or JSON that Gson cannot parse, yields null, and isMatchingConfig treats
        // that as no match.
        if (TextUtils.isEmpty(referrerConfigJson)) return null;
        try {
            return new Gson().fromJson(referrerConfigJson, ReferrerConfig.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 判断设备标识是否出现在下发的配置列表中
     */
    public final boolean isMatchingConfig(Context context) {

        String wifiMac = DeviceInfo.getWifiMac(context);
        String advertisingId = CampaignTracker.getInstance().getAdvertisingId();
        InstallInfo info = InstallInfoUtil.getInstallInfo(context);
        ReferrerConfig config = parseReferrerConfig();
        if (config == null) return false;
        try {
            // The install ID is compared only when InstallInfo is available. A null list inside
            // the config throws a NullPointerException, which is caught below and gives false.
            if (info != null) {
                return config.getWifiMacs().contains(wifiMac) ||
                        config.getAdvertisingIds().contains(advertisingId) ||
                        config.getInstallIds().contains(info.getId());
            } else {
                return config.getWifiMacs().contains(wifiMac) || config.getAdvertisingIds().contains(advertisingId);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    public InstallReferrerManager() {

    }

    public void startReferrerConnection(Context context) {
        this.context = context.getApplicationContext();
        // A saved source short-circuits: listeners are notified at once and the referrer service
        // is never contacted.
        utmSource = ReferrerPrefs.getSavedUtmSource(context.getApplicationContext());
        if (!TextUtils.isEmpty(utmSource)) {
            for (ReferrerListener listener : listeners) {
                listener.onReferrerReady();
            }
            return;
        }

        referrerClient = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();

        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Only an OK response leads to a fetch. Other codes and disconnects notify
                        // no listener, so listeners then get neither callback.
                        fetchInstallReferrer();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }


    /**
     * 返回最后一个匹配项，无匹配时返回空串
     */
    public final String findLastMatch(String pattern, String input) {
        // DOTALL lets "." match across line breaks. Every match is scanned and the last one is
        // kept, or "" when there is none.
        Pattern regex = Pattern.compile(pattern, Pattern.DOTALL | Pattern.UNIX_LINES);
        Matcher regexMatcher = regex.matcher(input);
        String lastMatch = "";
        while (regexMatcher.find()) {
            lastMatch = regexMatcher.group();
        }
        return lastMatch;
    }

    public final void fetchInstallReferrer() {
        if (referrerClient != null && referrerClient.isReady()) {
            try {

                ReferrerDetails response = referrerClient.getInstallReferrer();
                referrerUrl = response.getInstallReferrer();
                if (!TextUtils.isEmpty(referrerUrl)) {
                    // Takes the shortest text between "utm_source=" and the next "&":
                    // "utm_source=google&utm_medium=cpc" gives "google". A utm_source at the very
                    // end of the string, with no "&" after it, gives "".
                    utmSource = findLastMatch("(?<=utm_source=)(.+?)(?=&)", referrerUrl);
                    // Saved only when usable. "(not%20set)" stays in memory but is not persisted,
                    // so saveReportSource can still replace it.
                    if (!TextUtils.isEmpty(utmSource) && !"(not%20set)".equals(utmSource)) {
                        ReferrerPrefs.saveUtmSource(context, utmSource);
                    }
                    // logFirebaseString cuts the referrer to 100 characters.
                    AnalyticsTracker.getInstance(context).logFirebaseString("referrerUrl", referrerUrl);
                } else {
                    AnalyticsTracker.getInstance(context).logFirebaseString("referrerUrl", "null");
                }
                // Listeners get onReferrerReady even when no source was extracted.
                for (ReferrerListener listener : listeners) {
                    listener.onReferrerReady();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                for (ReferrerListener listener : listeners) {
                    listener.onReferrerError();
                }
            }
            // The connection is closed after either success or a RemoteException; other exceptions
            // skip this line.
            referrerClient.endConnection();
        }
    }
}
