/*
 * Robolectric tests for the trial offer screen while billing is not set up. The trial tap answers
 * with the billing-unavailable toast and leaves the user unpaid. Continue-with-ads either opens
 * MainActivity or, when the intent sets vip_show_guide to false, posts a ClickConnectEvent and
 * only finishes. The instance collects ClickConnectEvents only in the test that registers it, and
 * tearDown drops the billing listener that the still-open screens leave on BillingHelper.
 */
package com.elrolix.nord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elrolix.nord.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingHelper;
import event.ClickConnectEvent;

@RunWith(RobolectricTestRunner.class)
public class TrialActivityTest {

    private final List<ClickConnectEvent> clicks = new ArrayList<>();

    @Subscribe
    public void onClickConnect(ClickConnectEvent event) {
        clicks.add(event);
    }

    @After
    public void tearDown() {
        // Only one test registers, so the check keeps tearDown from unregistering a subscriber
        // EventBus never saw.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        BillingHelper.getInstance().clearListener(); // the screens are left open
    }

    private static TrialActivity open(Boolean showGuide) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrialActivity.class);
        // Null leaves the extra out altogether, which is not the same intent as false: with it
        // absent, continue-with-ads goes to MainActivity.
        if (showGuide != null) intent.putExtra("vip_show_guide", showGuide);
        return Robolectric.buildActivity(TrialActivity.class, intent).setup().get();
    }

    @Test
    public void freeTrialAnswersUnavailableAndContinueWithAdsGoesToMain() {
        TrialActivity activity = open(null);
        assertEquals(activity.getString(R.string.free_trial),
                ((TextView) activity.findViewById(R.id.tv_free_trial)).getText().toString());

        activity.findViewById(R.id.tv_continue).performClick();
        assertEquals(activity.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast());
        // The ISO-8601 trial period still reads three days even though the purchase could not
        // start.
        assertEquals("P3D", BillingHelper.getInstance().getTrialPeriod());
        assertFalse(BillingHelper.getInstance().isVip());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.tv_continue_with_ads).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("extra_is_hot_start", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void continueWithAdsWithoutTheGuideAsksTheScreenBelowToConnect() {
        EventBus.getDefault().register(this);
        TrialActivity activity = open(false);
        activity.findViewById(R.id.tv_continue_with_ads).performClick();
        assertEquals(1, clicks.size());
        // With the guide explicitly off no activity starts; the connect request is left to
        // whatever screen is subscribed beneath.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
