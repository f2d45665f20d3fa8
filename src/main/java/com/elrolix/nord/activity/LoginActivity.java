/*
 * Runs one screen that handles three account flows: log in, sign up and password reset. Each flow
 * moves through steps driven by a single submit button. The signType and step fields are shared
 * state. Click handlers read them to pick the next action, and refreshView rebuilds the layout and
 * clears every input whenever the mode changes. Verification codes are requested through
 * AccountManager, while a 60-second CountdownTimer, with this activity as its listener, keeps the
 * resend button disabled until it finishes or is cancelled. A successful login or sign-up routes
 * onward according to where the screen was opened from, then finishes the activity.
 */
package com.elrolix.nord.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsTracker;

import com.elrolix.nord.R;
import com.elrolix.nord.base.BaseActivity;
import com.elrolix.nord.databinding.ActivityLoginBinding;
import com.elrolix.nord.manager.ServerManager;
import com.elrolix.nord.manager.AccountManager;
import com.elrolix.nord.model.bean.FromType;
import com.elrolix.nord.model.bean.SignType;
import com.elrolix.nord.model.bean.Step;
import com.elrolix.nord.view.LoadingDialog;

import app.billing.BillingHelper;

import util.AdLog;
import util.AssetReader;
import util.CountdownTimer;
import util.KeyboardUtil;
import util.ToastUtil;
import util.TaskRunner;

import org.greenrobot.eventbus.EventBus;

import callback.ActionCallback;
import callback.ResponseCallback;

import response.ErrorResponse;
import event.UploadInfoEvent;

import app.info.EmailInfo;
import app.info.LoginInfo;
import app.info.UserInfo;
import app.info.VerifyCodeBody;

