/*
 * Robolectric test that builds the web screen with no extras, checks through the WebView shadow
 * which page it loaded, and taps the left button to close it.
 */
package com.elrolix.nord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.elrolix.nord.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsThePrivacyPageFromTheSettingAndBackCloses() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // No nord.privacy.url is set in tests: the default points at this machine.
        assertEquals("http://127.0.0.1:18080/privacy", shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(R.id.ib_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
