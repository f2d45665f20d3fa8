/*
 * Fills a refund screen with the user's premium plan name and purchase date, which it reads from
 * the app singleton and the campaign tracker's billing client when the views are set up.
 */
package com.elrolix.nord.activity

import android.view.LayoutInflater
import android.view.View
import com.elrolix.nord.NordApp
import com.elrolix.nord.R
import com.elrolix.nord.base.BaseActivity
import com.elrolix.nord.databinding.ActivityRefundBinding
import common.CampaignTracker

class RefundActivity : BaseActivity<ActivityRefundBinding>() {
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityRefundBinding {
        return ActivityRefundBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        binding.refundBack.setOnClickListener(this::onBackClicked)
        // Yearly is checked before monthly, so yearly wins if both report true; if neither does,
        // the label keeps its layout text.
        if (NordApp.getInstance().isYearlyPremium()) {
            binding.refundPreminum.text = getString(R.string.yearly_premium)
        } else if (NordApp.getInstance().isMonthlyPremium()) {
            binding.refundPreminum.text = getString(R.string.monthly_premium)
        }
        // With no billing client, or a null date, an empty string is put into the purchase_date
        // format.
        binding.refundDate.text = String.format(
            getString(R.string.purchase_date),
            CampaignTracker.getInstance().billingClient?.getPurchaseDate() ?: ""
        )
    }

    private fun onBackClicked(v: View) {
        onBackPressed()
    }
}
