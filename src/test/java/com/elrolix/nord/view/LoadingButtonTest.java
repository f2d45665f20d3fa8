/*
 * Robolectric test that builds a LoadingButton from attributes alone: an initial text and a 500 ms
 * duration, with no progress format. It taps the inner button and counts the onFinish calls.
 */
package com.elrolix.nord.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elrolix.nord.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadingButtonTest {

    @Test
    public void withoutAProgressFormatATapStillFillsAndFinishes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.loadingInitText, "Go").addAttribute(R.attr.loadingDuration, "500").build();
        LoadingButton button = new LoadingButton(RuntimeEnvironment.getApplication(), attrs);
        int[] finished = new int[1];
        button.setClickListener(new LoadingButton.ClickListener() {
            @Override
            public void onClick() {
            }

            @Override
            public void onFinish() {
                finished[0]++;
            }
        });
        button.findViewById(R.id.btn_loading).performClick();
        // One second of looper time covers the 500 ms fill, so onFinish runs exactly once and the
        // label reads the initial text again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, finished[0]);
        assertEquals("Go", ((TextView) button.findViewById(R.id.tv_content)).getText().toString());
    }
}
