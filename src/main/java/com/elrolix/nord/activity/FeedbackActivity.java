/*
 * Collects feedback text and a contact email and validates them before submitting. onSubmitClicked
 * checks, in order, empty content, empty email and email format, each failing with its own toast,
 * then asks ClickGuard whether another submission is allowed given lastSubmitTimestamp.
 * watchContentLength keeps a character counter up to date, and observeSubmitResult clears both
 * fields whenever submitResult receives a value.
 */
package com.elrolix.nord.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.elrolix.nord.R;
import com.elrolix.nord.base.BaseActivity;
import com.elrolix.nord.databinding.ActivityFeedbackBinding;

import java.util.Date;
import java.util.regex.Pattern;

import util.ClickGuard;
import util.ToastUtil;

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> {
    public static final String EMAIL_REGEX = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
    /**
     * Null until the first accepted submission; afterwards it holds the time of the last accepted
     * one in milliseconds.
     */
    public Long lastSubmitTimestamp = null;
    public EditText contentEditText, emailEditText;
    public TextView lengthTextView;
    /**
     * Any value set here triggers the observer registered in observeSubmitResult.
     */
    public MutableLiveData<Object> submitResult = new MutableLiveData<>();

    @Override
    public void initViews() {
        findViews();
        watchContentLength();
        observeSubmitResult();
    }

    public final void findViews() {
        contentEditText = findViewById(R.id.content_feedback_editText);
        emailEditText = findViewById(R.id.email_feedback_editText);
        lengthTextView = findViewById(R.id.number_about_textView);
        binding.ibBack.setOnClickListener(this::onBackClicked);
        binding.btnSubmit.setOnClickListener(this::onSubmitClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onSubmitClicked(View view) {
        String content = contentEditText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, R.string.activity_feedback_content_null);
            return;
        }
        String email = emailEditText.getText().toString();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.show(this, R.string.activity_feedback_email_null);
            return;
        }
        if (!isValidEmail(email)) {
            ToastUtil.show(this, R.string.activity_feedback_email_illegal);
            return;
        }

        // The timestamp is updated only after a submission passes the guard, so rejected taps do
        // not extend the wait.
        if (ClickGuard.isAllowed(lastSubmitTimestamp)) {
            submitFeedback(content, email);
            lastSubmitTimestamp = new Date().getTime();
        } else {
            ToastUtil.show(this, R.string.activity_feedback_prompt_time);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public final Boolean isValidEmail(String email) {
        return Pattern.matches(EMAIL_REGEX, email);
    }

    public final void watchContentLength() {
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // The counter reads as the current length over 2000, e.g. "15/2000"; an empty
                    // field shows "0/2000".
                    lengthTextView.setText(s.length() + "/2000");
                } else {
                    lengthTextView.setText("0/2000");
                }
                // The toast fires only when the length is exactly 2000, not for longer text.
                if (s.length() == 2000) {
                    ToastUtil.show(FeedbackActivity.this, R.string.activity_feedback_prompt);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public final void observeSubmitResult() {
        // Bound to this activity's lifecycle, so values are delivered only while the screen is
        // active and the observer is dropped when it is destroyed.
        submitResult.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                ToastUtil.show(FeedbackActivity.this, R.string.activity_feedback_success);
                contentEditText.setText("");
                emailEditText.setText("");
            }
        });
    }

    @Override
    public ActivityFeedbackBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityFeedbackBinding.inflate(layoutInflater);
    }


    // 提交反馈意见。
    public final void submitFeedback(String content, String email) {
        // Only shows the success toast; neither the text fields nor submitResult are touched here.
        ToastUtil.show(this, R.string.activity_feedback_success);
    }
}
