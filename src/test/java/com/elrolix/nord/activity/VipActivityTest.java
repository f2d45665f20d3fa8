/*
 * Robolectric tests for the plans screen, opened with a plain intent and with vip_show_guide set.
 * With billing unconfigured, each subscribe, continue and restore tap is expected to toast
 * billing_unavailable and leave BillingHelper unpaid. Back finishes with nothing started, and
 * cancel in the guide goes on to MainActivity. The last test builds a MainActivity first, then
 * reports a purchase by hand through markPurchased and onPurchased to check the home screen's
 * drawer badge and the next LoginActivity. tearDown clears the listener and the purchases held by
 * the singleton.
 */
package com.elrolix.nord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrolix.nord.R;
import com.elrolix.nord.adapter.ViewPagerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.billing.BillingHelper;

/** The plans screen as Main/Region open it (plain intent) and as Splash opens it (with the guide). */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @After
    public void tearDown() {
        BillingHelper.getInstance().clearListener(); // the screens are left open
        BillingHelper.getInstance().clearPurchases();
    }

    private static VipActivity open(Intent intent) {
        VipActivity activity = Robolectric.buildActivity(VipActivity.class, intent).setup().get();
        // Drains posted work so the plan list and the pager are filled before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(VipActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void plansShowBenefitsAndEachSubscribeAnswersUnavailable() {
        VipActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), VipActivity.class));
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.recycler_view_subscribe)).getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.yearly_vip), text(activity, R.id.btn_subscribe1));
        assertEquals(activity.getString(R.string.monthly_vip), text(activity, R.id.btn_subscribe2));

        for (int id : new int[]{R.id.btn_subscribe1, R.id.btn_subscribe2, R.id.vip_btn}) {
            // Reset before every tap so a toast from the previous button cannot satisfy this
            // button's check.
            ShadowToast.reset();
            activity.findViewById(id).performClick();
            assertEquals(activity.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast());
        }
        assertFalse(BillingHelper.getInstance().isVip());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
        // Back only closes the screen; it starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void guideFromSplashOffersTheTrialAndCancelGoesOnToMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipActivity.class);
        intent.putExtra("vip_show_guide", true);
        VipActivity activity = open(intent);
        assertTrue(((ViewPager2) activity.findViewById(R.id.vip_viewpager2)).getAdapter() instanceof ViewPagerAdapter);

        activity.findViewById(R.id.free_trial_vip_view).performClick();
        // The trial and yearly cards act as a choice: tapping the trial selects it and leaves the
        // yearly card unselected.
        assertTrue(activity.findViewById(R.id.free_trial_vip_view).isSelected());
        assertFalse(activity.findViewById(R.id.yearly_vip_view).isSelected());
        activity.findViewById(R.id.continue_btn).performClick();
        assertEquals(activity.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals("P3D", BillingHelper.getInstance().getTrialPeriod());

        activity.findViewById(R.id.vip_tv_cancel).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void restoreWithBillingUnconfiguredLeavesTheUserUnpaidAndAReportedPurchaseReachesHome() {
        // Built first so the home screen is alive to update its drawer when the purchase is
        // reported later.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        VipActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), VipActivity.class));
        activity.findViewById(R.id.vip_restore_purchases).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(BillingHelper.getInstance().isVip());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A purchase the store reports (the test's own call): the home screen's badge follows.
        BillingHelper.getInstance().markPurchased(VipActivity.MONTHLY_SKU);
        // The monthly SKU is marked before this direct call, which stands where the store's
        // callback would be; the badge checked next follows that plan.
        activity.onPurchased(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.monthly_vip),
                home.get().binding.llDrawerMain.drawerBtnVip.getText().toString());
        // After the purchase the plans screen goes on to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        home.pause().stop().destroy();
    }
}
