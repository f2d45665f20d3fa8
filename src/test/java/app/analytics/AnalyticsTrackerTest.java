/*
 * Checks which AnalyticsTracker calls reach Adjust through AdjustRecorder and what they carry. It
 * also checks that revenue tracking works under a comma-decimal default locale, and that event
 * names and values are cut down to Firebase's limits.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Locale;

import billing.ProductPrice;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    @Test
    public void eventsReachFirebaseAndAdjust() {
        Application app = RuntimeEnvironment.getApplication();
        AdjustRecorder adjust = AdjustRecorder.start(app);
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(app);

        tracker.logFirebaseAndAdjustEvent("M1_主页", "vov5gc");
        tracker.logFirebaseAndAdjustEvent("M1_主页", "vov5gc"); // once-only token: not sent again
        tracker.logFirebaseAndTrackAdjust("M2_插页_展示成功", "c69flq");
        tracker.logStringEvent("Noti_send", "speed");
        tracker.logFirebaseNamedString("广告展示", "v启动成功_插页", "插页");
        tracker.trackAdjustRevenue("USD", 1.5, "3vqzdz");

        assertNotNull(tracker.getFirebaseAnalytics());
        // Only the three Adjust-bound calls leave tokens: the repeated once-only event adds
        // nothing, and the string and named-string events go to Firebase alone.
        assertEquals(Arrays.asList("vov5gc", "c69flq", "3vqzdz"), adjust.eventTokens());
        // Index 2 is the revenue event, the third token after the two plain events.
        assertEquals(1.5, adjust.events.get(2).revenue, 0);
        assertEquals("USD", adjust.events.get(2).currency);
    }

    @Test
    public void revenueIsTrackedUnderACommaDecimalLocale() {
        Application app = RuntimeEnvironment.getApplication();
        AdjustRecorder adjust = AdjustRecorder.start(app);
        Locale locale = Locale.getDefault();
        // Germany writes decimals with a comma; the finally block restores the default so other
        // tests keep their locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            ProductPrice price = new ProductPrice();
            price.priceMicros = 5_000_000;
            price.currencyCode = "EUR";
            AnalyticsTracker.getInstance(app).trackProductAdjust(price);
        } finally {
            Locale.setDefault(locale);
        }
        // The tracker derives this revenue from 5,000,000 micros of EUR, and the check is that the
        // value arrives intact while the German locale is set.
        assertEquals(4.25, adjust.events.get(0).revenue, 0);
    }

    @Test
    public void eventNamesAndValuesAreMadeFirebaseSafe() {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(RuntimeEnvironment.getApplication());
        // The leading digit gets a K prefix, and the hyphen and the space become underscores.
        assertEquals("K1_click_now", tracker.sanitizeEventName("1-click now"));
        // Firebase allows at most 40 characters in an event name and 100 in a parameter value.
        assertEquals(40, tracker.sanitizeEventName("a".repeat(50)).length());
        assertEquals(100, tracker.truncateValue("v".repeat(150)).length());
    }
}
