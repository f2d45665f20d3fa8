/*
 * Checks that tapping the privacy row on the About screen starts PrivacyActivity without a
 * show_privacy extra, so that screen uses its default text.
 */
package com.elrolix.nord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elrolix.nord.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void privacyRowOpensThePrivacyText() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.about_privacy_policy_layout).performClick();
        // The click only records the intent; Robolectric does not launch PrivacyActivity, and the
        // test reads the recorded intent here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("show_privacy")); // PrivacyActivity's default: the privacy text
    }
}
