/*
 * Robolectric tests for the refund screen. The activity is built twice: once with no purchase, and
 * once after a yearly SKU is registered and marked purchased on the shared BillingHelper
 * singleton. Each time its labels are read by view id, and tearDown resets the singleton so later
 * tests start unpaid.
 */
package com.elrolix.nord.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.elrolix.nord.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import app.billing.BillingHelper;

@RunWith(RobolectricTestRunner.class)
public class RefundActivityTest {

    @After
    public void tearDown() {
        // BillingHelper is one instance for the whole process, so purchases and yearly SKUs set in
        // a test would otherwise carry into the next test of the run.
        BillingHelper.getInstance().clearPurchases();
        BillingHelper.getInstance().setYearlySkus(new ArrayList<>());
    }

    private static String text(RefundActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheYearlyPlanAndAnEmptyDateWhenNothingWasBoughtHere() {
        RefundActivity unpaid = Robolectric.buildActivity(RefundActivity.class).setup().get();
        assertEquals(unpaid.getString(R.string.purchase_date, ""), text(unpaid, R.id.refund_date));

        BillingHelper.getInstance().setYearlySkus(Collections.singletonList("nordsafe_yearly_vip"));
        BillingHelper.getInstance().markPurchased("nordsafe_yearly_vip");
        RefundActivity vip = Robolectric.buildActivity(RefundActivity.class).setup().get();
        assertEquals(vip.getString(R.string.yearly_premium), text(vip, R.id.refund_preminum));
        assertEquals(vip.getString(R.string.purchase_date, ""), text(vip, R.id.refund_date));
    }
}
