/*
 * Runs the feedback form through its checks in order: empty content, empty email, malformed email,
 * a first valid submission, and a second valid one straight after, refused as too soon. Each case
 * is recognised by the toast text it leaves.
 */
package com.elrolix.nord.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.elrolix.nord.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private static String submit(FeedbackActivity activity, String content, String email) {
        ((EditText) activity.findViewById(R.id.content_feedback_editText)).setText(content);
        ((EditText) activity.findViewById(R.id.email_feedback_editText)).setText(email);
        activity.findViewById(R.id.btn_submit).performClick();
        // Reads the most recent toast, so each call checks the message that its own click
        // produced.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void refusesMissingOrMalformedInputThenAnswersSuccessOncePerInterval() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals(activity.getString(R.string.activity_feedback_content_null), submit(activity, "", "a@b.com"));
        assertEquals(activity.getString(R.string.activity_feedback_email_null), submit(activity, "slow", ""));
        assertEquals(activity.getString(R.string.activity_feedback_email_illegal), submit(activity, "slow", "a@b"));
        assertEquals(activity.getString(R.string.activity_feedback_success), submit(activity, "slow", "a.b@mail.com"));
        // The same valid submission right after a success gets the wait-time prompt instead of a
        // second success.
        assertEquals(activity.getString(R.string.activity_feedback_prompt_time), submit(activity, "slow", "a.b@mail.com"));
        // The counter shows the length of the last content, "slow" being 4 characters, over a 2000
        // limit.
        assertEquals("4/2000", ((TextView) activity.findViewById(R.id.number_about_textView)).getText().toString());
    }
}
