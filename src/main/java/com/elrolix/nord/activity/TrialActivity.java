/*
 * Shows the yearly subscription offer. It fills the price texts from BillingHelper's loaded
 * product details and launches the purchase flow when the trial button is tapped. Billing
 * callbacks come through BillingHelper.BillingListener and are moved onto the UI thread. A
 * purchase by a user without an account subscription leads to signup; otherwise it is reported to
 * Adjust and uploaded to the account. Back, continue with ads and both upload results either open
 * MainActivity when showGuide is set or post ClickConnectEvent, then finish.
 */
package com.elrolix.nord.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsTracker;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustPlayStoreSubscription;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.elrolix.nord.R;
import com.elrolix.nord.base.BaseActivity;
import com.elrolix.nord.databinding.ActivityTrialBinding;
import com.elrolix.nord.manager.AccountManager;
import com.elrolix.nord.model.bean.FromType;
import com.elrolix.nord.model.bean.SignType;

import app.billing.BillingHelper;

import util.AssetReader;
import util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import callback.ActionCallback;

import event.ClickConnectEvent;
import response.ErrorResponse;

import app.info.SubsInfo;

public class TrialActivity extends BaseActivity<ActivityTrialBinding> implements BillingHelper.BillingListener {

    public BillingHelper billingHelper;
    /**
     * Whether this screen was opened as the launch guide; true when the extra is missing, and it
     * picks the exit route.
     */
    public boolean showGuide;

