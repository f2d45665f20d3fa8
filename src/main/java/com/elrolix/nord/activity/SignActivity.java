/*
 * Offers login or sign-up. Both choices open LoginActivity with a "sign_type" extra naming the
 * chosen mode and a "from" extra of FromType.Sign, then finish this screen so back does not return
 * to it. The login tab starts highlighted.
 */
package com.elrolix.nord.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.elrolix.nord.base.BaseActivity;
import com.elrolix.nord.databinding.ActivitySignBinding;
import com.elrolix.nord.model.bean.FromType;
import com.elrolix.nord.model.bean.SignType;

public class SignActivity extends BaseActivity<ActivitySignBinding> {

    @Override
    public void initViews() {
        binding.tvLogin.setSelected(true);
        binding.ibBack.setOnClickListener(this::onBackClicked);
        binding.tvLogin.setOnClickListener(this::onLoginClicked);
        binding.tvSignup.setOnClickListener(this::onSignupClicked);
    }

    private void onBackClicked(View view) {
        // Calls finish directly rather than going through onBackPressed.
        finish();
    }

    @Override
    public ActivitySignBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivitySignBinding.inflate(layoutInflater);
    }

    private void onLoginClicked(View view) {
        Intent intent = new Intent(SignActivity.this, LoginActivity.class);
        intent.putExtra("sign_type", SignType.Login);
        intent.putExtra("from", FromType.Sign);
        startActivity(intent);
        // Finishing right after startActivity removes this screen from the back stack; sign-up
        // below does the same.
        finish();
    }

    private void onSignupClicked(View view) {
        Intent intent = new Intent(SignActivity.this, LoginActivity.class);
        intent.putExtra("sign_type", SignType.Signup);
        intent.putExtra("from", FromType.Sign);
        startActivity(intent);
        finish();
    }
}
