/*
 * Drives AdManager through ad-config JSON updates. After idling the main looper so queued loads
 * run, it checks which interstitial, rewarded and app-open unit ids were loaded. It also checks
 * that a config with a lower version is ignored, and that a limiting config stops loads and
 * persists for a fresh AdManager.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void adConfigJsonChangesUnitIdsAndLimitFlag() {
        AdManager manager = new AdManager();
        manager.updateAdConfig("{\"version\":2,\"app_open_id\":[\"open-1\"],\"inter_id\":[\"inter-1\",\"inter-2\"],"
                + "\"reward_four_hour\":\"reward-1\",\"ad_limit\":false}");
        manager.loadAllInterstitials(null);
        manager.loadRewardedAd();
        // Loads are posted to the main looper, and idling runs them before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("inter-1", "inter-2"), new ArrayList<>(manager.interstitialAds.keySet()));
        assertEquals("reward-1", manager.rewardedAd.getAdUnitId());
        assertEquals(Arrays.asList("open-1"), AdLoader.getInstance().unitIds);

        // An older version is ignored; a newer one that limits ads stops the loads and is kept for
        // the next start.
        manager.updateAdConfig("{\"version\":1,\"ad_limit\":true}");
        assertFalse(manager.isAdLimited());
        manager.updateAdConfig("{\"version\":3,\"ad_limit\":true}");
        // Cleared so the assertion shows whether the limited manager creates a new rewarded ad.
        manager.rewardedAd = null;
        manager.loadRewardedAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.rewardedAd);
        assertTrue(new AdManager().isAdLimited());
    }
}
