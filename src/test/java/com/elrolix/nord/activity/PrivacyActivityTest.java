/*
 * Checks that the text screen shows the privacy asset by default and the terms asset when its
 * show_privacy extra is false. Each expected text is read straight from the app's assets and
 * compared with the content view of a newly built activity.
 */
package com.elrolix.nord.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;



import com.elrolix.nord.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /**
     * Reads the whole asset as UTF-8; try-with-resources closes the stream.
     */
    private static String asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String shownText(Intent intent) {
        // A new activity is built on every call, so each intent is shown by its own screen.
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        return ((TextView) activity.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void showsPrivacyByDefaultAndTermsWhenAsked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class);
        assertEquals(asset("privacy.txt"), shownText(intent));
        // putExtra changes and returns the same intent; the first call already used it without the
        // extra.
        assertEquals(asset("terms_of_use.txt"), shownText(intent.putExtra("show_privacy", false)));
    }
}
