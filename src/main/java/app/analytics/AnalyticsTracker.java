/*
 * Sends app analytics events to Firebase, and for some calls also to the Facebook app-events
 * logger and to Adjust, through one lazily created shared tracker. Firebase methods sanitize the
 * event name and any parameter key and cap string values at 100 characters. They put a single
 * value in a Bundle, and several then pass that same Bundle to Facebook when its logger exists.
 * Adjust methods skip empty tokens, and most send only when the current process name equals the
 * main package literal; the "once" variant also records the token in FlagStore. Revenue methods
 * turn Play billing micros into currency units, and the catalog-price paths scale by 0.85 and
 * round to three decimals before reaching Adjust.
 */
package app.analytics;

import storage.FlagStore;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.elrolix.nord.common.base.BaseApplication;

import common.CampaignTracker;

import billing.ProductPrice;

import java.util.List;
import java.util.Locale;

import util.AdLog;

/**
 * 应用分析追踪类
 * 集成Firebase、Facebook和Adjust三大分析平台
 */
public class AnalyticsTracker {

    //单例实例
    public static AnalyticsTracker instance = null;
    
    //上下文和Facebook分析类
    public Context context;
    /**
     * Stays null until the Facebook SDK reports itself initialized, and only getFacebookLogger
     * fills it, so every caller reads it through that method.
     */
    public com.facebook.appevents.AppEventsLogger facebookLogger;
    
    //1. 构造函数和单例实现
    //---------------------------------------------------------------------------
    
    /** 
     * 构造函数
     * @param context 上下文对象
     */
    public AnalyticsTracker(Context context){
        // Only the application context is kept, so the shared instance holds no Activity; the
        // Firebase and Facebook loggers are built from it later.
        this.context = context.getApplicationContext();
    }

    /** 
     * 获取AnalyticsTracker实例
     * 使用单例模式和懒加载
     * @param context 应用上下文
     * @return AnalyticsTracker实例
     */
    public static AnalyticsTracker getInstance(Context context) {
        // The check is not synchronized. The first call creates the tracker, and later calls
        // ignore their context and return the same object. The logging methods reach Firebase
        // through this static field, so getInstance must have run before any of them.
        if(instance==null){
            instance = new AnalyticsTracker(context);
        }
        return instance;
    }

    //2. 常用分析事件记录方法
    //---------------------------------------------------------------------------
    
