/*
 * Robolectric tests for the summary screen. It shows a countdown timer and the flag of the saved
 * region, and has a boost button that runs a progress countdown and a back button. The timer
 * running out, the boost countdown and back each end by opening ExitActivity and finishing. open
 * saves the region, builds the activity and keeps the controller so tearDown can destroy a screen
 * still alive. Tests that destroy the screen themselves null the controller to prevent a second
 * destroy.
 */
package com.elrolix.nord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elrolix.nord.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import event.ExitSummaryEvent;
import usage.AdUsage;

@RunWith(RobolectricTestRunner.class)
public class SummaryActivityTest {

    /** Stands where the home screen listens for the summary's leaving. */
    public static class Listener {
        int exits;

        @Subscribe
        public void onExitSummary(ExitSummaryEvent event) {
            exits++;
        }
    }

    private final Listener listener = new Listener();
    private ActivityController<SummaryActivity> controller;
    private SummaryActivity summary;

    private void open() {
        // The region is saved before the activity is built, because the flag asserted later is the
        // one for this saved group id.
        AdUsage.saveGroupId(RuntimeEnvironment.getApplication(), "de");
        controller = Robolectric.buildActivity(SummaryActivity.class).setup();
        summary = controller.get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
        if (controller != null) controller.pause().stop().destroy();
    }

    private static void idleFor(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    private String timer() {
        return summary.binding.tvTimer.getText().toString();
    }

    private void assertOpensExitAndFinishes() {
        Intent next = shadowOf(summary).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(summary.isFinishing());
    }

    @Test
    public void showsTheBoostTimeLeftAndTheRegionFlagThenOpensExitWhenItRunsOut() throws Exception {
        open();
        assertTrue(timer(), timer().matches("0(1:00:00|0:59:59)")); // an hour, less what has elapsed
        idleFor(Duration.ofSeconds(10));
        // From 01:00:00 or 00:59:59, ten simulated seconds give 00:59:50 or 00:59:49. The pattern
        // accepts 00:59:40 through 00:59:59.
        assertTrue(timer(), timer().matches("00:59:[45]\\d"));
        // Polls at most 100 times, each a 50 ms real sleep and then 10 ms of looper time, about
        // five seconds in all, because looper time alone does not bring the flag.
        for (int i = 0; i < 100 && summary.binding.ivFlag.getDrawable() == null; i++) {
            Thread.sleep(50);
            idleFor(Duration.ofMillis(10));
        }
        assertEquals(R.mipmap.de, shadowOf(summary.binding.ivFlag.getDrawable()).getCreatedFromResId());

        // A full simulated hour runs the timer down to zero, and that is expected to open the exit
        // screen.
        idleFor(Duration.ofHours(1));
        assertEquals("00:00:00", timer());
        assertOpensExitAndFinishes();
    }

    @Test
    public void boostButtonCountsDownToTheExitScreenOnlyOnce() {
        open();
        summary.binding.btnBoost.performClick();
        summary.binding.btnBoost.performClick(); // a second tap runs no second countdown
        assertEquals(View.VISIBLE, summary.binding.progressBar.getVisibility());
        idleFor(Duration.ofSeconds(2));
        int progress = summary.binding.progressBar.getProgress();
        // Two seconds in, progress lies strictly between 0 and 100, and the button label is
        // stopping_progress formatted with that same value.
        assertTrue(progress > 0 && progress < 100);
        assertEquals(String.format(summary.getString(R.string.stopping_progress), progress),
                summary.binding.btnBoost.getText().toString());
        summary.onBackPressed(); // ignored while counting down
        assertFalse(summary.isFinishing());

        // Four more seconds, six in all, let the countdown finish and open the exit screen.
        idleFor(Duration.ofSeconds(4));
        assertOpensExitAndFinishes();
        controller.pause().stop().destroy();
        controller = null;
        idleFor(Duration.ofHours(1)); // the finished screen no longer hears the boost timer
        assertNull(shadowOf(summary).getNextStartedActivity());
    }

    @Test
    public void aScreenDestroyedDuringTheBoostCountdownOpensNothing() {
        open();
        summary.binding.btnBoost.performClick();
        idleFor(Duration.ofSeconds(2));
        // Destroying mid-countdown and then letting the rest elapse checks that the pending
        // countdown starts nothing for a dead screen.
        controller.pause().stop().destroy();
        controller = null;
        idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(summary).getNextStartedActivity());
    }

    @Test
    public void backTellsTheHomeScreenAndOpensExit() {
        EventBus.getDefault().register(listener);
        open();
        summary.binding.backButton.performClick();
        assertEquals(1, listener.exits);
        assertOpensExitAndFinishes();
    }
}
