/*
 * Tests the login screen in its sign-up, log-in and reset modes against a local account server on
 * a free port, whose address reaches the API client through a system property. Each test opens the
 * screen with a sign type and a source in the intent, types into the bound views and taps the main
 * button. Network results arrive on other threads, so the test then polls the main looper until
 * the expected toast or view state appears. createAccount prepares accounts through the same API
 * calls and reads the issued code back from the server. tearDown clears the stored subscription,
 * the subscriber, the property and the server so one test does not leak into the next.
 */
package com.elrolix.nord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.elrolix.nord.R;
import com.elrolix.nord.manager.AccountManager;
import com.elrolix.nord.manager.ServerManager;
import com.elrolix.nord.model.bean.FromType;
import com.elrolix.nord.model.bean.SignType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import accountserver.AccountServer;
import api.ApiService;
import app.billing.BillingHelper;
import app.info.EmailInfo;
import app.info.LoginInfo;
import app.info.SubsInfo;
import callback.ActionCallback;
import event.UploadInfoEvent;
import response.ErrorResponse;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String EMAIL = "user@example.com";
    private AccountServer server;
    private boolean uploadPosted;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and the base URL is then built from getPort.
        server = AccountServer.start(0);
        System.setProperty(ApiService.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void tearDown() {
        AccountManager.getInstance().clearSubscription();
        EventBus.getDefault().unregister(this);
        System.clearProperty(ApiService.BASE_URL_PROPERTY);
        server.stop();
    }

    @Subscribe
    public void onUploadInfo(UploadInfoEvent event) {
        uploadPosted = true;
    }

    private static ActivityController<LoginActivity> launch(SignType type, FromType from) {
        // The sign type and source are passed as serializable extras under these keys. The tests
        // show they pick the screen's mode and where it goes after success.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("sign_type", type).putExtra("from", from);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup();
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms real sleep, about 10 s. Each round idles the main looper so
        // results posted by network threads get handled. If the condition is still false after the
        // bound, the final assert fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void awaitToast(int resId) throws InterruptedException {
        awaitToast(RuntimeEnvironment.getApplication().getString(resId));
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Compares only with the latest toast. If the toast shown before the tap already has the
        // awaited text, the wait ends at once.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** An account made on the server by the app's own API calls. */
    private void createAccount(String password) {
        // blockingFirst waits for each call to finish, so the account exists before the test goes
        // on.
        ApiService.getInstance().sendSignupCode(new EmailInfo(EMAIL)).blockingFirst();
        LoginInfo info = new LoginInfo(EMAIL, ServerManager.encrypt(password));
        // The server keeps the last code it issued for each email, so the test can supply it
        // without a mailbox.
        info.setVerificationCode(server.lastCode(EMAIL));
        ApiService.getInstance().signUp(info).blockingFirst();
    }

    @Test
    public void signUpSendsCodeCreatesAccountAndRoutesSplashUserToPaywall() throws Exception {
        ActivityController<LoginActivity> controller = launch(SignType.Signup, FromType.Splash);
        LoginActivity activity = controller.get();
        // Leaving the screen once (e.g. for the terms) must not break the resend countdown.
        controller.pause().stop().restart().start().resume();
        activity.binding.etEmail.setText(EMAIL);
        activity.binding.btnSignup.performClick();
        awaitToast(R.string.send_success);
        // Once the code is sent the screen moves to step two and shows the password field. The
        // send button is disabled and shows the seconds left as a number followed by s.
        assertEquals(View.VISIBLE, activity.binding.flPd.getVisibility());
        assertFalse(activity.binding.sendCode.isEnabled());
        assertTrue(activity.binding.sendCode.getText().toString().matches("\\d+s"));
        controller.pause().stop().restart().start().resume(); // e.g. to read the mail
        // 61 s of looper time outlasts the countdown. After that the button is enabled again and
        // reads Resend, even after the screen was stopped and restarted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(activity.binding.sendCode.isEnabled());
        assertEquals(activity.getString(R.string.resend), activity.binding.sendCode.getText().toString());

        activity.binding.etCode.setText(server.lastCode(EMAIL));
        activity.binding.etPd.setText("password1");
        activity.binding.btnSignup.performClick();
        awaitToast(R.string.create_account_success);
        assertEquals(EMAIL, AccountManager.getInstance().getSubscription().getUserName());
        // A new account has no purchase, so a user who came from the splash is sent to the paywall
        // with its guide shown, and the login screen finishes.
        assertFalse(BillingHelper.getInstance().isVip());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("vip_show_guide", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logInFromPaywallSignsInPostsUploadAndOrderGivesVip() throws Exception {
        createAccount("password1");
        // The active order is set on the server before login so that the login can give the
        // subscription checked at the end.
        server.setActiveOrder(EMAIL, "1 month");
        EventBus.getDefault().register(this);
        LoginActivity activity = launch(SignType.Login, FromType.Vip).get();
        activity.binding.etEmail.setText(EMAIL);
        // In log-in mode the first tap only takes the email: it is shown in tvEmail and the
        // password field appears, with no network wait.
        activity.binding.btnSignup.performClick();
        assertEquals(EMAIL, activity.binding.tvEmail.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.flPd.getVisibility());

        activity.binding.etPd.setText("password2");
        activity.binding.btnSignup.performClick();
        // A wrong password keeps the screen open for another try.
        awaitToast(R.string.login_failed);
        assertFalse(activity.isFinishing());

        activity.binding.etPd.setText("password1");
        activity.binding.btnSignup.performClick();
        awaitToast(R.string.login_success);
        assertTrue(activity.isFinishing());
        // The successful login posted UploadInfoEvent, and onUploadInfo received it because this
        // test registered above.
        assertTrue(uploadPosted);
        assertEquals(EMAIL, AccountManager.getInstance().getSubscription().getUserName());
        assertTrue(BillingHelper.getInstance().isSubscribed());
    }

    @Test
    public void uploadedPurchaseIsRecordedForTheAccount() throws Exception {
        createAccount("password1");
        SubsInfo subs = new SubsInfo();
        subs.setUserName(EMAIL);
        // The purchase is uploaded straight through AccountManager, without the screen. success
        // sets the flag that the await polls, and onError leaves it false, so a refusal ends in a
        // timeout.
        subs.setProductId("nordsafe_monthly_vip");
        subs.setPurchaseToken("token-1");
        boolean[] done = new boolean[1];
        AccountManager.getInstance().uploadPurchase(subs, new ActionCallback() {
            @Override
            public void success() {
                done[0] = true;
            }

            @Override
            public void onError(ErrorResponse response) {
            }
        });
        await(() -> done[0]);
        // The server keeps uploaded purchases as JSON objects, and the first must carry the token
        // that was sent.
        assertEquals("token-1", server.purchases().get(0).get("purchaseToken").getAsString());
    }

    @Test
    public void resetChecksCodeSetsNewPasswordAndReturnsToLogin() throws Exception {
        createAccount("password1");
        LoginActivity activity = launch(SignType.Reset, FromType.Menu).get();
        activity.binding.etEmail.setText(EMAIL);
        activity.binding.sendCode.performClick();
        awaitToast(R.string.send_success);

        // Picks a code that must differ from the issued one, so the wrong-code path runs even if
        // the server issued 000000.
        activity.binding.etCode.setText("000000".equals(server.lastCode(EMAIL)) ? "111111" : "000000");
        activity.binding.btnSignup.performClick();
        awaitToast(R.string.verify_error);

        activity.binding.etCode.setText(server.lastCode(EMAIL));
        activity.binding.btnSignup.performClick();
        // A correct code shows the confirm-password field only after the server answers, so the
        // wait is on the view rather than on a toast.
        await(() -> activity.binding.flConfirmPd.getVisibility() == View.VISIBLE);
        activity.binding.etPd.setText("newpassword");
        activity.binding.etConfirmPd.setText("newpassword");
        activity.binding.btnSignup.performClick();
        awaitToast(R.string.reset_psd_success);
        // After the reset the screen is back in log-in mode.
        assertEquals(activity.getString(R.string.login), activity.binding.subTitle.getText().toString());
        activity.binding.tvForget.performClick();
        // Forgot-password opens reset mode again, and the countdown from the first reset must not
        // leave the send button disabled.
        assertTrue(activity.binding.sendCode.isEnabled()); // a second reset can send its code
        // Logging in with the new password through the API shows the server stored it; a refusal
        // would make blockingFirst throw.
        assertNotNull(ApiService.getInstance()
                .logIn(new LoginInfo(EMAIL, ServerManager.encrypt("newpassword"))).blockingFirst());
    }

    @Test
    public void serverRefusalsAndBadInputShowTheirMessages() throws Exception {
        createAccount("password1");
        LoginActivity activity = launch(SignType.Signup, FromType.Home).get();
        // With an empty email the check fails before any request, so the toast is read at once
        // without waiting.
        activity.binding.btnSignup.performClick();
        assertEquals(activity.getString(R.string.input_email), ShadowToast.getTextOfLatestToast());
        activity.binding.etEmail.setText("not-an-email");
        activity.binding.btnSignup.performClick();
        assertEquals(activity.getString(R.string.input_correct_email), ShadowToast.getTextOfLatestToast());

        activity.binding.etEmail.setText(EMAIL);
        activity.binding.btnSignup.performClick();
        // The server's refusal text is shown as it comes, not taken from a string resource.
        awaitToast("This Email has already been registered");

        // Step two: a taken email, a short password, a wrong code.
        activity.binding.etCode.setText("123456");
        activity.binding.etPd.setText("password1");
        activity.binding.btnSignup.performClick();
        awaitToast("The Account already exist");
        // A short password is refused on the device before any request, so no wait is needed.
        activity.binding.etPd.setText("short");
        activity.binding.btnSignup.performClick();
        assertEquals(activity.getString(R.string.psd_error_tip), ShadowToast.getTextOfLatestToast());
        activity.binding.etEmail.setText("new@example.com");
        ApiService.getInstance().sendSignupCode(new EmailInfo("new@example.com")).blockingFirst();
        // Same as in the reset test: choose a code that cannot be the one issued for the new
        // address.
        String wrong = "123456".equals(server.lastCode("new@example.com")) ? "654321" : "123456";
        activity.binding.etCode.setText(wrong);
        activity.binding.etPd.setText("password1");
        activity.binding.btnSignup.performClick();
        // A wrong code makes account creation fail and leaves the screen open.
        awaitToast(R.string.create_account_failed);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void passwordToggleModeSwitchAndPolicyLinks() {
        LoginActivity activity = launch(SignType.Login, FromType.Home).get();
        // Each tap flips the show-password button. While it is selected the password field has no
        // masking transformation, and a second tap brings the masking back.
        activity.binding.ibPdShow.performClick();
        assertTrue(activity.binding.ibPdShow.isSelected());
        assertFalse(activity.binding.etPd.getTransformationMethod() instanceof PasswordTransformationMethod);
        activity.binding.ibPdShow.performClick();
        assertTrue(activity.binding.etPd.getTransformationMethod() instanceof PasswordTransformationMethod);

        // tvChangeLogin switches between log-in and sign-up. The second tap returns to log-in
        // before the forgot link is tried.
        activity.binding.tvChangeLogin.performClick();
        assertEquals(activity.getString(R.string.create_an_account), activity.binding.subTitle.getText().toString());
        activity.binding.tvChangeLogin.performClick();
        activity.binding.tvForget.performClick();
        assertEquals(activity.getString(R.string.reset_psd), activity.binding.subTitle.getText().toString());

        Spanned tips = (Spanned) activity.binding.tvTips.getText();
        String text = tips.toString();
        // Every clickable span in the tips is clicked, and the span's own text tells which link it
        // is. Both open PrivacyActivity. The default of true means a span other than the privacy
        // policy must set show_privacy to false explicitly.
        for (ClickableSpan span : tips.getSpans(0, tips.length(), ClickableSpan.class)) {
            span.onClick(activity.binding.tvTips);
            boolean isPrivacy = text.substring(tips.getSpanStart(span), tips.getSpanEnd(span))
                    .equals(activity.getString(R.string.privacy_policy));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(isPrivacy, next.getBooleanExtra("show_privacy", true));
        }
    }
}
