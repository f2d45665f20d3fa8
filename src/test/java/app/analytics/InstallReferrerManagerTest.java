/*
 * Checks how InstallReferrerManager records an install source and how CampaignTracker classifies
 * it. Each classification is read back from FlagStore: sentKeys lists which source keys are
 * flagged, and classify runs the open-source report, polls until a new key appears and returns it.
 * A flagged key stays flagged, so each case expects a key not yet sent. The manager is a
 * singleton, so forgetSource resets its source, referrer URL and mode after every test.
 */
package app.analytics;

import static common.CampaignTracker.FB_SOURCE_KEY;
import static common.CampaignTracker.GOOGLE_SOURCE_KEY;
import static common.CampaignTracker.MTG_SOURCE_KEY;
import static common.CampaignTracker.NO_SET_SOURCE_KEY;
import static common.CampaignTracker.ORGANIC_SOURCE_KEY;
import static common.CampaignTracker.OTHER_SOURCE_KEY;
import static common.CampaignTracker.TIKTOK_SOURCE_KEY;
import static common.CampaignTracker.UNKNOWN_SOURCE_KEY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.adjust.sdk.AdjustAttribution;
import com.elrolix.nord.common.bean.RefMode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import common.CampaignTracker;
import storage.FlagStore;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerManagerTest {
    /**
     * Every key trackOpenSource can flag; a key missing from this list would go unseen by
     * classify.
     */
    private static final String[] KEYS = {FB_SOURCE_KEY, MTG_SOURCE_KEY, GOOGLE_SOURCE_KEY, TIKTOK_SOURCE_KEY,
            UNKNOWN_SOURCE_KEY, OTHER_SOURCE_KEY, ORGANIC_SOURCE_KEY, NO_SET_SOURCE_KEY};

    private final Application app = RuntimeEnvironment.getApplication();
    private final InstallReferrerManager referrer = InstallReferrerManager.getInstance();

    @After
    public void forgetSource() {
        referrer.utmSource = "";
        referrer.referrerUrl = "";
        referrer.refMode = null;
    }

    @Test
    public void unsupportedReferrerLeavesTheSourceUnsetAndReportsNothing() {
        // The referrer service answers unsupported here, so no source arrives and nothing is saved
        // or sent.
        assertNotNull(referrer.referrerClient); // NordApp's start asked the Play referrer service
        assertEquals("", referrer.getUtmSource());
        assertEquals("", ReferrerPrefs.getSavedUtmSource(app));
        assertFalse(referrer.isAdsSource(app));
        assertEquals(RefMode.ORGANIC, referrer.getRefMode(app));
        assertEquals(Collections.emptyList(), sentKeys());
    }

    @Test
    public void adjustAttributionIsSavedAndClassified() {
        AdjustRecorder adjust = AdjustRecorder.start(app);
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "Unattributed";
        // Calls the attribution listener that CampaignTracker set on the config Adjust received,
        // as Adjust does when attribution changes.
        adjust.config.onAttributionChangedListener.onAttributionChanged(attribution);

        assertEquals("Unattributed", ReferrerPrefs.getSavedUtmSource(app));
        assertEquals(RefMode.ADS, referrer.getRefMode(app));
        // The source key is also sent to Adjust as an event token.
        assertEquals(Collections.singletonList(UNKNOWN_SOURCE_KEY), adjust.eventTokens());
    }

    @Test
    public void eachSourceMapsToItsKey() throws Exception {
        String[][] cases = {{"facebook", FB_SOURCE_KEY}, {"mtg_ads", MTG_SOURCE_KEY}, {"Google", GOOGLE_SOURCE_KEY},
                {"tik+tok", TIKTOK_SOURCE_KEY}, {"Unattributed", UNKNOWN_SOURCE_KEY},
                {"google-play", ORGANIC_SOURCE_KEY}, {"newsletter", NO_SET_SOURCE_KEY}};
        for (String[] c : cases) {
            referrer.utmSource = c[0];
            assertEquals(c[0], c[1], classify());
        }
        // A tester's device (USB debugging on) is never counted as an ads install.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        // Facebook is used again on purpose: with debugging on it must give OTHER, and FB is
        // already flagged, so it could not show as new anyway.
        referrer.utmSource = "facebook";
        assertEquals(OTHER_SOURCE_KEY, classify());

        // The referrer URL alone can mark an organic install; the dialog's choice overrides all.
        referrer.utmSource = "";
        referrer.referrerUrl = "utm_source=x&utm_medium=organic";
        assertTrue(referrer.isOrganicSource());
        referrer.refMode = RefMode.ADS;
        assertTrue(referrer.isFacebookSource() && referrer.isAdsSource(app) && !referrer.isOrganicSource());
    }

    /** Runs CampaignTracker's open-source report and answers the key it sent. */
    private String classify() throws InterruptedException {
        List<String> before = sentKeys();
        CampaignTracker.getInstance().trackOpenSource(app);
        List<String> sent = sentKeys();
        // Polls up to 100 rounds of 100 ms, about ten seconds, and idles the main looper each
        // round, since the report may finish on another thread or in a posted message.
        for (int i = 0; i < 100 && sent.size() == before.size(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            sent = sentKeys();
        }
        sent.removeAll(before);
        // Anything other than exactly one new key returns the list's text, so a failed assertion
        // shows what was sent.
        return sent.size() == 1 ? sent.get(0) : sent.toString();
    }

    private static List<String> sentKeys() {
        List<String> sent = new ArrayList<>();
        for (String key : KEYS) {
            if (FlagStore.isSet(key)) sent.add(key);
        }
        return sent;
    }
}
