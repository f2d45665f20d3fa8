/*
 * Checks the home screen, its drawer and the region list when the test makes the user a yearly
 * VIP, plus the drawer's rating dialog. A test becomes VIP by registering a yearly SKU with
 * BillingHelper and marking it purchased. tearDown resets the shared singletons, the VPN service
 * and the EventBus registration so no state reaches the next test. Region picks are observed by
 * subscribing the test itself to ChangeRegionEvent.
 */
package com.elrolix.nord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.VpnService;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.nord.R;
import com.elrolix.nord.manager.AccountManager;
import com.elrolix.nord.manager.VpnManager;
import com.elrolix.nord.view.DlgRating;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.billing.BillingHelper;
import app.info.UserInfo;
import event.ChangeRegionEvent;
import storage.SubscriptionStore;
import timer.TimerManager;
import usage.AdUsage;
import util.ClickGuard;

/** The home screen and the screens it opens, for a user the test itself makes VIP. */
@RunWith(RobolectricTestRunner.class)
public class MainVipTest {

    /**
     * Filled by onChangeRegion only while the test is registered with EventBus, which only the
     * region test does.
     */
    private final List<ChangeRegionEvent> regions = new ArrayList<>();
    private ActivityController<MainActivity> controller;

    @Subscribe
    public void onChangeRegion(ChangeRegionEvent event) {
        regions.add(event);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        // Guarded because only one test registers this object.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        VpnManager.stopService();
        TimerManager.getInstance().reset();
        AccountManager.getInstance().clearSubscription();
        // An empty SKU list undoes makeYearlyVip for the next test.
        BillingHelper.getInstance().setYearlySkus(new ArrayList<>());
    }

    /**
     * The SKU list comes first, so the purchase marked next counts as yearly.
     */
    private static void makeYearlyVip() {
        BillingHelper.getInstance().setYearlySkus(Collections.singletonList("nordsafe_yearly_vip"));
        BillingHelper.getInstance().markPurchased("nordsafe_yearly_vip");
    }

    private MainActivity openMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // ClickGuard's last tap is static and outlives each test's clock: wait out its window
        while (ClickGuard.isFastClick()) idle(100);
        // A further half second lets startup work posted on the looper finish.
        idle(500);
        return controller.get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void vipUserSeesTheBadgeThePlanInTheDrawerAndConnectsWithoutTheOffer() {
        makeYearlyVip();
        MainActivity activity = openMain();
        // For a VIP, ivVip is gone and btnVip is shown.
        assertEquals(View.GONE, activity.binding.ivVip.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.btnVip.getVisibility());
        activity.binding.ivMenu.performClick();
        // The drawer's plan button names the yearly plan.
        assertEquals(activity.getString(R.string.yearly_vip), activity.binding.llDrawerMain.drawerBtnVip.getText().toString());

        activity.binding.layoutMain.btnConnect.performClick(); // no offer: the VPN consent is asked
        assertNull(ShadowDialog.getLatestDialog());
        // VpnService.prepare returns the consent intent here; only its action is compared with the
        // intent the screen started for a result.
        assertEquals(VpnService.prepare(activity).getAction(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void ratingDialogFromTheDrawerClosesAndItsRateButtonOpensTheStore() {
        // No VIP is made here; the rating entry works for any user.
        MainActivity activity = openMain();
        activity.binding.ivMenu.performClick();
        activity.binding.llDrawerMain.tvRating.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DlgRating);
        assertTrue(dialog.isShowing());
        // The close button only dismisses the dialog and starts nothing.
        dialog.findViewById(R.id.dlg_btn_close).performClick();
        assertFalse(dialog.isShowing());

        activity.binding.llDrawerMain.tvRating.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // The rate button dismisses the dialog as well as starting a view intent.
        dialog.findViewById(R.id.dlg_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void vipUserSeesNoVipMarksInTheRegionListAndPicksAnyCountry() {
        SubscriptionStore.save(new UserInfo()); // signed in
        AccountManager.getInstance().loadSavedSubscription();
        makeYearlyVip();
        AdUsage.saveGroupId(RuntimeEnvironment.getApplication(), "auto");
        EventBus.getDefault().register(this);
        RegionActivity region = Robolectric.buildActivity(RegionActivity.class).setup().get();
        idle(100);

        RecyclerView list = region.findViewById(R.id.rv_region);
        // getChildCount counts only the rows laid out, so the loop checks the visible rows.
        assertTrue(list.getChildCount() > 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.iv_vip).getVisibility());
            assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.tbtn_select).getVisibility());
        }
        // Picking the row at position 1 must start no screen, post exactly one event with that
        // row's groupId, and finish the list.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(100);
        assertNull(shadowOf(region).getNextStartedActivity());
        assertEquals(1, regions.size());
        assertEquals(region.adapter.getItems().get(1).groupId, regions.get(0).getGroup().groupId);
        assertTrue(region.isFinishing());
    }
}
