/*
 * Shows the boost summary screen. It starts the shared BoostManager countdown from the remaining
 * boost time, mirrors its updates into the timer text, and loads the selected server group to show
 * its flag. Tapping boost runs a 5-second progress countdown before opening ExitActivity, and back
 * is ignored while it runs. BoostManager's finish callback and back navigation also lead to
 * ExitActivity. onDestroy detaches the listener and cancels the countdown.
 */
package com.elrolix.nord.activity;

import ads.AdManager;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsTracker;

import com.elrolix.nord.R;
import com.elrolix.nord.base.BaseActivity;
import com.elrolix.nord.databinding.ActivityBoosterDetailBinding;
import com.elrolix.nord.manager.ServerManager;
import com.elrolix.nord.manager.VpnManager;
import com.elrolix.nord.model.bean.ServerGroup;
import com.elrolix.nord.utils.ServerIconUtils;

import timer.TimerManager;

import helpers.BoostManager;
import util.FrequencyLimiter;
import util.TaskRunner;

import org.greenrobot.eventbus.EventBus;

import event.ExitSummaryEvent;

import usage.AdUsage;

public class SummaryActivity extends BaseActivity<ActivityBoosterDetailBinding> implements BoostManager.TimeListener {
    public CountDownTimer countDownTimer;

    /**
     * Suffix of the analytics event logged when the screen opens.
     */
    public String statsPageName = "统计页_原生";
    /**
     * True only while the boost countdown runs; onBackPressed ignores back until it clears.
     */
    public boolean boostStarted = false;
    public int progress = 0;

    @NonNull
    @Override
    public ActivityBoosterDetailBinding
    inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityBoosterDetailBinding.inflate(inflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BoostManager.getInstance().removeListener(this);
        // Cancelling keeps pending ticks from writing into this destroyed activity's views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void initViews() {
        AnalyticsTracker.getInstance(this).logSimpleEvent("触发_" + statsPageName);
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.btnBoost.setOnClickListener(this::onBoostClick);

        startBoostTimer();
        loadServerGroup();
    }

    private void onBoostClick(View view) {
        startCountdown();
    }

    public final void startCountdown() {
        // 金刚结束页 全屏广告预加载
        if (!AdManager.getInstance().checkInterstitialReady(null)) {
            // Preloads only when no interstitial is ready yet.
            AdManager.getInstance().requestInterstitial(null);
        }
        // A tap while counting down starts the countdown over instead of running a second one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        boostStarted = true;
        binding.btnBoost.setTextColor(getResources().getColor(R.color.color_00AF3A, null));
        binding.progressBar.setVisibility(View.VISIBLE);
        progress = 0;
        binding.progressBar.setProgress(progress);

        // 5000 ms at 50 ms intervals gives about 100 ticks, one progress point each, so progress
        // reads as a percentage; onTick can fire fewer times, which is why onFinish sets 100
        // itself.
        countDownTimer = new CountDownTimer(5000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                progress++;
                binding.progressBar.setProgress(progress);
                binding.btnBoost.setText(String.format(getString(R.string.stopping_progress), progress));
            }

            @Override
            public void onFinish() {
                boostStarted = false;
                binding.progressBar.setProgress(100);
                countDownTimer = null;

                Intent intent = new Intent(SummaryActivity.this, ExitActivity.class);
                startActivity(intent);
                finish();
            }
        };
        countDownTimer.start();
    }

    public final void startBoostTimer() {
        // Remaining time is the configured boost length minus time already elapsed: a length of
        // 600000 with 150000 elapsed leaves 450000.
        long duration = AdUsage.getBoostDuration() - TimerManager.getInstance().getElapsedTime();
        BoostManager.getInstance().setDuration(duration);
        BoostManager.getInstance().addListener(this);
        BoostManager.getInstance().start();
    }

    @Override
    public void onBackPressed() {
        if (boostStarted) {
            return;
        }

        // Removed before navigating so a later BoostManager finish does not call onFinish a second
        // time.
        BoostManager.getInstance().removeListener(this);
        EventBus.getDefault().post(new ExitSummaryEvent());
        onFinish();
    }

    @Override
    public void onFinish() {
        // Shared by BoostManager's finish callback and back navigation; resets the timer text
        // before leaving.
        binding.tvTimer.setText(VpnManager.DEFAULT_TIME);

        Intent intent = new Intent(this, ExitActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onTimeUpdate(long elapsedTime) {
        binding.tvTimer.setText(FrequencyLimiter.formatDuration(elapsedTime));
    }

    public final void loadServerGroup() {
        // fetchServerGroup runs as the task, and its result goes to showCountryFlag when done.
        TaskRunner.getInstance()
                .when(this::fetchServerGroup)
                .done(this::showCountryFlag);
    }

    private ServerGroup fetchServerGroup() throws Exception {
        return ServerManager.getSelectedServerGroup(this);
    }

    private void showCountryFlag(ServerGroup serverGroup) {
        binding.ivFlag.setImageResource(ServerIconUtils.getIconResId(serverGroup.isoCode));
    }

    private void onBackClick(View v) {
        onBackPressed();
    }
}
