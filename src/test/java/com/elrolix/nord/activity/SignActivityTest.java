/*
 * Robolectric test that taps the login link and the signup link on the sign screen, each in a
 * newly built activity. It checks that the LoginActivity intent carries the matching SignType and
 * FromType.Sign as serializable extras, and that the sign screen finishes.
 */
package com.elrolix.nord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elrolix.nord.model.bean.FromType;
import com.elrolix.nord.model.bean.SignType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    private static void assertOpensLogin(boolean signup, SignType expected) {
        // A fresh activity per call, because each tap finishes the screen it was made on.
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        (signup ? activity.binding.tvSignup : activity.binding.tvLogin).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(expected, next.getSerializableExtra("sign_type"));
        assertEquals(FromType.Sign, next.getSerializableExtra("from"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opensLogInOrSignUp() {
        assertOpensLogin(false, SignType.Login);
        assertOpensLogin(true, SignType.Signup);
    }
}