    @NonNull
    @Override
    public ActivityTrialBinding
    inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityTrialBinding.inflate(inflater);
    }

    /* ---------- init ---------- */
    @Override
    public void initViews() {
        AnalyticsTracker.getInstance(this).logFirebaseAndTrackAdjust("User_VIP_page", "lg5w71");

        // 触发事件 - 订阅页
        AnalyticsTracker.getInstance(this).logFirebaseAndAdjustEvent("M1_订阅页", "vdxmx3");

        Intent in = getIntent();
        showGuide = in.getBooleanExtra("vip_show_guide", true);

        setupPrice();

        binding.tvContinueWithAds.setOnClickListener(this::onCloseClick);

        binding.tvContinue.setOnClickListener(this::onFreeTrialClick);
    }

    /** 返回键：继续连或进首页 */
    @Override
    public void onBackPressed() {
        // As a guide, it goes to the main screen as a cold start; otherwise it posts
        // ClickConnectEvent for its subscribers.
        if (showGuide) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("extra_is_hot_start", false);
            startActivity(intent);
        } else {
            EventBus.getDefault().post(new ClickConnectEvent());
        }
        finish();
    }

    /** 继续（带广告）按钮 */
    private void onCloseClick(View v) {
        onBackPressed();
    }

    /** Free Trial 按钮：发起订阅 */
    private void onFreeTrialClick(View v) {
        AnalyticsTracker.getInstance(this).logFirebaseAndTrackAdjust("User_VIP_FREE", "5saf2u");
        checkBillingAvailable();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaching keeps billing callbacks from reaching this activity after it stops.
        if (billingHelper != null) billingHelper.setListener(null);
    }

    public final void setupPrice() {
        billingHelper = BillingHelper.getInstance();
        // Registering here is what routes onPurchased and onError to this activity.
        billingHelper.setListener(this);

        // Prices are filled only when product details are already loaded; otherwise the layout's
        // own texts stay.
        if (billingHelper.getSkuDetails() != null && billingHelper.getSkuDetails().size() > 0) {
            String originPrice = BillingHelper.getInstance().getPrice("nordsafe_yearly_vip");
            if (!TextUtils.isEmpty(originPrice)) {
                // Drops a zero fraction, so "49.00" becomes "49".
                if (originPrice.endsWith(".00")) {
                    originPrice = originPrice.replace(".00", "");
                }

                int mainIndex = AssetReader.indexOfDecimal(originPrice);
                // Both texts are set only when indexOfDecimal returns a position; -1 leaves them
                // unchanged. The discount text is everything before that position with "0"
                // appended.
                if (mainIndex != -1) {
                    String mainPrice = originPrice.substring(0, mainIndex);
                    binding.tvDiscountPrice.setText(mainPrice+"0");
                    binding.tvFreeTrial.setText(String.format(getString(R.string.trial_and_price_s), originPrice));  // 按钮字段
                }
            }
        }
    }

    public final void checkBillingAvailable() {
        if (billingHelper != null) {
            BillingResult billingResult = billingHelper.launchPurchaseFlow(
                    this,
                    "nordsafe_yearly_vip",
                    BillingClient.ProductType.SUBS,
                    "P3D");
            // A null result or an unavailable billing service shows the toast, unless the activity
            // is already finishing.
            if (billingResult == null ||
                    billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
                    || billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE
            ) {
                if (!isFinishing()) {
                    showBillingUnavailable();
                }
            }
        } else {
            ToastUtil.show(this, getString(R.string.billing_unavailable));
        }
    }

    @Override
    public void  onPurchased(Purchase purchase) {
        // Billing callbacks may come off the main thread, so view work and navigation are posted
        // to it.
        runOnUiThread(() -> handlePurchase(purchase));
    }

    @Override
    public void onError() {
        AnalyticsTracker.getInstance(this).logFirebaseAndTrackAdjust("premium_fail", "etcr06");
        runOnUiThread(this::showBillingUnavailable);
    }

    private void showBillingUnavailable() {
        ToastUtil.show(this, getString(R.string.billing_unavailable));
    }

    /** 支付成功后本地落地并回首页 */
    private void handlePurchase(Purchase purchase) {
        // 支付成功回传
        AnalyticsTracker.getInstance(this).logFirebaseAndTrackAdjust("premium_success", "98oayi");

        // Without an account subscription the purchase is neither reported nor uploaded here; the
        // user is sent to sign up with the guide flag set.
        if (AccountManager.getInstance().getSubscription() == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("from", FromType.Vip);
            intent.putExtra("vip_show_guide", true);
            intent.putExtra("sign_type", SignType.Signup);
            startActivity(intent);
            finish();
        } else {
            // With an account but no purchase object, nothing happens and the screen stays open.
            if (purchase == null) {
                return;
            }

            // Only the first product of the purchase is reported and uploaded.
            String productId = purchase.getProducts().get(0);

            // Adjust 订阅成功 回传
            ProductDetails.PricingPhase phase = BillingHelper.getInstance().getPricingPhase(productId);
            // Revenue is the phase price in micros, for example 49990000 for 49.99, or 0 when no
            // pricing phase is found.
            long revenue = phase != null ? phase.getPriceAmountMicros() : 0;
            String currency = BillingHelper.getInstance().getCurrency(productId);
            String orderId = purchase.getOrderId();
            String signature = purchase.getSignature();
            String purchaseToken = purchase.getPurchaseToken();
            long transactionDate = purchase.getPurchaseTime();
            AdjustPlayStoreSubscription subscription = new AdjustPlayStoreSubscription(
                    revenue,
                    currency,
                    productId,
                    orderId,
                    signature,
                    purchaseToken);
            subscription.setPurchaseTime(transactionDate);
            Adjust.trackPlayStoreSubscription(subscription);

            // 完善支付信息
            SubsInfo info = new SubsInfo();
            info.setPackageName(getPackageName());
            info.setProductId(purchase.getProducts().get(0));
            info.setPurchaseToken(purchase.getPurchaseToken());
            info.setUserName(AccountManager.getInstance().getSubscription().getUserName());
            // The cycle is a fixed string, not derived from the product.
            info.setCycle("12/month");
            submitSubscription(info);
        }
    }

    public final void submitSubscription(SubsInfo info) {
        // Success and error take the same route, so the user leaves this screen whether or not the
        // upload succeeded.
        AccountManager.getInstance().uploadPurchase(
                info,
                new ActionCallback() {
                    @Override
                    public void success() {
                        if (showGuide) {
                            Intent intent = new Intent(TrialActivity.this, MainActivity.class);
                            intent.putExtra("extra_is_hot_start", false);
                            startActivity(intent);
                        } else {
                            EventBus.getDefault().post(new ClickConnectEvent());
                        }

                        finish();
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        if (showGuide) {
                            Intent intent = new Intent(TrialActivity.this, MainActivity.class);
                            intent.putExtra("extra_is_hot_start", false);
                            startActivity(intent);
                        } else {
                            EventBus.getDefault().post(new ClickConnectEvent());
                        }

                        finish();
                    }
                });
    }
}