    /**
     * 同时向Firebase和Adjust记录事件
     * @param name 事件名称
     * @param key 参数键名
     * @param adjustToken Adjust事件代码
     */
    public void logFirebaseAndAdjust(String name, String key,String adjustToken) {
        try {
            // Logs the Firebase event with the key as parameter name and a null value, since
            // truncateValue passes null through, then sends the Adjust event on every call made in
            // the main process. An OutOfMemoryError from either step is printed and swallowed; any
            // other error propagates.
            logFirebaseNamedString(name,key,null);
            sendAdjustEvent(adjustToken);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Firebase分析实例（懒加载）
     * @return FirebaseAnalytics实例
     */
    public FirebaseAnalytics firebaseAnalytics;
    public final FirebaseAnalytics getFirebaseAnalytics() {
        // Created from the stored context on first use and cached for every later call.
        if(firebaseAnalytics == null){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        return firebaseAnalytics;
    }

    /**
     * 记录简单事件
     * @param event 事件名称
     */
    public void logSimpleEvent(String event){
        // The literal text "null" is used as both key and value, so Firebase gets a parameter
        // named null that holds the string "null"; nothing goes to Facebook or Adjust.
        logFirebaseNamedString(event,"null","null");
    }

    //3. Adjust事件记录方法
    //---------------------------------------------------------------------------
    
    /**
     * 仅在主进程中记录一次Adjust事件
     * @param token Adjust Token
     */
    public void sendAdjustEventOnce(String token) {
        // A null or empty token ends the call before anything is checked or recorded.
        if (TextUtils.isEmpty(token)) return;

        // Sends only from the process named by the main package literal, so the app's other
        // processes don't count the event again. FlagStore is checked and then set before
        // tracking, so once a token's flag is set it is never sent again while that flag remains,
        // even if the Adjust call itself fails.
        if ("com.elrolix.nord".equals(BaseApplication.getProcessName(BaseApplication.getAppContext()))
                && !FlagStore.isSet(token)) {
            FlagStore.set(token);
            Adjust.trackEvent(new AdjustEvent(token));
        }

    }

    /**
     * 仅在主进程中记录Adjust事件
     * @param token Adjust Token
     */
    public void sendAdjustEvent(String token) {
        if (TextUtils.isEmpty(token)) return;
        // Uses the same process filter as sendAdjustEventOnce but has no FlagStore check, so each
        // call in the main process sends a new event.
        if ("com.elrolix.nord".equals(BaseApplication.getProcessName(BaseApplication.getAppContext()))) {
            Adjust.trackEvent(new AdjustEvent(token));
        }
    }

    //4. Firebase事件记录方法
    //---------------------------------------------------------------------------
    
    /**
     * 记录双精度浮点数事件到Firebase
     * @param name 事件名称
     * @param number 双精度浮点数值
     */
    public void logDoubleEvent(String name,double number){
        FirebaseAnalytics firebaseAnalytics = instance.getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        // The value is stored under the fixed key "key", and Firebase and Facebook both get the
        // same Bundle and the same sanitized name.
        bundle.putDouble("key",number);
        name = sanitizeEventName(name);
        firebaseAnalytics.logEvent(name, bundle);
        // Facebook is skipped while its SDK is uninitialized; by then Firebase has already logged
        // the event.
        if (getFacebookLogger() == null) return;
        getFacebookLogger().logEvent(name, bundle);
    }

    /**
     * 记录长整数事件到Firebase
     * @param name 事件名称
     * @param number 长整数值
     */
    public void logLongEvent(String name,long number){
        FirebaseAnalytics firebaseAnalytics = instance.getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        bundle.putLong("key",number);
        name = sanitizeEventName(name);
        firebaseAnalytics.logEvent(name, bundle);
        if (getFacebookLogger() == null) return;
        getFacebookLogger().logEvent(name, bundle);
    }

    /**
     * 记录包含Bundle数据的事件到Firebase
     * @param name 事件名称
     * @param bundle Bundle数据
     */
    public void logBundleEvent(String name, Bundle bundle){
        try {
            FirebaseAnalytics firebaseAnalytics = instance.getFirebaseAnalytics();
            // A null bundle drops the event silently. Unlike the typed variants, this method never
            // sends to Facebook.
            if(bundle==null)return;
            name = sanitizeEventName(name);
            firebaseAnalytics.logEvent(name, bundle);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录字符串事件到Firebase
     * @param name 事件名称
     * @param string 字符串值
     */
    public void logStringEvent(String name,String string){
        try {
            FirebaseAnalytics firebaseAnalytics = instance.getFirebaseAnalytics();
            Bundle bundle = new Bundle();
            // A value over 100 characters is cut to its first 100 before either logger sees it.
            bundle.putString("key", truncateValue(string));
            name = sanitizeEventName(name);
            firebaseAnalytics.logEvent(name, bundle);
            if (getFacebookLogger() == null) return;
            getFacebookLogger().logEvent(name, bundle);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录命名的双精度浮点数事件到Firebase
     * @param name 事件名称
     * @param key 参数键名
     * @param number 双精度浮点数值
     */
    public void logNamedDoubleEvent(String name,String key,double number){
        FirebaseAnalytics firebaseAnalytics = instance.getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        name = sanitizeEventName(name);
        // The key is sanitized the same way as event names, so "1-day" becomes "K1_day".
        key = sanitizeEventName(key);
        bundle.putDouble(key,number);
        firebaseAnalytics.logEvent(name, bundle);
        if (getFacebookLogger() == null) return;
        getFacebookLogger().logEvent(name, bundle);
    }

    /**
     * 记录命名的长整数事件到Firebase
     * @param name 事件名称
     * @param key 参数键名
     * @param number 长整数值
     */
    public void logNamedLongEvent(String name,String key,long number){
        FirebaseAnalytics firebaseAnalytics = instance.getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        name = sanitizeEventName(name);
        key = sanitizeEventName(key);
        bundle.putLong(key,number);
        firebaseAnalytics.logEvent(name, bundle);
        if (getFacebookLogger() == null) return;
        getFacebookLogger().logEvent(name, bundle);
    }

    /**
     * 记录命名的字符串事件到Firebase
     * @param name 事件名称
     * @param key 参数键名
     * @param string 字符串值
     */
    public void logNamedStringEvent(String name,String key,String string){
        try {
            FirebaseAnalytics firebaseAnalytics = instance.getFirebaseAnalytics();
            Bundle bundle = new Bundle();
            name = sanitizeEventName(name);
            key = sanitizeEventName(key);
            bundle.putString(key, truncateValue(string));
            firebaseAnalytics.logEvent(name, bundle);
            if (getFacebookLogger() == null) return;
            getFacebookLogger().logEvent(name, bundle);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录字符串事件到Firebase
     * @param name 事件名称
     * @param string 字符串值
     */
    public void logFirebaseString(String name,String string){
        FirebaseAnalytics firebaseAnalytics = instance.getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        // Goes to Firebase only; logStringEvent builds the same Bundle but also sends it to
        // Facebook.
        bundle.putString("key", truncateValue(string));
        name = sanitizeEventName(name);
        firebaseAnalytics.logEvent(name, bundle);
    }

    /**
     * 记录命名的字符串事件到Firebase
     * @param name 事件名称
     * @param key 参数键名
     * @param string 字符串值
     */
    public void logFirebaseNamedString(String name,String key,String string){
        try {
            FirebaseAnalytics firebaseAnalytics = instance.getFirebaseAnalytics();
            Bundle bundle = new Bundle();
            key = sanitizeEventName(key);
            bundle.putString(key, truncateValue(string));
            name = sanitizeEventName(name);
            firebaseAnalytics.logEvent(name, bundle);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录Firebase事件（无参数）和Adjust事件（仅一次）
     * @param name 事件名称
     * @param adjustEventCode Adjust事件代码
     */
    public void logFirebaseAndAdjustEvent(String name,String adjustEventCode){
        try {
            FirebaseAnalytics firebaseAnalytics = instance.getFirebaseAnalytics();
            Bundle bundle = new Bundle();
            name = sanitizeEventName(name);
            // The empty Bundle logs the event with no parameters, and the Adjust token is then
            // sent at most once.
            firebaseAnalytics.logEvent(name, bundle);
            sendAdjustEventOnce(adjustEventCode);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录命名的Firebase事件和Adjust事件（仅一次）
     * @param name 事件名称
     * @param key 参数键名
     * @param adjustEventCode Adjust事件代码
     */
    public void logFirebaseNamedAndAdjustOnce(String name,String key,String adjustEventCode){
        try {
            // Same as logFirebaseAndAdjust, except that the Adjust side goes through the FlagStore
            // once-check.
            logFirebaseNamedString(name,key,null);
            sendAdjustEventOnce(adjustEventCode);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录Firebase事件（无参数）和Adjust事件
     * @param name 事件名称
     * @param adjustEventCode Adjust事件代码
     */
    public void logFirebaseAndTrackAdjust(String name,String adjustEventCode){
        try {
            FirebaseAnalytics firebaseAnalytics = instance.getFirebaseAnalytics();
            Bundle bundle = new Bundle();
            name = sanitizeEventName(name);
            firebaseAnalytics.logEvent(name, bundle);
            sendAdjustEvent(adjustEventCode);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置Firebase分析状态
     * @param enabled 是否启用
     */
    public void setAnalyticsEnabled(boolean enabled) {
        // Switches Firebase collection for the whole app through the shared instance.
        instance.getFirebaseAnalytics().setAnalyticsCollectionEnabled(enabled);
    }

    /**
     * 设置会话超时时间
     * @param milliseconds 超时时间（毫秒）
     */
    public void setSessionTimeout(long milliseconds) {
        instance.getFirebaseAnalytics().setSessionTimeoutDuration(milliseconds);
    }

    /**
     * 设置用户ID
     * @param uid 用户ID
     */
    public void setUserId(String uid) {
        instance.getFirebaseAnalytics().setUserId(uid);
    }

    /**
     * 设置用户属性
     * @param name 属性名称
     * @param value 属性值
     */
    public void setUserProperty(String name, String value) {
        instance.getFirebaseAnalytics().setUserProperty(name,value);
    }

    /**
     * 规范化事件名称
     * 确保名称符合Firebase要求（字母开头、长度限制等）
     * @param name 原始事件名称
     * @return 规范化后的事件名称
     */
    public final String sanitizeEventName(String name) {
        // Null or empty names come back unchanged. Otherwise three steps run in this order: add a
        // "K" prefix when the first character is not a letter, cut the name to 40 characters, then
        // replace every character that is not a letter, digit or underscore. For example, "2nd
        // open!" becomes "K2nd open!" and then "K2nd_open_".
        if (!TextUtils.isEmpty(name)) {
            if (!Character.isLetter(name.charAt(0))) {
                name = "K" + name;
            }
            // The prefix is added before the cut, so a 45-character name starting with a digit
            // grows to 46 and is then cut to 40.
            if (name.length() > 40) {
                name = name.substring(0, 40);
            }
            for (int i = 0; i < name.length(); i++) {
                if (!Character.isLetterOrDigit(name.charAt(i)) && name.charAt(i) != '_') {
                    // String.replace swaps every occurrence of that character at once, so later
                    // repeats are already underscores when the loop reaches them. The length never
                    // changes, so the loop index stays valid.
                    name = name.replace(name.charAt(i), '_');
                }
            }
        }
        return name;
    }

    public final String truncateValue(String value) {
        // Null and empty values are returned as given; anything longer than 100 characters comes
        // back as its first 100.
        if (!TextUtils.isEmpty(value) && value.length() > 100) {
            return value.substring(0, 100);
        }
        return value;
    }

    //5. 收入相关事件记录方法
    //---------------------------------------------------------------------------
    
    /**
     * 记录带收入的Adjust事件
     * @param currencyCode 货币代码
     * @param value 价值
     * @param token Adjust Token
     */
    public void trackAdjustRevenue(String currencyCode, double value, String token) {
        // Unlike trackAdjustRevenueForApp, there is no process check here, so this sends from any
        // process. The value and currency reach Adjust unchanged.
        if (TextUtils.isEmpty(token))return;
        AdLog.i("Loki", "adjustInAppEvent:" + token + ",currency:" + currencyCode + ",price:" +value );
        AdjustEvent adjustEvent = new AdjustEvent(token);
        adjustEvent.setRevenue(value, currencyCode);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * 记录Google Play SKU价格到Adjust
     * @param goods Google Play商品详情
     */
    public void trackSkuAdjust(com.android.billingclient.api.SkuDetails goods) {
        // The event token is CampaignTracker's purchase event token; nothing is sent while it is empty.
        if (goods != null && !TextUtils.isEmpty(CampaignTracker.getInstance().getPurchaseEventToken())) {
            AdjustEvent adjustEvent = new AdjustEvent(CampaignTracker.getInstance().getPurchaseEventToken());
            // Micros become units and are then taken at 85 percent, so 10,000,000 micros gives
            // 10.0 and then 8.5. Formatting with Locale.US to three decimals keeps a dot separator
            // that parseDouble can read back: 8.5 becomes "8.500" and then 8.5.
            double revenue = goods.getPriceAmountMicros() / 1000000d * 0.85;
            adjustEvent.setRevenue(Double.parseDouble(String.format(Locale.US, "%.3f", revenue)), goods.getPriceCurrencyCode());
            Adjust.trackEvent(adjustEvent);
        }
    }

    /**
     * 记录产品价格到Adjust
     * @param price 产品价格
     */
    public void trackProductAdjust(ProductPrice price) {
        // Same math as trackSkuAdjust, reading the ProductPrice fields; a null price or an empty
        // purchase event token sends nothing.
        if (price != null && !TextUtils.isEmpty(CampaignTracker.getInstance().getPurchaseEventToken())) {
            AdjustEvent adjustEvent = new AdjustEvent(CampaignTracker.getInstance().getPurchaseEventToken());
            double revenue = price.priceMicros / 1000000d * 0.85;
            adjustEvent.setRevenue(Double.parseDouble(String.format(Locale.US, "%.3f", revenue)), price.currencyCode);
            Adjust.trackEvent(adjustEvent);
        }
    }

    /**
     * 仅在主进程中记录应用内交易事件到Adjust
     * @param currencyCode 货币代码
     * @param value 价值
     * @param token Adjust Token
     */
    public void trackAdjustRevenueForApp(String currencyCode, double value, String token) {
        if (TextUtils.isEmpty(token))return;
        // Only the main process sends; the revenue is passed through without scaling.
        if ("com.elrolix.nord".equals(BaseApplication.getProcessName(BaseApplication.getAppContext()))) {
            AdjustEvent adjustEvent = new AdjustEvent(token);
            adjustEvent.setRevenue(value, currencyCode);
            Adjust.trackEvent(adjustEvent);
        }
    }

    /**
     * 记录Google Play购买到Adjust
     * @param type Firebase事件名称
     * @param skuDetails 商品详情
     * @param token Adjust Token
     */
    public void trackBillingPurchase(String type, ProductDetails skuDetails, String token) {
        if (skuDetails != null && !TextUtils.isEmpty(token)) {
            AdjustEvent adjustEvent = new AdjustEvent(token);
            double value;
            // Products of type "subs" read their subscription offers, and every other type reads
            // the one-time offer. If the chosen offer details are null, the Adjust event is still
            // sent, only without revenue.
            if (skuDetails.getProductType().equals("subs")) {
                if (skuDetails.getSubscriptionOfferDetails() != null) {
                    // Takes the last subscription offer, then the first phase of its list.
                    List<ProductDetails.PricingPhase> list = skuDetails.getSubscriptionOfferDetails().get(skuDetails.getSubscriptionOfferDetails().size() - 1).getPricingPhases().getPricingPhaseList();
                    ProductDetails.PricingPhase pricingPhase = list.get(0);
                    // Uses the same 0.85 scaling and three-decimal rounding as trackSkuAdjust.
                    value = pricingPhase.getPriceAmountMicros() / 1000000d * 0.85;
                    adjustEvent.setRevenue(Double.parseDouble(String.format(Locale.US, "%.3f", value)), pricingPhase.getPriceCurrencyCode());
                }
            } else {
                    if (skuDetails.getOneTimePurchaseOfferDetails() != null) {
                        ProductDetails.OneTimePurchaseOfferDetails offerDetails = skuDetails.getOneTimePurchaseOfferDetails();
                        value = offerDetails.getPriceAmountMicros() / 1000000d * 0.85;
                        adjustEvent.setRevenue(Double.parseDouble(String.format(Locale.US, "%.3f", value)), offerDetails.getPriceCurrencyCode());
                    }

            }
            // The Firebase event is named by type, carries no parameters and is logged before the
            // Adjust event; an empty type skips only the Firebase step.
            if (!TextUtils.isEmpty(type)) {
                FirebaseAnalytics firebaseAnalytics = instance.getFirebaseAnalytics();
                Bundle bundle = new Bundle();
                type = sanitizeEventName(type);
                firebaseAnalytics.logEvent(type, bundle);
            }
            Adjust.trackEvent(adjustEvent);
        }
    }

    /**
     * 获取Facebook分析器（懒加载）
     * @return AppEventsLogger实例
     */
    public com.facebook.appevents.AppEventsLogger getFacebookLogger() {
        // Re-checked on every call until the SDK is initialized; once created, the logger is
        // reused.
        if (facebookLogger == null && com.facebook.FacebookSdk.isInitialized()) {
            facebookLogger = com.facebook.appevents.AppEventsLogger.newLogger(context);
        }
        return facebookLogger;
    }

    /**
     * 记录Facebook和Adjust购买事件
     * @param skuDetails 商品详情
     * @param purchase 购买记录
     * @param adjustToken Adjust Token
     */
    public void logFacebookAndAdjustPurchase(ProductDetails skuDetails, Purchase purchase, String adjustToken) {
        AdLog.i("Loki", "fbAndAdjustInApp:" + adjustToken);
        if (skuDetails != null && skuDetails.getOneTimePurchaseOfferDetails() != null) {
            ProductDetails.OneTimePurchaseOfferDetails offers = skuDetails.getOneTimePurchaseOfferDetails();
            long priceMicros = offers.getPriceAmountMicros();
            // A -1 micros value is kept as a price of -1; any other value is divided by 1,000,000,
            // so 1,990,000 gives 1.99.
            double price = priceMicros != -1 ? priceMicros / 1000000.0 : -1;
            String productCurrency = offers.getPriceCurrencyCode();
            Bundle parameters = new Bundle();
            parameters.putString(com.facebook.appevents.AppEventsConstants.EVENT_PARAM_CURRENCY, productCurrency);
            // purchase is dereferenced here and in the following lines, so it must be non-null
            // whenever the one-time offer details exist.
            parameters.putString(com.facebook.appevents.AppEventsConstants.EVENT_PARAM_ORDER_ID, purchase.getOrderId());
            parameters.putString(com.facebook.appevents.AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
            parameters.putString(com.facebook.appevents.AppEventsConstants.EVENT_PARAM_CONTENT, purchase.getOriginalJson());
            parameters.putString(com.facebook.appevents.AppEventsConstants.EVENT_PARAM_NUM_ITEMS, String.valueOf(purchase.getQuantity()));
            if (getFacebookLogger() != null) {
                // Currency.getInstance throws for a currency code it does not recognize, and that
                // happens before the Adjust call below.
                getFacebookLogger().logPurchase(
                        java.math.BigDecimal.valueOf(price),
                        java.util.Currency.getInstance(productCurrency),
                        parameters
                );
            }
            // Facebook gets the unit price; Adjust gets price times purchase.getQuantity(), the same count
            // sent as the item number. 3,000,000 and 2 give 3.0 and 6.0. Unlike the SKU and
            // product paths, there is no 0.85 factor.
            trackAdjustRevenue(productCurrency, price * purchase.getQuantity(), adjustToken);
        }
    }

    /**
     * 记录订阅事件到Facebook和Adjust
     * @param skuData 价格阶段
     * @param subscribedSku 订单ID
     * @param previousSkuStringVector 内容
     * @param adjustToken Adjust Token
     */
    public void logSubscribeEvent(ProductDetails.PricingPhase skuData, String subscribedSku, String previousSkuStringVector, String adjustToken) {
        // The price is rounded to three decimals with no 0.85 factor: 2,990,000 micros gives 2.99,
        // then "2.990", then 2.99. The same rounded value goes to both Facebook and Adjust.
        double microPrice = skuData.getPriceAmountMicros();
        double price = Double.parseDouble(String.format(Locale.US, "%.3f", microPrice / 1000000.0));
        Bundle parameters = new Bundle();
        parameters.putString(com.facebook.appevents.AppEventsConstants.EVENT_PARAM_CURRENCY, skuData.getPriceCurrencyCode());
        // The subscribedSku argument is sent as the order ID and previousSkuStringVector as the
        // content parameter.
        parameters.putString(com.facebook.appevents.AppEventsConstants.EVENT_PARAM_ORDER_ID, subscribedSku);
        parameters.putString(com.facebook.appevents.AppEventsConstants.EVENT_PARAM_CONTENT, previousSkuStringVector);
        if (getFacebookLogger() != null) {
            getFacebookLogger().logEvent(
                    "Subscribe",
                    price,
                    parameters
            );
        }
        // The Adjust side skips an empty token and sends only from the main process.
        trackAdjustRevenueForApp(skuData.getPriceCurrencyCode(), price, adjustToken);
    }
}
