/*
 * Builds one of two plan layouts from ViewStubs in initViews, then buys through the shared
 * BillingHelper. subscribe opens the store sheet with the chosen product and offer period, and
 * results come back through the listener this screen registers in onStart and removes in onStop. A
 * finished purchase posts a success event, then either sends a user without a subscription to sign
 * up, or posts an upload event and closes.
 */
package com.elrolix.nord.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.elrolix.nord.R;
import com.elrolix.nord.adapter.SubscribeAdapter;
import com.elrolix.nord.adapter.ViewPagerAdapter;
import com.elrolix.nord.base.BaseActivity;
import com.elrolix.nord.databinding.ActivityVipBinding;
import com.elrolix.nord.databinding.LayoutVipGuideBinding;
import com.elrolix.nord.databinding.LayoutVipNewBinding;
import com.elrolix.nord.manager.AccountManager;
import com.elrolix.nord.model.bean.FromType;
import com.elrolix.nord.model.bean.SignType;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingHelper;
import app.info.SubscribeSuccessEvent;
import event.UploadInfoEvent;
import info.SubscribeInfo;
import util.ToastUtil;

/**
 * The VIP plans. With vip_show_guide (a cold start from splash or login) it shows the guide pager
 * and leads on to MainActivity when closed; otherwise the plans with the benefits list.
 */
public class VipActivity extends BaseActivity<ActivityVipBinding> implements BillingHelper.BillingListener {

    /**
     * Product ids sent to the store; they must match the subscriptions set up there.
     */
    public static final String YEARLY_SKU = "nordsafe_yearly_vip";
    public static final String MONTHLY_SKU = "nordsafe_monthly_vip";

    /** MainActivity buys its offers through this helper. */
    public static BillingHelper sharedBillingHelper = BillingHelper.getInstance();

    public boolean showGuide;
    /**
     * Yearly by default, matching the guide's pre-selected yearly view; selectPlan changes it
     * together with period.
     */
    public String productId = YEARLY_SKU;
    /**
     * Empty for the plain plans; only the free-trial view sets a period.
     */
    public String period = "";

