/*
 * Checks the home screen's drawer: each entry must start its own screen, share must open a chooser
 * around a send intent carrying the app's store link, and log out must clear the account. The test
 * drives all of this through one activity, reading started intents from its shadow in the order
 * the taps made them.
 */
package com.elrolix.nord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elrolix.nord.R;
import com.elrolix.nord.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.info.UserInfo;
import storage.SubscriptionStore;

@RunWith(RobolectricTestRunner.class)
public class MainDrawerTest {

    @Test
    public void eachDrawerItemOpensItsScreenAndLogOutForgetsTheAccount() {
        // An empty UserInfo is saved and loaded so AccountManager holds a subscription before the
        // screen is built.
        SubscriptionStore.save(new UserInfo());
        AccountManager.getInstance().loadSavedSubscription();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops intents started during setup, so each getNextStartedActivity below returns only
        // what a tap started.
        shadowOf(activity).clearNextStartedActivities();

        // items and screens are parallel arrays: entry i must open screens[i], e.g. tv_reset_pd
        // opens LoginActivity.
        int[] items = {R.id.tv_about, R.id.tv_app_using, R.id.tv_contact, R.id.tv_refund,
                R.id.tv_reset_pd, R.id.tv_signup};
        Class<?>[] screens = {AboutActivity.class, AppUsingActivity.class, FeedbackActivity.class,
                RefundActivity.class, LoginActivity.class, SignActivity.class};
        for (int i = 0; i < items.length; i++) {
            activity.findViewById(items[i]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }

        activity.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent rides inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));

        // Saved and loaded again just before logging out, so both checks below show what log out
        // itself cleared.
        SubscriptionStore.save(new UserInfo());
        AccountManager.getInstance().loadSavedSubscription();
        activity.findViewById(R.id.tv_logout).performClick();
        assertNull(AccountManager.getInstance().getSubscription());
        assertNull(SubscriptionStore.load());
    }
}
