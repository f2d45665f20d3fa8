package app.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.CampaignTracker;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.AnalyticsTracker;
import util.AdLog;
import util.AssetReader;
import util.FrequencyLimiter;
import util.TaskRunner;
import com.elrolix.nord.common.base.BaseApplication;

/**
 * Google Play 结算：连接服务、查询商品与购买项、发起购买并确认购买项。
 */
public class BillingHelper implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Outcome callbacks for the current listener. onPurchased fires once per recorded purchase and
     * gets null when Play reports ITEM_ALREADY_OWNED with no pending type; onError covers failed
     * flows, failed acknowledgements and queries that leave no valid purchase.
     */
    public interface BillingListener {
        void onPurchased(Purchase purchase);
        void onError();
    }

    public static final String TAG = "IabHelper";
    /**
     * Static, so it is shared by every instance. It allows one automatic reconnect from
     * onBillingServiceDisconnected, and after that first disconnect it stays false until
     * setSetupPending(true) is called.
     */
    public static boolean setupPending = true;

    public static final String TYPE_INAPP = "inapp";
    public static final String TYPE_SUBS = "subs";

    /**
     * INSTANCE is created when this holder class is first loaded, which getInstance triggers.
     */
    public static class BillingInstanceHolder {
        public static BillingHelper INSTANCE = new BillingHelper();
    }

    public BillingClient billingClient;
    /**
     * Starts as the application context from BaseApplication; startConnection replaces it with the
     * application context of the context it is given.
     */
    public Context context = BaseApplication.getAppContext();

    public static BillingHelper getInstance() {
        return BillingInstanceHolder.INSTANCE;
    }

    /**
     * Product id to details, filled only by onSkuDetailsResult and emptied on each successful
     * setup; prices, currencies and launchPurchaseFlow all read it.
     */
    public Map<String, ProductDetails> skuDetailsMap = new HashMap<>();
    /**
     * One entry per subscription offer, so a product with two offers has two entries with the same
     * product id.
     */
    public List<SubscriptionDetail> subscriptionDetails = new ArrayList<>();
    /**
     * Only acknowledged purchases that are auto-renewing; launchPurchaseFlow passes the token of
     * the first entry as the purchase being replaced.
     */
    public List<Purchase> autoRenewPurchases = new ArrayList<>();
    /**
     * Holds one isAutoRenewing() value per subscription purchase recorded in processPurchases, in
     * the same order as subsPurchases. launchPurchaseFlow only checks whether any entry is true.
     */
    public List<Boolean> autoRenewFlags = new ArrayList<>();
    /**
     * Ids owned as one-time products, each being a purchase's first product id; ownership checks
     * only use contains, so a repeated id changes nothing.
     */
    public List<String> inappOwned = new ArrayList<>();
    /**
     * Ids owned as subscriptions, cleared and refilled on each successful subs query and appended
     * to after each acknowledgement.
     */
    public List<String> subsOwned = new ArrayList<>();

    public List<Purchase> inappPurchases = new ArrayList<>();
    public List<Purchase> subsPurchases = new ArrayList<>();

    //待寻到的sku
    public String pendingSkuType;
    /**
     * subsIds and inappIds choose which products querySkuDetails asks for and which owned list
     * handleConsumeResult appends to.
     */
    public List<String> subsIds = new ArrayList<>();
    public List<String> inappIds = new ArrayList<>();
    /**
     * trialIds, payIds, promoIds and lifetimeIds only classify owned ids for the has* checks and
     * for analytics; they are never queried directly.
     */
    public List<String> trialIds = new ArrayList<>();
    public List<String> payIds = new ArrayList<>();
    public List<String> promoIds = new ArrayList<>();
    public List<String> lifetimeIds = new ArrayList<>();
    /**
     * yearlyIds and monthlyIds are filled only through setYearlySkus and setMonthlySkus; left
     * empty, isYearlyVip and isMonthlyVip return false.
     */
    public List<String> yearlyIds = new ArrayList<>();
    public List<String> monthlyIds = new ArrayList<>();
    /**
     * Base64 key used by verifySignature; startConnection refuses to run while it is empty.
     */
    public String publicKey = "";
    public BillingListener listener;
    /**
     * Billing period passed to the last launchPurchaseFlow; handleConsumeResult stores it as the
     * subscribe type when a trial product is acknowledged.
     */
    public String trialPeriod = "";

    public BillingHelper() {

    }

    /**
     * Copies the ids into the existing list, so later changes to the caller's list have no effect
     * here; setInappIds instead shares the caller's list.
     */
    public BillingHelper withInappIds(List<String> skuIds) {
        inappIds.clear();
        inappIds.addAll(skuIds);
        return this;
    }

    public BillingHelper withSubsIds(List<String> subsIds) {
        this.subsIds.clear();
        this.subsIds.addAll(subsIds);
        return this;
    }

    public BillingHelper withLifetimeIds(List<String> lifetimeIds) {
        this.lifetimeIds.clear();
        this.lifetimeIds.addAll(lifetimeIds);
        return this;
    }

    public BillingHelper withPayIds(List<String> payIds) {
        this.payIds.clear();
        this.payIds.addAll(payIds);
        return this;
    }

    public BillingHelper withPromoIds(List<String> promoIds) {
        this.promoIds.clear();
        this.promoIds.addAll(promoIds);
        return this;
    }

    public BillingHelper withTrialIds(List<String> trialIds) {
        this.trialIds.clear();
        this.trialIds.addAll(trialIds);
        return this;
    }

    public BillingHelper withPublicKey(String publicKey) {
        this.publicKey = publicKey;
        return this;
    }

    /**
     * 开始连接google play服务
     *
     * @param appContext 上下文
     */
    public void startConnection(Context appContext) {
        // verifyPurchase returns false for an empty key, so without this check every purchase
        // would be filtered out without any error.
        if (TextUtils.isEmpty(publicKey)) {
            throw new RuntimeException("BASE_64_ENCODED_PUBLIC_KEY is empty");
        }
        // Keeps only the application context, so the singleton does not hold on to an Activity
        // passed in.
        context = appContext.getApplicationContext();
        // A client that is CONNECTING or CONNECTED is left alone, so repeated calls do not open a
        // second connection.
        if (billingClient == null || getConnectionState() == BillingClient.ConnectionState.DISCONNECTED || getConnectionState() == BillingClient.ConnectionState.CLOSED) {
            if (billingClient != null) {
                // The old client is ended before it is replaced, so it stops delivering callbacks
                // to this listener.
                billingClient.endConnection();
                billingClient = null;
            }
            // This object is both the purchases listener and, through connect, the connection
            // state listener.
            billingClient = BillingClient
                    .newBuilder(context)
                    .setListener(this)
                    .enablePendingPurchases().build();
            connect();
        }
    }

    /**
     * True if any trial id appears in either owned list. An empty trialIds list always gives
     * false.
     */
    public boolean hasTrialSubscription() {
        for (String id : trialIds) {
            if (subsOwned.contains(id) || inappOwned.contains(id)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasTrialOwned() {
        return hasTrialSubscription();
    }

    public boolean hasPayOwned() {
        for (String id: payIds) {
            if (subsOwned.contains(id) || inappOwned.contains(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lifetime products are looked up only among one-time purchases.
     */
    public boolean hasLifetimeOwned() {
        for (String id : lifetimeIds) {
            if (inappOwned.contains(id)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasPromoOwned() {
        for (String id: promoIds) {
            if (subsOwned.contains(id) || inappOwned.contains(id)) {
                return true;
            }
        }
        return false;
    }

    public boolean isReady() {
        return billingClient != null && billingClient.isReady();
    }


    /**
     * Reports DISCONNECTED when no client exists, so startConnection treats a missing client like
     * a dropped one.
     */
    public int getConnectionState() {
        if (billingClient != null) {
            return billingClient.getConnectionState();
        }
        return BillingClient.ConnectionState.DISCONNECTED;
    }

    /**
     * Checks the purchase JSON against its signature with publicKey; false when the key, JSON or
     * signature is empty.
     */
    public final boolean verifySignature(Purchase inappPurchase) {
        return SignatureVerifier.getInstance().verifyPurchase(publicKey, inappPurchase.getOriginalJson(), inappPurchase.getSignature());
    }

    /**
     * On SERVICE_DISCONNECTED it starts a reconnect but still returns false for this call, so
     * queryAllPurchases then skips the subscription purchase query.
     */
    public final boolean supportsSubscriptions() {
        if (billingClient != null) {
            BillingResult result = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
            if (result.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
                connect();
            } else if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable @org.jetbrains.annotations.Nullable List<Purchase> purchases) {
        // A successful update is processed only while pendingSkuType is non-empty, and the type is
        // then cleared so a later update with no new flow is ignored.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            if (!TextUtils.isEmpty(pendingSkuType)) {
                filterAndProcessPurchases(purchases, pendingSkuType);
                pendingSkuType = "";
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (!TextUtils.isEmpty(pendingSkuType)) {
                queryPurchases(pendingSkuType);
                pendingSkuType = "";
            } else {
                if (listener != null) {
                    listener.onPurchased(null);
                }
            }
        } else if (BillingClient.BillingResponseCode.SERVICE_DISCONNECTED == billingResult.getResponseCode()) {
            if (listener != null) {
                listener.onError();
            }
            connect();
        } else if (BillingClient.BillingResponseCode.USER_CANCELED == billingResult.getResponseCode() ||
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE == billingResult.getResponseCode() ||
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE == billingResult.getResponseCode() ||
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE == billingResult.getResponseCode() ||
                BillingClient.BillingResponseCode.DEVELOPER_ERROR == billingResult.getResponseCode() ||
                BillingClient.BillingResponseCode.ERROR == billingResult.getResponseCode() ||
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED == billingResult.getResponseCode() ||
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED == billingResult.getResponseCode() ||
                BillingClient.BillingResponseCode.SERVICE_TIMEOUT == billingResult.getResponseCode()) {
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * 处理查询完毕的购买项，已确认的存储起来，未确认的进行确认
     *
     * @param purchases 购买项
     * @param billingSkuType 购买项的标识（订阅判断用〉
     */
    public final void processPurchases(List<Purchase> purchases, String billingSkuType) {
        // Only the lists for the given type are reset, so a subs query leaves one-time ownership
        // untouched and the reverse.
        if (billingSkuType.equals(BillingClient.ProductType.SUBS)) {
            autoRenewPurchases.clear();
            autoRenewFlags.clear();
            subsOwned.clear();
            subsPurchases.clear();
        } else {
            inappOwned.clear();
            inappPurchases.clear();
        }
        // Acknowledged purchases are recorded and reported here. The rest go to
        // acknowledgePurchase and are recorded in handleConsumeResult once that returns OK.
        for (final Purchase purchase : purchases) {
            if (purchase.isAcknowledged()) {
                if (billingSkuType.equals(BillingClient.ProductType.SUBS)) {
                    // A flag is added for every acknowledged subscription, renewing or not, while
                    // autoRenewPurchases receives only the renewing ones.
                    autoRenewFlags.add(purchase.isAutoRenewing());
                    if (purchase.isAutoRenewing()) {
                        autoRenewPurchases.add(purchase);
                    }
                    // A purchase is keyed by its first product id here and in every other
                    // lookup.
                    subsOwned.add(purchase.getProducts().get(0));
                    subsPurchases.add(purchase);
                } else {
                    inappOwned.add(purchase.getProducts().get(0));
                    inappPurchases.add(purchase);
                }
                // Called once per acknowledged purchase, so a query returning three of them gives
                // three onPurchased calls.
                if (listener != null) {
                    listener.onPurchased(purchase);
                }
                //处理订阅上报
                if (skuDetailsMap.size() > 0 && skuDetailsMap.get(purchase.getProducts().get(0)) != null &&
                        trialIds.contains(purchase.getProducts().get(0))  && !PurchasePrefs.hadReportedYear(context)) {
                    //首次订阅上报
                    String type = PurchasePrefs.getSubscribeType(context);
                    // Hours since the stored trial start; with no stored time the default is now,
                    // which gives 0.
                    int hours = FrequencyLimiter.hoursSince(PurchasePrefs.getYearSubscribeTime(context));
                    // With type "P3D" stored 80 hours ago, 80 > 72, so this event is sent, the
                    // flag is set, and the P3D branch below also reports subs_3.
                    if (!"".equals(type) && hours > 72) {
                        PurchasePrefs.setHadReportedYear(context, true);
                        AnalyticsTracker.getInstance(context)
                                .sendAdjustEvent("3vqzdz");
                    }
                    // 168 hours is 7 × 24, the threshold for a one-week type; the three-day type
                    // uses 72.
                    if ("P1W".equals(type)) {
                        if (hours > 168) {
                            PurchasePrefs.setHadReportedYear(context, true);
                            AnalyticsTracker.getInstance(context)
                                    .trackBillingPurchase("subs_7", skuDetailsMap.get(purchase.getProducts().get(0)),"");
                        }

                    } else if ("P3D".equals(type)) {
                        if (hours > 72) {
                            PurchasePrefs.setHadReportedYear(context, true);
                            AnalyticsTracker.getInstance(context)
                                    .trackBillingPurchase("subs_3", skuDetailsMap.get(purchase.getProducts().get(0)),"");
                        }
                    }
                }
            } else {
                //未确认的购买项，进行确认
                AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams
                        .newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                // Acknowledgement is asynchronous; the purchase is recorded only in
                // handleConsumeResult, after this loop has finished.
                billingClient.acknowledgePurchase(acknowledgeParams, billingResult ->
                    handleConsumeResult(purchase, billingResult)
                );
            }
        }
    }

    /**
     * On OK, records the acknowledged purchase by membership in subsIds or inappIds; an id in
     * neither is reported to the listener but not added to any owned list. The trial, pay and
     * lifetime checks run in that order, so an id listed as both trial and pay only takes the
     * trial branch.
     */
    private void handleConsumeResult(Purchase purchase, BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (subsIds.contains(purchase.getProducts().get(0))) {
                //将其订阅的购买项添加到已购买的订阅项
                if (purchase.isAutoRenewing()) {
                    autoRenewPurchases.add(purchase);
                }
                subsOwned.add(purchase.getProducts().get(0));
                subsPurchases.add(purchase);
            } else if (inappIds.contains(purchase.getProducts().get(0))) {
                //将一次性购买项添加到已购买的一次性购买项
                inappOwned.add(purchase.getProducts().get(0));
                inappPurchases.add(purchase);
            }
            if (listener != null) {
                listener.onPurchased(purchase);
            }
            if (trialIds.contains(purchase.getProducts().get(0))) {
                // An empty trialPeriod, for example after a flow launched without a period,
                // records nothing for the trial.
                if (!TextUtils.isEmpty(trialPeriod)) {
                    PurchasePrefs.recordYearSubscribeTime(context);
                    // Resetting the flag lets processPurchases report this new trial once its
                    // period has passed.
                    PurchasePrefs.setHadReportedYear(context, false);
                    PurchasePrefs.setSubscribeType(context, trialPeriod);
                    if ("P3D".equals(trialPeriod)) {
                        AnalyticsTracker.getInstance(context).logFirebaseAndAdjustEvent("start_trial_3", "");
                    } else if ("P1W".equals(trialPeriod)) {
                        AnalyticsTracker.getInstance(context).logFirebaseAndAdjustEvent("start_trial_7", "");
                    }
                }
            } else if (payIds.contains(purchase.getProducts().get(0))) {
                AnalyticsTracker.getInstance(context)
                        .trackBillingPurchase("", skuDetailsMap.get(purchase.getProducts().get(0)), CampaignTracker.getInstance().getPurchaseEventToken());
            } else if (lifetimeIds.contains(purchase.getProducts().get(0))) {
                AnalyticsTracker.getInstance(context)
                        .trackBillingPurchase("pay_lifetime", skuDetailsMap.get(purchase.getProducts().get(0)), "");
            }
        } else {
            if (listener != null) {
                listener.onError();
            }
        }
    }


    /**
     * Removes the consumed product's id from inappOwned; List.remove(Object) drops only the first
     * occurrence.
     */
    private void onConsumeResult(Purchase purchase, BillingResult billingResult, String outToken) {
        inappOwned.remove(purchase.getProducts().get(0));
    }

    public void queryPurchases(final String type) {
        // Without a client nothing is queried and no callback fires.
        if (billingClient == null) return; // billing unconfigured: nothing to query
        billingClient.queryPurchasesAsync(QueryPurchasesParams
                        .newBuilder()
                        .setProductType(type)
                        .build(),
                (billingResult, purchases) -> onQueryPurchasesResult(type, billingResult, purchases)
        );
    }

    /**
     * Consumption result is handled in onConsumeResult.
     */
    public void consumePurchase(final Purchase purchase) {
        ConsumeParams consumeParams = ConsumeParams
                .newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        billingClient.consumeAsync(consumeParams, (billingResult, outToken) -> onConsumeResult(purchase, billingResult, outToken));
    }

    /**
     * A failed query other than a disconnect clears both owned lists, so every ownership check
     * reports false until a query succeeds.
     */
    private void onQueryPurchasesResult(String type, BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            filterAndProcessPurchases(purchases, type);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
            connect();
        } else {
            inappOwned.clear();
            subsOwned.clear();
        }
    }
    /**
     * Drops purchases that are not PURCHASED (pending ones, for example) or whose signature fails.
     * If none remain, the owned lists keep their old contents and the listener gets onError; a
     * query that returns no purchases at all takes the same path.
     */
    public final void filterAndProcessPurchases(List<Purchase> purchases, String type) {
        List<Purchase> filteredPurchasesList = new ArrayList<>(purchases.size());
        for (Purchase purchase : purchases) {
            AdLog.d(TAG, "purchase:" + purchase);
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && verifySignature(purchase)) {
                filteredPurchasesList.add(purchase);
            }
        }
        if (filteredPurchasesList.size() > 0) {
            processPurchases(filteredPurchasesList, type);
        } else {
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * Starts connecting only when the client is not ready; any exception from startConnection is
     * swallowed. It needs billingClient to be non-null.
     */
    public final void connect(){
        if (!billingClient.isReady())
            try {
                billingClient.startConnection(this);
            } catch (Exception ignored) {}
    }

    /**
     * All four calls are asynchronous, so details and purchases can arrive in any order;
     * subscription purchases are queried only when the feature check returns OK.
     */
    private void queryAllPurchases() {
        querySkuDetails(BillingClient.ProductType.INAPP);
        querySkuDetails(BillingClient.ProductType.SUBS);
        queryPurchases(BillingClient.ProductType.INAPP);
        if (supportsSubscriptions()) {
            queryPurchases(BillingClient.ProductType.SUBS);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        AdLog.i(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode() + " ,msg: " + billingResult.getDebugMessage());
        // Only a successful setup triggers queries; other codes are just logged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Cleared first because onSkuDetailsResult skips ids already in the map, so old
            // details would otherwise never be replaced.
            skuDetailsMap.clear();
            subscriptionDetails.clear();
            //连接完成，开始查询
            TaskRunner.getInstance().when(this::queryAllPurchases);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Reconnects only the first time; later disconnects are left until startConnection or
        // connect is called again.
        if (setupPending) {
            setupPending = false;
            connect();
        }
    }

    public void clearOwned() {
        subsOwned.clear();
        inappOwned.clear();
    }

    @Nullable
    public BillingResult launchPurchaseFlow(Activity activity, String productName, String skuType, String period) {
        // Both values are stored before the lookup, so they change even when no details exist and
        // null is returned.
        trialPeriod = period;
        pendingSkuType = skuType;
        // Returns null when details for the product have not loaded yet.
        ProductDetails details = skuDetailsMap.get(productName);
        if (details != null) {
            String offerIdToken = "";
            // For a subscription with a period, the offer token comes from the first
            // SubscriptionDetail with the same product id and billing period. With no match, or
            // for one-time products, an empty token is passed.
            if (skuType.equals(BillingClient.ProductType.SUBS) && !TextUtils.isEmpty(period)) {
                for (SubscriptionDetail detail : subscriptionDetails) {
                    if (productName.equals(detail.getProductId()) && period.equals(detail.getBillingPeriod())) {
                        offerIdToken = detail.getOfferIdToken();
                        break;
                    }
                }
            }
            BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams
                    .newBuilder()
                    .setProductDetails(details)
                    .setOfferToken(offerIdToken)
                    .build();
            BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams
                    .newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(productDetailsParams));
            // processPurchases adds a true flag in the same step that adds the purchase to
            // autoRenewPurchases, so get(0) has an entry when both lists come from there.
            if (autoRenewFlags.contains(true) && pendingSkuType.equals(BillingClient.ProductType.SUBS)) {
                BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParams = BillingFlowParams.SubscriptionUpdateParams
                        .newBuilder()
                        .setOldPurchaseToken(autoRenewPurchases.get(0).getPurchaseToken())
                        .setReplaceSkusProrationMode(5)
                        .build();
                flowParamsBuilder.setSubscriptionUpdateParams(subscriptionUpdateParams);
            }
            BillingFlowParams flowParams = flowParamsBuilder
                    .setIsOfferPersonalized(true)
                    .build();
            return billingClient.launchBillingFlow(activity, flowParams);
        }
        return null;
    }

    /**
     * Builds the product list from subsIds or inappIds for the given type; with no ids nothing is
     * sent and no callback follows.
     */
    public final void querySkuDetails(final String billingType) {
        ArrayList<String> skuIds = new ArrayList<>();
        ArrayList<QueryProductDetailsParams.Product> skuList = new ArrayList<>();
        if (billingType.equals(BillingClient.ProductType.SUBS)) {
            skuIds.addAll(subsIds);
        } else {
            skuIds.addAll(inappIds);
        }
        for (String id : skuIds) {
            skuList.add(QueryProductDetailsParams.Product
                    .newBuilder()
                    .setProductId(id)
                    .setProductType(billingType)
                    .build()
            );
        }
        if (skuList.size() > 0) {
            QueryProductDetailsParams params = QueryProductDetailsParams
                    .newBuilder()
                    .setProductList(skuList)
                    .build();
            billingClient.queryProductDetailsAsync(params, (billingResult, skuDetailsList) -> onSkuDetailsResult(billingResult, skuDetailsList));
        }
    }

    /**
     * The first details seen for an id are kept. Each subscription offer becomes a
     * SubscriptionDetail whose period is that of its first pricing phase; one-time products have
     * no offers and add none.
     */
    private void onSkuDetailsResult(BillingResult billingResult, List skuDetailsList) {
        AdLog.d(TAG, "querySkuDetailsAsync list:" + skuDetailsList.size());
        for (Object skuDetailsObject : skuDetailsList) {
            ProductDetails skuDetails = (ProductDetails) skuDetailsObject;
            AdLog.d(TAG, "skuDetail:" + skuDetails);
            if (!skuDetailsMap.containsKey(skuDetails.getProductId())) {
                skuDetailsMap.put(skuDetails.getProductId(), skuDetails);
                List<ProductDetails.SubscriptionOfferDetails> offerDetails = skuDetails.getSubscriptionOfferDetails();
                if (offerDetails != null && offerDetails.size() > 0) {
                    for (ProductDetails.SubscriptionOfferDetails offers : offerDetails) {
                        SubscriptionDetail subscriptionDetail = new SubscriptionDetail();
                        subscriptionDetail.setProductId(skuDetails.getProductId());
                        subscriptionDetail.setBillingPeriod(offers.getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod());
                        subscriptionDetail.setOfferIdToken(offers.getOfferToken());
                        subscriptionDetail.setOfferDetails(offers);
                        subscriptionDetails.add(subscriptionDetail);
                    }
                }
            }
        }
    }

    /**
     * Uses the first pricing phase of the last offer, the same choice as getPriceOf; null for
     * unknown ids or products without subscription offers.
     */
    public ProductDetails.PricingPhase getPricingPhase(String id) {
        ProductDetails details = skuDetailsMap.get(id);
        if (details != null && details.getSubscriptionOfferDetails() != null && details.getSubscriptionOfferDetails().size() > 0) {
            return details.getSubscriptionOfferDetails().get(details.getSubscriptionOfferDetails().size() - 1).getPricingPhases().getPricingPhaseList().get(0);
        }
        return null;
    }

    public String getCurrency(String id) {
        return getCurrencyOf(skuDetailsMap.get(id));
    }

    public String getPrice(String id) {
        return getPriceOf(id, skuDetailsMap.get(id));
    }

    /**
     * For "subs" the price comes from the last offer, otherwise from the one-time offer. An empty
     * result falls back to getFallbackPrice, which returns "" for unknown ids.
     */
    public String getPriceOf(String id,ProductDetails details) {
        if (details == null) {
            return "";
        }
        String price = "";
        // "subs" matches TYPE_SUBS.
        if (details.getProductType().equals("subs")) {
            if (details.getSubscriptionOfferDetails() != null && details.getSubscriptionOfferDetails().size() > 0) {
                price = details.getSubscriptionOfferDetails().get(details.getSubscriptionOfferDetails().size() - 1).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
            }
        } else {
            if (details.getOneTimePurchaseOfferDetails() != null) {
                price = details.getOneTimePurchaseOfferDetails().getFormattedPrice();
            }
        }
        // If the product has no price, the hard-coded fallback is used.
        return TextUtils.isEmpty(price) ? getFallbackPrice(id) : price;
    }

    /**
     * Picks the currency the same way getPriceOf picks the price. Missing details give "", but
     * loaded details with no currency give "USD".
     */
    public String getCurrencyOf(ProductDetails details) {
        if (details == null) {
            return "";
        }
        String currencyCode = "";
        if (details.getProductType().equals("subs")) {
            if (details.getSubscriptionOfferDetails() != null && details.getSubscriptionOfferDetails().size() > 0) {
                currencyCode = details.getSubscriptionOfferDetails().get(details.getSubscriptionOfferDetails().size() - 1).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
            }
        } else {
            if (details.getOneTimePurchaseOfferDetails() != null) {
                currencyCode = details.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
            }
        }
        return TextUtils.isEmpty(currencyCode) ? "USD" : currencyCode;
    }

    /**
     * Only two hard-coded ids have fallback prices; any other id gives "".
     */
    public String getFallbackPrice(String id) {
        switch (id) {
            case "nordsafe_yearly_vip":
                return "USD$1.99";
            case "nordsafe_monthly_vip":
                return "USD$2.99";
        }
        return "";
    }

    public void clearListener() {
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * Setters replace the stored reference with the caller's object, unlike the with* methods,
     * which copy into the existing lists.
     */
    public void setAutoRenewFlags(List<Boolean> autoRenewFlags) {
        this.autoRenewFlags = autoRenewFlags;
    }

    public List<Boolean> getAutoRenewFlags() {
        return autoRenewFlags;
    }
    public void setInappPurchases(List<Purchase> inappPurchases) {
        this.inappPurchases = inappPurchases;
    }

    public List<Purchase> getInappPurchases() {
        return inappPurchases;
    }

    public void setPendingSkuType(String pendingSkuType) {
        this.pendingSkuType = pendingSkuType;
    }

    public String getPendingSkuType() {
        return pendingSkuType;
    }

    public void setTrialPeriod(String trialPeriod) {
        this.trialPeriod = trialPeriod;
    }

    public String getTrialPeriod() {
        return trialPeriod;
    }

    public void setSubscriptionDetails(List<SubscriptionDetail> subscriptionDetails) {
        this.subscriptionDetails = subscriptionDetails;
    }

    public List<SubscriptionDetail> getSubscriptionDetails() {
        return subscriptionDetails;
    }

    public void setAutoRenewPurchases(List<Purchase> autoRenewPurchases) {
        this.autoRenewPurchases = autoRenewPurchases;
    }

    public List<Purchase> getAutoRenewPurchases() {
        return autoRenewPurchases;
    }

    public void setSubsPurchases(List<Purchase> subsPurchases) {
        this.subsPurchases = subsPurchases;
    }

    public List<Purchase> getSubsPurchases() {
        return subsPurchases;
    }

    public void setBillingClient(BillingClient billingClient) {
        this.billingClient = billingClient;
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    public void setSkuDetailsMap(Map<String, ProductDetails> skuDetailsMap) {
        this.skuDetailsMap = skuDetailsMap;
    }

    public Map<String, ProductDetails> getSkuDetailsMap() {
        return skuDetailsMap;
    }

    public List<String> getInappIds() {
        return inappIds;
    }

    public void setInappIds(List<String> inappIds) {
        this.inappIds = inappIds;
    }

    public void setInappOwned(List<String> inappOwned) {
        this.inappOwned = inappOwned;
    }

    public List<String> getInappOwned() {
        return inappOwned;
    }

    public void setSubsIds(List<String> subsIds) {
        this.subsIds = subsIds;
    }

    public List<String> getSubsIds() {
        return subsIds;
    }

    public void setPromoIds(List<String> promoIds) {
        this.promoIds = promoIds;
    }

    public List<String> getPromoIds() {
        return promoIds;
    }

    public void setTrialIds(List<String> trialIds) {
        this.trialIds = trialIds;
    }

    public List<String> getTrialIds() {
        return trialIds;
    }

    public void setSubsOwned(List<String> subsOwned) {
        this.subsOwned = subsOwned;
    }

    public List<String> getSubsOwned() {
        return subsOwned;
    }

    public Map<String, ProductDetails> getSkuDetails() {
        return skuDetailsMap;
    }

    public BillingListener getListener() {
        return listener;
    }

    public void setListener(BillingListener listener) {
        this.listener = listener;
    }

    /**
     * Appends without checking for duplicates; this only affects size-based checks such as
     * isSubscribed.
     */
    public void addSubsOwned(String skuId) {
        subsOwned.add(skuId);
    }


    public void setContext(Context appContext) {
        this.context = appContext;
    }

    public Context getContext() {
        return context;
    }

    public static void setSetupPending(boolean pending) {
        BillingHelper.setupPending = pending;
    }

    public static boolean isSetupPending() {
        return setupPending;
    }

    public void setLifetimeIds(List<String> lifetimeIds) {
        this.lifetimeIds = lifetimeIds;
    }

    public List<String> getLifetimeIds() {
        return lifetimeIds;
    }

    public void setPayIds(List<String> payIds) {
        this.payIds = payIds;
    }

    public List<String> getPayIds() {
        return payIds;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    /**
     * 转换SubsPurchases中第一个购买项目的信息，没有购买项目时返回空字符串
     */
    public String getPurchaseDate() {
        // Uses the first purchase in the order the last subs query returned them, or "" when there
        // is none.
        if (subsPurchases.size() > 0) {
            return AssetReader.formatDate(subsPurchases.get(0).getPurchaseTime());
        }
        return "";
    }

    /**
     * When the yearly id is owned, returns its purchase; otherwise it looks for the monthly id.
     * Returns null when neither purchase is found in subsPurchases.
     */
    public Purchase getVipPurchase() {
        if (subsOwned.size() > 0 && subsOwned.contains("nordsafe_yearly_vip")) {
            for (Purchase purchase: subsPurchases) {
                if (purchase.getProducts().get(0).equals("nordsafe_yearly_vip")) {
                    return purchase;
                }
            }
        } else {
            for (Purchase purchase: subsPurchases) {
                if (purchase.getProducts().get(0).equals("nordsafe_monthly_vip")) {
                    return purchase;
                }
            }
        }
        return null;
    }

    /**
     * 是否有任何购买项
     */
    public boolean hasAnyPurchase() {
        // Also true while the stored three-day VIP flag is set, even with both owned lists empty.
        return subsOwned.size() > 0 || inappOwned.size() > 0 || PurchasePrefs.isThreeDaysVip(context);
    }

    // The names the app's callers use for the members above.
    public boolean isVip() { return hasAnyPurchase(); }
    /**
     * True when at least one owned subscription id is in yearlyIds; empty lists give false.
     */
    public boolean isYearlyVip() { return !Collections.disjoint(subsOwned, yearlyIds); }
    public boolean isMonthlyVip() { return !Collections.disjoint(subsOwned, monthlyIds); }
    public boolean isSubscribed() { return subsOwned.size() > 0; }
    public void markPurchased(String skuId) { addSubsOwned(skuId); }
    public void clearPurchases() { clearOwned(); }
    public boolean isConnected() { return isReady(); }
    public Purchase getPurchase() { return getVipPurchase(); }
    public BillingResult launchPurchase(Activity activity, String productId, String skuType, String period) { return launchPurchaseFlow(activity, productId, skuType, period); }
    public BillingHelper setAppToken(String publicKey) { return withPublicKey(publicKey); }
    public BillingHelper setSubscriptionSkus(List<String> ids) { return withSubsIds(ids); }
    public BillingHelper setInAppSkus(List<String> ids) { return withInappIds(ids); }
    /**
     * Stores the caller's list itself, not a copy.
     */
    public BillingHelper setYearlySkus(List<String> ids) { yearlyIds = ids; return this; }
    public BillingHelper setMonthlySkus(List<String> ids) { monthlyIds = ids; return this; }
    /**
     * Same precondition as startConnection: the public key must be set first.
     */
    public void connect(Context appContext) { startConnection(appContext); }
}
