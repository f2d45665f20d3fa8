/*
 * Shows the privacy policy page in an in-app WebView and closes on the back button.
 */
package com.elrolix.nord.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.elrolix.nord.R;
import com.elrolix.nord.base.BaseActivity;
import com.elrolix.nord.databinding.ActivityWebBinding;

public class WebActivity extends BaseActivity<ActivityWebBinding> {

    /**
     * Read once, when the class loads, from the nord.privacy.url system property, with a local
     * default when unset.
     */
    public static final String privacyPolicyUrl = System.getProperty("nord.privacy.url", "http://127.0.0.1:18080/privacy");

    public WebView webView;

    @NonNull
    @Override
    public ActivityWebBinding
    inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityWebBinding.inflate(inflater);
    }

    @Override
    public void initViews() {

        webView = findViewById(R.id.webView);
        // 设置 WebViewClient 以处理页面跳转
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link, whatever its host, loads in this same WebView instead of leaving the
                // app.
                view.loadUrl(url);
                return true; // 表示当前 WebView 处理了该 URL
            }
        });
        webView.loadUrl(privacyPolicyUrl);

        binding.backButton.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }
}