/**
 * Implements CountdownTimer.Listener so the timer's onTick and onFinish callbacks can drive the
 * resend button's label and enabled state.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> implements CountdownTimer.Listener {

    /**
     * Replaced by a new dialog on every showLoading call, so hideLoading only dismisses the most
     * recently created one.
     */
    public LoadingDialog loadingDialog;
    /**
     * Current mode. initViews overwrites it from the "sign_type" extra, and toggleSignMode,
     * switchToReset and the reset success path change it later.
     */
    public SignType signType = SignType.Login;
    /**
     * Where the screen was opened from. It decides which analytics events refreshView logs and
     * where login, sign-up and back navigation go next.
     */
    public FromType fromType = FromType.Home;
    /**
     * Progress within the current mode. Login and Signup use StepOne and StepTwo, and Reset goes
     * on to StepThree. Every mode change sets it back to StepOne.
     */
    public Step step = Step.StepOne;
    /**
     * Created once in initViews via createCountdownTimer. cancelTimer and restartCountdown check
     * it for null before use.
     */
    public CountdownTimer countdownTimer;
    /**
     * Read from the "vip_show_guide" extra. When true, back navigation and a successful login or
     * sign-up opened from Vip also start MainActivity.
     */
    public boolean showVipGuide = false;

    @Override
    public ActivityLoginBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityLoginBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // getSerializableExtra gives null when the extra is absent. The null checks below then
        // fall back to Login and Home.
        signType = (SignType) intent.getSerializableExtra("sign_type");
        fromType = (FromType) intent.getSerializableExtra("from");
        // This check runs before the null fallback, but a null fromType simply fails the
        // comparison, so no event is logged in that case.
        if (fromType == FromType.Splash) {
            AnalyticsTracker.getInstance(this).logFirebaseAndAdjustEvent("M1_登录页", "t2v6jj");
        }
        showVipGuide = intent.getBooleanExtra("vip_show_guide", false);
        if (signType == null) {
            signType = SignType.Login;
        }
        if (fromType == null) {
            fromType = FromType.Home;
        }
        // The timer must exist before any handler that sends a code can run, because
        // restartCountdown silently does nothing when it is null.
        createCountdownTimer();
        binding.btnSignup.setOnClickListener(this::onSubmitClick);
        binding.tvChangeLogin.setOnClickListener(this::toggleSignMode);
        binding.ibBack.setOnClickListener(v -> onBackPressed());
        binding.tvForget.setOnClickListener(this::switchToReset);
        binding.sendCode.setOnClickListener(this::onResendClick);
        binding.ibPdShow.setOnClickListener(this::togglePasswordVisibility);
        binding.ibConfirmPdShow.setOnClickListener(this::toggleConfirmPasswordVisibility);
        // refreshView applies the layout for the starting mode and logs its page-view event.
        // setupPolicyText then turns the terms and privacy phrases into links.
        refreshView();
        setupPolicyText();
    }

    /**
     * Dispatches on the (signType, step) pair. For example, in Signup the first click on StepOne
     * calls sendSignupCode, which moves to StepTwo, and the next click calls doSignup. In Reset
     * StepOne the button only shows a tip, because the first reset code is sent from the sendCode
     * button through onResendClick.
     */
    private void onSubmitClick(View view) {
        if (signType == SignType.Login) {
            if (step == Step.StepOne) {
                goToPasswordStep();
            } else {
                doLogin();
            }
        } else if (signType == SignType.Signup) {
            if (step == Step.StepOne) {
                sendSignupCode();
            } else {
                doSignup();
            }
        } else {
            if (step == Step.StepOne) {
                ToastUtil.show(this, R.string.verify_code_tip);
            } else if (step == Step.StepTwo) {
                verifyResetCode();
            } else if (step == Step.StepThree) {
                doReset();
            }
        }
    }

    /**
     * Final reset step, reached only after verifyResetCode succeeds. The password must be at least
     * 8 characters and match the confirmation, so "abcdefg" (7 characters) is rejected and
     * "abcdefgh" passes. The code typed in StepTwo is sent again with the new password.
     */
    public final void doReset() {
        String email = binding.etEmail.getText().toString();
        String password = binding.etPd.getText().toString();
        String confirmPassword = binding.etConfirmPd.getText().toString();
        String code = binding.etCode.getText().toString();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.show(this, R.string.input_email);
            return;
        }
        if (!AssetReader.isValidEmail(email)) {
            ToastUtil.show(this, R.string.input_correct_email);
            return;
        }
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword) || password.length() < 8) {
            ToastUtil.show(this, R.string.psd_error_tip);
            return;
        }
        if (!password.equals(confirmPassword)) {
            ToastUtil.show(this, R.string.psd_error_tip_2);
            return;
        }

        // The loading dialog appears only after every check passes, so none of the early returns
        // above can leave it showing.
        showLoading(getString(R.string.reseting));
        // Only the output of ServerManager.encrypt is placed in LoginInfo, never the typed
        // password.
        String encoded = ServerManager.encrypt(password);
        LoginInfo loginInfo = new LoginInfo(email, encoded);
        loginInfo.setVerificationCode(code);

        AccountManager.getInstance()
                .resetPassword(loginInfo, new ResponseCallback() {
                    @Override
                    public void onError(ErrorResponse response) {
                        ToastUtil.show(LoginActivity.this, R.string.reset_psd_failed);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(UserInfo response) {
                        hideLoading();
                        ToastUtil.show(LoginActivity.this, R.string.reset_psd_success);
                        // On success the screen returns to Login StepOne. clearInputs empties the
                        // password and code fields, and refreshView also clears the email and
                        // rebuilds the login layout.
                        signType = SignType.Login;
                        step = Step.StepOne;
                        AccountManager.getInstance().clearSubscription();
                        clearInputs();
                        refreshView();
                    }
                });
    }

    /**
     * StepTwo of Reset. It asks the server to check the typed code for this email under the
     * "_forget" type. Only a successful check advances to StepThree and reveals the two password
     * fields.
     */
    public final void verifyResetCode() {
        String email = binding.etEmail.getText().toString();
        String code = binding.etCode.getText().toString();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.show(this, R.string.input_email);
            return;
        }
        if (!AssetReader.isValidEmail(email)) {
            ToastUtil.show(this, R.string.input_correct_email);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, R.string.verify_code_tip);
            return;
        }
        VerifyCodeBody verifyCodeBody = new VerifyCodeBody(email, code, "_forget");
        KeyboardUtil.hideKeyboard(this);
        // The resend label is restored after 500 ms, independent of whether the verification
        // succeeds.
        TaskRunner.runDelayed(500L, () -> {
            resetResendText();
        });
        AccountManager.getInstance().verifyCode(verifyCodeBody, new ActionCallback() {
            @Override
            public void success() {
                step = Step.StepThree;
                binding.flPd.setVisibility(View.VISIBLE);
                binding.flConfirmPd.setVisibility(View.VISIBLE);
                binding.btnSignup.setText(R.string.reset);
                binding.etPd.setHint(R.string.new_psd);
                // Stops the countdown and, through cancelTimer, re-enables the resend button,
                // since no further timer callbacks will reach this activity.
                cancelTimer();
            }

            @Override
            public void onError(ErrorResponse response) {
                ToastUtil.show(LoginActivity.this, R.string.verify_error);
            }
        });
    }

    /**
     * In Reset StepOne this button is the first send, so it goes through the email checks in
     * sendResetCode. In every other case it resends without validation. It stays disabled until
     * the countdown's onFinish or cancelTimer calls enableResendButton.
     */
    private void onResendClick(View view) {
        if (signType == SignType.Reset && step == Step.StepOne) {
            sendResetCode();
            return;
        }
        binding.sendCode.setText(R.string.resend);
        binding.sendCode.setEnabled(false);
        sendVerifyCode(signType == SignType.Reset);
        restartCountdown();
    }

    /**
     * The button's selected state records whether the password is shown as plain text. Each click
     * flips it and swaps the transformation method to match.
     */
    private void togglePasswordVisibility(View view) {
        if (binding.ibPdShow.isSelected()) {
            binding.ibPdShow.setSelected(false);
            binding.etPd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            binding.ibPdShow.setSelected(true);
            binding.etPd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Moves the cursor to the end of the text after the transformation method changes.
        binding.etPd.setSelection(binding.etPd.getText().length());
    }

    private void toggleConfirmPasswordVisibility(View view) {
        if (binding.ibConfirmPdShow.isSelected()) {
            binding.ibConfirmPdShow.setSelected(false);
            binding.etConfirmPd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            binding.ibConfirmPdShow.setSelected(true);
            binding.etConfirmPd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        binding.etConfirmPd.setSelection(binding.etConfirmPd.getText().length());
    }

    /**
     * First send in Reset, reached from onResendClick. The email is validated here, while later
     * resends skip validation. It then moves to StepTwo, shows the code field, disables resend,
     * sends the code and starts the countdown.
     */
    public final void sendResetCode() {
        String email = binding.etEmail.getText().toString();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.show(this, R.string.input_email);
            return;
        }
        if (!AssetReader.isValidEmail(email)) {
            ToastUtil.show(this, R.string.input_correct_email);
            return;
        }
        step = Step.StepTwo;
        // The email becomes read-only text in tvEmail. etEmail is only hidden, not cleared, so
        // sendVerifyCode and later steps still read the address from it.
        binding.tvEmail.setText(email);
        binding.etEmail.setVisibility(View.GONE);
        binding.tvEmail.setVisibility(View.VISIBLE);
        binding.flCode.setVisibility(View.VISIBLE);
        binding.sendCode.setText(R.string.resend);
        binding.sendCode.setEnabled(false);
        sendVerifyCode(true);
        restartCountdown();
        KeyboardUtil.hideKeyboard(this);
    }

    /**
     * StepOne of Signup. After email validation it shows the code and password fields together, so
     * the next submit goes straight to doSignup with both filled in.
     */
    public final void sendSignupCode() {
        String email = binding.etEmail.getText().toString();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.show(this, R.string.input_email);
            return;
        }
        if (!AssetReader.isValidEmail(email)) {
            ToastUtil.show(this, R.string.input_correct_email);
            return;
        }
        AnalyticsTracker.getInstance(this).logFirebaseAndTrackAdjust("Sign_输入邮箱", "74h4i7");
        step = Step.StepTwo;
        binding.tvEmail.setText(email);
        binding.etEmail.setVisibility(View.GONE);
        binding.tvEmail.setVisibility(View.VISIBLE);
        binding.flCode.setVisibility(View.VISIBLE);
        binding.flPd.setVisibility(View.VISIBLE);
        binding.btnSignup.setText(R.string.sign_up);

        binding.sendCode.setText(R.string.resend);
        binding.sendCode.setEnabled(false);
        sendVerifyCode(false);
        restartCountdown();
        KeyboardUtil.hideKeyboard(this);
    }

    /**
     * The listener is set again before each start because cancelTimer clears it. Without this, a
     * restarted countdown would never update or re-enable the resend button.
     */
    public final void restartCountdown() {
        if (countdownTimer != null) {
            countdownTimer.setListener(this);
            countdownTimer.start();
        }
    }

    /**
     * isReset picks the request: sendResetCode for reset, sendSignupCode for sign-up.
     */
    public final void sendVerifyCode(boolean isReset) {
        KeyboardUtil.hideKeyboard(this);
        if (isReset) {
            // The email is read from etEmail at call time, so it is the address entered in StepOne
            // even after etEmail has been hidden.
            AccountManager.getInstance().sendResetCode(new EmailInfo(binding.etEmail.getText().toString()), new ActionCallback() {
                @Override
                public void success() {
                    ToastUtil.show(LoginActivity.this, R.string.send_success);
                    AdLog.i(getLogTag(), "sendVerifyCode success");
                }

                @Override
                public void onError(ErrorResponse response) {
                    // The user sees a toast only when there is no response or when the message
                    // matches this exact text. Any other server error is only logged.
                    if (response == null) {
                        ToastUtil.show(LoginActivity.this, R.string.send_failed);
                    } else if (response.getMessage().equals("This Email has already been registered")) {
                        ToastUtil.show(LoginActivity.this, response.getMessage());
                    }
                    AdLog.i(getLogTag(), "sendVerifyCode failed");
                }
            });
        } else {
            AccountManager.getInstance().sendSignupCode(new EmailInfo(binding.etEmail.getText().toString()), new ActionCallback() {
                @Override
                public void success() {
                    AdLog.i(getLogTag(), "sendVerifyCode success");
                    ToastUtil.show(LoginActivity.this, R.string.send_success);
                }

                @Override
                public void onError(ErrorResponse response) {
                    AdLog.i(getLogTag(), "sendVerifyCode failed");
                    if (response == null) {
                        ToastUtil.show(LoginActivity.this, R.string.send_failed);
                    } else if (response.getMessage().equals("This Email has already been registered")) {
                        ToastUtil.show(LoginActivity.this, response.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Finds the terms-of-use and privacy-policy phrases inside the tips text and covers each with
     * an underlined clickable span from indexOf to indexOf plus its length. Both spans open
     * PrivacyActivity, and the "show_privacy" extra (false or true) tells it which document to
     * show.
     */
    public final void setupPolicyText() {
        ClickableSpan termSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, PrivacyActivity.class);
                intent.putExtra("show_privacy", false);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, PrivacyActivity.class);
                intent.putExtra("show_privacy", true);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        String policyTips = getString(R.string.login_policy_tips);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(policyTips);
        String term = getString(R.string.term_of_use);
        String privacy = getString(R.string.privacy_policy);

        int termIndex = policyTips.indexOf(term);
        spanBuilder.setSpan(termSpan, termIndex, termIndex + term.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int privacyIndex = policyTips.indexOf(privacy);
        spanBuilder.setSpan(privacySpan, privacyIndex, privacyIndex + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvTips.setText(spanBuilder);
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        binding.tvTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * StepOne of Login needs only a valid email. It then shows the password field, hides the code
     * field and relabels the button so the next submit calls doLogin.
     */
    public final void goToPasswordStep() {
        String email = binding.etEmail.getText().toString();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.show(this, R.string.input_email);
            return;
        }
        if (!AssetReader.isValidEmail(email)) {
            ToastUtil.show(this, R.string.input_correct_email);
            return;
        }
        step = Step.StepTwo;
        binding.tvEmail.setText(email);
        binding.etEmail.setVisibility(View.GONE);
        binding.tvEmail.setVisibility(View.VISIBLE);
        binding.flPd.setVisibility(View.VISIBLE);
        binding.flCode.setVisibility(View.GONE);
        binding.btnSignup.setText(R.string.login);
        KeyboardUtil.hideKeyboard(this);
    }

    /**
     * StepTwo of Login. It checks the email again and requires a password of at least 8 characters
     * before showing the loading dialog and sending the encrypted password.
     */
    public final void doLogin() {
        String email = binding.etEmail.getText().toString();
        String password = binding.etPd.getText().toString();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.show(LoginActivity.this, R.string.input_email);
            return;
        }
        if (!AssetReader.isValidEmail(email)) {
            ToastUtil.show(this, R.string.input_correct_email);
            return;
        }
        if (TextUtils.isEmpty(password) || password.length() < 8) {
            ToastUtil.show(this, R.string.psd_error_tip);
            return;
        }
        showLoading(getString(R.string.logging_in));
        String encoded = ServerManager.encrypt(password);
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setUserName(email);
        loginInfo.setPassword(encoded);
        KeyboardUtil.hideKeyboard(this);
        AccountManager.getInstance()
                .logIn(loginInfo, new ResponseCallback() {
                    @Override
                    public void onError(ErrorResponse response) {
                        hideLoading();
                        AnalyticsTracker.getInstance(LoginActivity.this).logFirebaseAndTrackAdjust("log_登陆失败", "k4jnrq");
                        // The server's own text is shown only for this exact message, and every
                        // other failure gets the generic login_failed string. The null check keeps
                        // a missing response on the generic path.
                        if (response != null && "The Account already exist".equals(response.getMessage())) {
                            ToastUtil.show(LoginActivity.this, response.getMessage());
                        } else {
                            ToastUtil.show(LoginActivity.this, getString(R.string.login_failed));
                        }
                    }

                    @Override
                    public void onSuccess(UserInfo response) {
                        AnalyticsTracker.getInstance(LoginActivity.this).logFirebaseAndTrackAdjust("log_登陆成功", "qsthm4");
                        hideLoading();
                        ToastUtil.show(LoginActivity.this, getString(R.string.login_success));
                        // From Splash, a non-VIP user is sent to VipActivity with the guide flag
                        // set, and a VIP user goes to MainActivity. Opening from Home or Menu
                        // starts nothing and only finishes.
                        if (fromType == FromType.Splash) {
                            if (!BillingHelper.getInstance().isVip()) {
                                Intent intent = new Intent(LoginActivity.this, VipActivity.class);
                                intent.putExtra("vip_show_guide", true);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                        }
                        if (fromType == FromType.Vip) {
                            // When opened from Vip, an UploadInfoEvent is posted for any EventBus
                            // subscriber. MainActivity is also started if the VIP guide flag was
                            // passed in.
                            EventBus.getDefault().post(new UploadInfoEvent());
                            if (showVipGuide) {
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                        }
                        // Finishing runs on every success path, so this screen never stays on the
                        // back stack after a login.
                        finish();
                    }
                });
    }

    /**
     * StepTwo of Signup. Checks run in order: email present, email valid, password of at least 8
     * characters, then code present. The first failure shows its toast and stops. On success the
     * same routing as doLogin applies.
     */
    public final void doSignup() {
        String email = binding.etEmail.getText().toString();
        String password = binding.etPd.getText().toString();
        String code = binding.etCode.getText().toString();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.show(this, R.string.input_email);
            return;
        }
        if (!AssetReader.isValidEmail(email)) {
            ToastUtil.show(this, R.string.input_correct_email);
            return;
        }
        if (TextUtils.isEmpty(password) || password.length() < 8) {
            ToastUtil.show(this, R.string.psd_error_tip);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, R.string.verify_code_tip);
            return;
        }
        showLoading(getString(R.string.signing_up));
        String encoded = ServerManager.encrypt(password);
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setUserName(email);
        loginInfo.setPassword(encoded);
        loginInfo.setVerificationCode(code);
        KeyboardUtil.hideKeyboard(this);
        AnalyticsTracker.getInstance(this).logFirebaseAndTrackAdjust("Sign_输入密码", "95iome");
        AccountManager.getInstance()
                .signUp(loginInfo, new ResponseCallback() {
                    @Override
                    public void onError(ErrorResponse response) {
                        hideLoading();
                        AnalyticsTracker.getInstance(LoginActivity.this).logFirebaseAndTrackAdjust("Sign_注册失败", "gke82f");
                        // As in doLogin, only this exact server message is shown verbatim, and
                        // anything else, including a null response, shows create_account_failed.
                        if (response != null && "The Account already exist".equals(response.getMessage())) {
                            ToastUtil.show(LoginActivity.this, response.getMessage());
                        } else {
                            ToastUtil.show(LoginActivity.this, R.string.create_account_failed);
                        }
                    }

                    @Override
                    public void onSuccess(UserInfo response) {
                        hideLoading();
                        ToastUtil.show(LoginActivity.this, getString(R.string.create_account_success));
                        AnalyticsTracker.getInstance(LoginActivity.this).logFirebaseAndTrackAdjust("Sign_注册成功", "92tlwv");
                        if (fromType == FromType.Splash) {
                            if (!BillingHelper.getInstance().isVip()) {
                                Intent intent = new Intent(LoginActivity.this, VipActivity.class);
                                intent.putExtra("vip_show_guide", true);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                        }
                        if (fromType == FromType.Vip) {
                            EventBus.getDefault().post(new UploadInfoEvent());
                            if (showVipGuide) {
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                        }
                        finish();
                    }
                });
    }

    /**
     * Flips between Login and Signup. From Reset the else branch switches to Login. Step always
     * returns to StepOne and refreshView clears every input.
     */
    private void toggleSignMode(View view) {
        step = Step.StepOne;
        if (signType == SignType.Login) {
            signType = SignType.Signup;
        } else {
            signType = SignType.Login;
        }
        refreshView();
    }

    /**
     * Opened from the forgot-password link. The Reset layout shows the code field at once, and the
     * first code is sent from the sendCode button rather than from submit.
     */
    private void switchToReset(View view) {
        signType = SignType.Reset;
        step = Step.StepOne;
        refreshView();
    }

    /**
     * Resets shared view state first: it hides the confirm field, shows the editable email and
     * clears all four inputs. Then it configures the layout for the mode. INVISIBLE keeps the code
     * and password rows' space in Login and Signup, while Reset shows the code row immediately.
     */
    public final void refreshView() {
        binding.flConfirmPd.setVisibility(View.GONE);
        binding.tvEmail.setVisibility(View.GONE);
        binding.etEmail.setVisibility(View.VISIBLE);
        binding.etCode.setText("");
        binding.etEmail.setText("");
        binding.etPd.setText("");
        binding.etConfirmPd.setText("");
        if (signType == SignType.Login) {
            binding.subTitle.setText(R.string.login);
            binding.tvAuthStatus.setText(R.string.no_account);
            binding.tvChangeLogin.setText(R.string.sign_up);
            binding.tvTitle.setText(R.string.app_name);
            binding.flCode.setVisibility(View.INVISIBLE);
            binding.flPd.setVisibility(View.INVISIBLE);
            binding.btnSignup.setText(R.string.guide_continue_btn1);
            binding.tvForget.setVisibility(View.VISIBLE);
            binding.tvTips.setVisibility(View.INVISIBLE);
            binding.loginTip.setVisibility(View.VISIBLE);
        } else if (signType == SignType.Signup) {
            binding.subTitle.setText(R.string.create_an_account);
            binding.tvAuthStatus.setText(R.string.already_have_an_account);
            binding.tvChangeLogin.setText(R.string.login);
            binding.tvTitle.setText(R.string.app_name);
            binding.flCode.setVisibility(View.INVISIBLE);
            binding.flPd.setVisibility(View.INVISIBLE);
            binding.btnSignup.setText(R.string.guide_continue_btn1);
            binding.tvForget.setVisibility(View.INVISIBLE);
            binding.tvTips.setVisibility(View.VISIBLE);
            binding.loginTip.setVisibility(View.VISIBLE);
        } else {
            binding.subTitle.setText(R.string.reset_psd);
            binding.tvAuthStatus.setText(R.string.no_account);
            binding.tvChangeLogin.setText(R.string.login);
            binding.tvTitle.setText(R.string.account_setting);
            binding.flCode.setVisibility(View.VISIBLE);
            binding.loginTip.setVisibility(View.INVISIBLE);
            binding.flPd.setVisibility(View.INVISIBLE);
            binding.btnSignup.setText(R.string.guide_continue_btn1);
            binding.tvForget.setVisibility(View.INVISIBLE);
            binding.tvTips.setVisibility(View.INVISIBLE);
        }
        // Page-view events are logged only for Signup and Login opened from Splash, Home or Menu.
        // Reset, and an origin of Vip, log nothing here.
        if (signType == SignType.Signup) {
            if (fromType == FromType.Splash) {
                AnalyticsTracker.getInstance(this).logFirebaseAndAdjust("Sign_注册页", "start", "l99vev");
            } else if (fromType == FromType.Home) {
                AnalyticsTracker.getInstance(this).logFirebaseAndAdjust("Sign_注册页", "home", "iuvqdz");
            } else if (fromType == FromType.Menu) {
                AnalyticsTracker.getInstance(this).logFirebaseAndAdjust("Sign_注册页", "menu", "m14n0m");
            }
        } else if (signType == SignType.Login) {
            if (fromType == FromType.Splash) {
                AnalyticsTracker.getInstance(this).logFirebaseAndAdjust("log_登陆页", "start", "iw8fjs");
            } else if (fromType == FromType.Home) {
                AnalyticsTracker.getInstance(this).logFirebaseAndAdjust("log_登陆页", "home", "w7tjf0");
            } else if (fromType == FromType.Menu) {
                AnalyticsTracker.getInstance(this).logFirebaseAndAdjust("log_登陆页", "menu", "jqlyj0");
            }
        }
    }

    /**
     * Called once from initViews. The listener is set here and again by every restartCountdown,
     * since cancelTimer removes it.
     */
    public final void createCountdownTimer() {
        countdownTimer = CountdownTimer.create();
        // resend countdown of 60 seconds, in milliseconds
        countdownTimer.setDuration(60000L);
        countdownTimer.setListener(this);
    }

    /**
     * Used by verifyResetCode's delayed task to put the resend label back. Unlike
     * enableResendButton, it leaves the enabled state unchanged.
     */
    private void resetResendText() {
        binding.sendCode.setText(R.string.resend);
    }

    /**
     * Back from a Splash-opened screen routes the same way as a successful login, either to
     * VipActivity or MainActivity. The VIP guide flag starts MainActivity regardless of origin.
     * super.onBackPressed then closes this activity.
     */
    @Override
    public void onBackPressed() {
        if (fromType == FromType.Splash) {
            if (!BillingHelper.getInstance().isVip()) {
                Intent intent = new Intent(LoginActivity.this, VipActivity.class);
                intent.putExtra("vip_show_guide", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
            }
        }
        if (showVipGuide) {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancelTimer removes this activity as the timer's listener, so no later tick or finish
        // can touch views of the destroyed activity.
        cancelTimer();
        AccountManager.getInstance().clearDisposables();
    }

    @Override
    public void onStop() {
        // Dismisses any loading dialog so none is left showing. The countdown keeps running, so
        // the resend button is enabled again when it ends, even while the screen is not visible.
        super.onStop();
        hideLoading();
    }

    /**
     * Each call builds a fresh dialog and stores it in loadingDialog. Any exception thrown by show
     * is swallowed, so the request already started still runs even if no dialog appears.
     */
    public final void showLoading(String message) {
        loadingDialog = new LoadingDialog(this, R.style.Custom_dialog);
        loadingDialog.setMessage(message).showLoading();
        try {
            loadingDialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Safe to call before any dialog exists, because the null check covers a screen that never
     * showed one.
     */
    public final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Clears the code and both password fields but leaves the email, unlike refreshView, which
     * clears all four.
     */
    public final void clearInputs() {
        binding.etConfirmPd.setText("");
        binding.etCode.setText("");
        binding.etPd.setText("");
    }

    /**
     * Clearing the listener as well as cancelling means no onTick or onFinish reaches this
     * activity afterwards, so the resend button is enabled here instead.
     */
    public final void cancelTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.clearListener(this);
            enableResendButton();
        }
    }

    /**
     * Integer division truncates the remaining time, so 59,999 ms displays as "59s" and 999 ms as
     * "0s".
     */
    private void updateCountdownText(long millisUntilFinished) {
        binding.sendCode.setText((int) (millisUntilFinished / 1000L) + "s");
    }

    private void enableResendButton() {
        binding.sendCode.setText(R.string.resend);
        binding.sendCode.setEnabled(true);
    }

    /**
     * runOnUiThread makes the view update happen on the UI thread, whatever thread the timer calls
     * from.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        runOnUiThread(() -> updateCountdownText(millisUntilFinished));
    }

    /**
     * The end of the countdown enables the button and restores its label. This is the only path
     * that does so besides cancelTimer.
     */
    @Override
    public void onFinish() {
        runOnUiThread(this::enableResendButton);
    }
}
