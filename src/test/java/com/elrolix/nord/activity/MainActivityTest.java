package com.elrolix.nord.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.elrolix.nord.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void opens() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("x", ((TextView) a.findViewById(R.id.btn_connect)).getText().toString());
    }
}
