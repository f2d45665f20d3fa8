/*
 * Shows the about screen: initViews wires the back button and the privacy-policy row, back simply
 * closes the screen, and the privacy row opens PrivacyActivity on top of it.
 */
package com.elrolix.nord.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.elrolix.nord.R;
import com.elrolix.nord.base.BaseActivity;
import com.elrolix.nord.databinding.ActivityAboutBinding;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    public final void setupListeners() {
        binding.ibBack.setOnClickListener(this::onBackClicked);
        // The privacy row is looked up by resource id rather than through the binding, so that id
        // must exist in the inflated layout or setting the listener throws.
        findViewById(R.id.about_privacy_policy_layout).setOnClickListener(this::onPrivacyPolicyClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void initViews() {
        setupListeners();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public ActivityAboutBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityAboutBinding.inflate(layoutInflater);
    }

    /**
     * 隐私政策点击事件。
     */
    private void onPrivacyPolicyClicked(View view) {
        // Started without finishing this activity, so pressing back on the policy screen returns
        // here.
        startActivity(new Intent(AboutActivity.this, PrivacyActivity.class));
    }
}