    @NonNull
    @Override
    public ActivityVipBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityVipBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        // Read once here; close and onPurchaseDone use the stored value.
        showGuide = getIntent().getBooleanExtra("vip_show_guide", false);
        if (showGuide) {
            // Only one of the two stubs is inflated per screen; a ViewStub can be inflated only
            // once.
            LayoutVipGuideBinding guide = LayoutVipGuideBinding.bind(binding.vipGuide.inflate());
            guide.vipViewpager2.setAdapter(new ViewPagerAdapter(this));
            String yearlyPrice = sharedBillingHelper.getPrice(YEARLY_SKU);
            guide.yearlyVipContent1.setText(yearlyPrice);
            guide.monthlyVipContent1.setText(sharedBillingHelper.getPrice(MONTHLY_SKU));
            // When getPrice gives an empty string, the trial line keeps the text from its layout.
            if (!TextUtils.isEmpty(yearlyPrice)) {
                guide.freeTrialPrice.setText(String.format(getString(R.string.trial_and_price_s), yearlyPrice));
            }
            View[] plans = {guide.yearlyVipView, guide.monthlyVipView, guide.freeTrialVipView};
            guide.yearlyVipView.setOnClickListener(v -> selectPlan(plans, v, YEARLY_SKU, ""));
            guide.monthlyVipView.setOnClickListener(v -> selectPlan(plans, v, MONTHLY_SKU, ""));
            // The trial buys the yearly product and differs only in the offer period it passes on.
            guide.freeTrialVipView.setOnClickListener(v -> selectPlan(plans, v, YEARLY_SKU, "P3D"));
            guide.yearlyVipView.setSelected(true);
            guide.continueBtn.setOnClickListener(v -> subscribe(productId, period));
            guide.vipTvCancel.setOnClickListener(v -> close());
        } else {
            LayoutVipNewBinding plans = LayoutVipNewBinding.bind(binding.vipNew.inflate());
            plans.recyclerViewSubscribe.setLayoutManager(new GridLayoutManager(this, 3));
            plans.recyclerViewSubscribe.setAdapter(new SubscribeAdapter(benefits()));
            // trim drops the trailing space when the price is empty: label + " " + "" becomes just
            // the label.
            plans.btnSubscribe1.setText((getString(R.string.yearly_vip) + " " + sharedBillingHelper.getPrice(YEARLY_SKU)).trim());
            plans.btnSubscribe2.setText((getString(R.string.monthly_vip) + " " + sharedBillingHelper.getPrice(MONTHLY_SKU)).trim());
            plans.btnSubscribe1.setOnClickListener(v -> subscribe(YEARLY_SKU, ""));
            plans.btnSubscribe2.setOnClickListener(v -> subscribe(MONTHLY_SKU, ""));
            plans.imgBack.setOnClickListener(v -> close());
        }
        // vipBtn belongs to the outer layout in both modes; outside the guide, productId and
        // period stay yearly and empty.
        binding.vipBtn.setOnClickListener(v -> subscribe(productId, period));
        binding.vipRestorePurchases.setOnClickListener(this::onRestoreClick);
        binding.vipPrivacy.setOnClickListener(this::onPrivacyClick);
    }

    /** The benefits shown in the grid, icon and text by number. */
    private List<SubscribeInfo> benefits() {
        int[] icons = {R.drawable.ic_subscribe_info1, R.drawable.ic_subscribe_info2, R.drawable.ic_subscribe_info3,
                R.drawable.ic_subscribe_info4, R.drawable.ic_subscribe_info5, R.drawable.ic_subscribe_info6,
                R.drawable.ic_subscribe_info7, R.drawable.ic_subscribe_info8};
        int[] texts = {R.string.subscribe_text_info1, R.string.subscribe_text_info2, R.string.subscribe_text_info3,
                R.string.subscribe_text_info4, R.string.subscribe_text_info5, R.string.subscribe_text_info6,
                R.string.subscribe_text_info7, R.string.subscribe_text_info8};
        List<SubscribeInfo> items = new ArrayList<>();
        // Goes by icons.length, so texts must hold at least as many entries; the 8 pairs fill the
        // 3-column grid as rows of 3, 3 and 2.
        for (int i = 0; i < icons.length; i++) {
            items.add(new SubscribeInfo(icons[i], texts[i]));
        }
        return items;
    }

    private void selectPlan(View[] plans, View selected, String sku, String offerPeriod) {
        for (View plan : plans) {
            // Leaves exactly one plan view selected, and the fields record what continueBtn and
            // vipBtn will buy.
            plan.setSelected(plan == selected);
        }
        productId = sku;
        period = offerPeriod;
    }

    /** Opens the store's purchase sheet; a null or unavailable answer shows billing_unavailable. */
    public final void subscribe(String sku, String offerPeriod) {
        BillingResult result = sharedBillingHelper.launchPurchaseFlow(this, sku, BillingClient.ProductType.SUBS, offerPeriod);
        // Other response codes, such as a user cancel, show nothing here; the outcome of a started
        // purchase arrives through onPurchased or onError.
        if (result == null
                || result.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
                || result.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
            showBillingUnavailable();
        }
    }

    /** Asks the store again for what this account owns; the answer comes through the listener. */
    private void onRestoreClick(View v) {
        // Without a ready client, nothing is queried and the user only sees the toast.
        if (!sharedBillingHelper.isReady()) {
            showBillingUnavailable();
            return;
        }
        // Both subscriptions and one-time products are queried; this screen does not wait for
        // either answer.
        sharedBillingHelper.queryPurchases(BillingClient.ProductType.SUBS);
        sharedBillingHelper.queryPurchases(BillingClient.ProductType.INAPP);
    }

    private void onPrivacyClick(View v) {
        Intent i = new Intent(this, PrivacyActivity.class);
        i.putExtra("show_privacy", true);
        startActivity(i);
    }

    private void showBillingUnavailable() {
        ToastUtil.show(this, getString(R.string.billing_unavailable));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The helper is shared and holds one listener, so this screen takes it while visible and
        // hands it back as null when hidden.
        sharedBillingHelper.setListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        sharedBillingHelper.setListener(null);
    }

    @Override
    public void onPurchased(Purchase purchase) {
        // Listener calls may come off the main thread; runOnUiThread runs at once when already on
        // it and posts otherwise.
        runOnUiThread(this::onPurchaseDone);
    }

    @Override
    public void onError() {
        runOnUiThread(this::showBillingUnavailable);
    }

    /** Without an account the user signs up first; with one the purchase is uploaded. */
    private void onPurchaseDone() {
        // Posted in both branches, before the screen moves on.
        EventBus.getDefault().post(new SubscribeSuccessEvent());
        // A null subscription routes to sign-up, passing showGuide on.
        if (AccountManager.getInstance().getSubscription() == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("from", FromType.Vip);
            intent.putExtra("vip_show_guide", showGuide);
            intent.putExtra("sign_type", SignType.Signup);
            startActivity(intent);
            // Finishing here keeps back from returning to the plans after sign-up opens.
            finish();
        } else {
            EventBus.getDefault().post(new UploadInfoEvent());
            close();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through close, so a guide user still lands on MainActivity.
        close();
    }

    /** From the guide the user goes on to MainActivity; otherwise back to the screen below. */
    private void close() {
        if (showGuide) {
            // Started before finish, so MainActivity opens even when this screen was the only one.
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
