/*
 * Shows either the privacy policy or the terms of use from app assets as plain text, chosen by the
 * boolean intent extra "show_privacy", which defaults to the privacy file when absent. The back
 * button simply delegates to the activity's normal back handling.
 */
package com.elrolix.nord.activity

import android.view.LayoutInflater
import android.view.View
import com.elrolix.nord.base.BaseActivity
import com.elrolix.nord.databinding.ActivityPrivacyBinding
import java.nio.charset.Charset

class PrivacyActivity : BaseActivity<ActivityPrivacyBinding>() {
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityPrivacyBinding {
        return ActivityPrivacyBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked)
        loadDocument(intent.getBooleanExtra("show_privacy", true))
    }

    private fun loadDocument(showPrivacy: Boolean) {
        val ins = assets.open(if (showPrivacy) "privacy.txt" else "terms_of_use.txt")
        val buffer = ByteArray(ins.available())
        ins.read(buffer)
        ins.close()
        // The asset bytes are decoded as UTF-8 before being put into the text view.
        binding.tvContent.text = String(buffer, Charset.forName("utf8"))
    }

    private fun onBackClicked(v: View) {
        onBackPressed()
    }
}
