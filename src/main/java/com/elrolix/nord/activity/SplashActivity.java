/*
 * Runs the launch screen. After a storage permission check, granted or not, it starts the splash
 * ad and updates one-time install flags. It then either waits for the user to accept the statement
 * with the login or start button, or plays a three-second loading animation that leads to routing.
 * Routing waits for a loading ad, shows an auto-advancing intro pager while the statement is
 * unaccepted, or opens the next screen. The FlagStore "statement" flag is the shared gate: every
 * path out sets it, and goToMainScreen picks the VIP guide or the main screen from hotStart and
 * VIP status.
 */
package com.elrolix.nord.activity;

import storage.FlagStore;

import android.Manifest;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import app.analytics.AnalyticsTracker;

import ads.AdLoader;

import billing.PrefUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elrolix.nord.NordApp;
import com.elrolix.nord.R;
import com.elrolix.nord.adapter.SplashAdapter;
import com.elrolix.nord.base.BaseActivity;
import com.elrolix.nord.databinding.ActivitySplashBinding;
import com.elrolix.nord.manager.AccountManager;
import com.elrolix.nord.manager.VpnManager;
import com.elrolix.nord.model.bean.FromType;
import com.elrolix.nord.model.bean.SignType;
import com.elrolix.nord.utils.RegionLimitUtils;

import helpers.PermissionUtils;
import util.TaskRunner;

import adcontrol.AdCleaner;
import adcontrol.AdLifecycle;

import sdk.SplashAdShower;

import handler.MainHandler;

import usage.AdUsage;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> implements AdLifecycle.CleanUpListener {

    /**
     * Starts true, but init overwrites it from the intent extra, which defaults to false when
     * absent.
     */
    public boolean hotStart = true;

    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public View splashContent;

    /**
     * Position the auto-switch runnable expects to still be selected; updated on each tab
     * selection.
     */
    public int tabIndex;

    /**
     * Registered as a field initializer so it exists before the activity starts; the callback runs
     * init whether or not permission was granted.
     */
    public ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    isGranted -> onPermissionResult(isGranted));

    @Override
    public void initViews() {
        AnalyticsTracker.getInstance(this).logFirebaseAndAdjustEvent("M1_启动页", "49xpd4");

        // 权限 → 初始化
        if (PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            init(); // 权限已授予
        } else {
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE); // 请求权限
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including returns from other screens, not only the first launch.
        RegionLimitUtils.checkRegion(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void cleanUpAds() {
        // Releases ads held by the shared AdCleaner when the ad lifecycle asks for cleanup.
        AdCleaner.getInstance().release();
    }

    private void onPermissionResult(Boolean isGranted) {
        // The grant result is ignored, so a denied permission still continues the launch.
        init(); // 回调后初始化
    }

    public final void init() {
        AnalyticsTracker.getInstance(this).logSimpleEvent("trial_test");
        // Hidden first, so it reappears below only when the statement is unaccepted and no account
        // subscription exists.
        binding.loginButton.setVisibility(View.INVISIBLE);
        TaskRunner.getInstance().when(
                this::showSplashAd
        );

        // 超过间隔天数则重置标志
        int days = (int)((System.currentTimeMillis() - PrefUtils.getInstallTime(this)) / (1000 * 60 * 60 * 24));
        // Whole days since install, truncated by integer division: an install 47 hours ago gives
        // 1. With an interval of 7, the flag is cleared only once days reaches 8.
        if (days > PrefUtils.getIntervalDays(this)) {
            PrefUtils.setNeedReset(this, false);
        }

        // Checked then set, so the install date is recorded only on the first launch that gets
        // here; view_splash below follows the same pattern.
        if (!FlagStore.isSet("save_install_date")) {
            FlagStore.set("save_install_date");
            AdUsage.recordInstallDate();
        }

        hotStart = getIntent().getBooleanExtra("extra_is_hot_start", false);

        if (!FlagStore.isSet("view_splash")) {
            FlagStore.set("view_splash");
            AnalyticsTracker.getInstance(this).logFirebaseNamedString("主流程1", "闪屏页", "null");
        }

        if (!FlagStore.isSet("statement")) {
            // With the statement unaccepted, no animation or routing is scheduled, and the user
            // must tap login or start.
            if (AccountManager.getInstance().getSubscription() == null) {
                binding.loginButton.setVisibility(View.VISIBLE);
            }
            binding.loginButton.setOnClickListener(this::openLogin);
        } else {
            // 已同意声明，区域检测
            if (!RegionLimitUtils.checkRegionRestricted()) {
                binding.tvLoading.setText(R.string.loading);
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale);
                // Forces three seconds whatever the resource says; the animation's end is what
                // triggers routing, so a region-restricted launch never routes from here.
                anim.setDuration(3000);
                binding.btnLoading.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override public void onAnimationStart(Animation animation) {}
                    @Override public void onAnimationEnd(Animation animation) { scheduleRouteAfterDelay(); }
                    @Override public void onAnimationRepeat(Animation animation) {}
                });
            }
        }

        // Set in both branches, so tapping start skips the animation and the routing delay.
        binding.btnLoading.setOnClickListener(this::onStartButtonClick);
    }

    private void openLogin(View view) {
        AnalyticsTracker.getInstance(this).logFirebaseAndAdjustEvent("M1_启动页_login", "3m0faf");
        // Tapping login also accepts the statement, so later launches take the animation path.
        FlagStore.set("statement");
        Intent i = new Intent(this, LoginActivity.class);
        i.putExtra("sign_type", SignType.Login);
        i.putExtra("from", FromType.Splash);
        startActivity(i);
        finish();
    }

    private void onStartButtonClick(View v) {
        AnalyticsTracker.getInstance(this).logFirebaseAndAdjustEvent("M1_启动页_Start", "htbiyq");
        FlagStore.set("statement");
        proceedToMain();
    }

    public final void proceedToMain() {
        goToMainScreen();
    }

    public final void noop() {}

    private void routeNext() {
        // While an ad loads, the statement check is skipped; goToMainScreen runs once the loader
        // is ready and sets the flag itself.
        if (AdLoader.loading) {
            // 广告加载中 → 等待结束
            AdLoader.getInstance().runWhenReady(this::goToMainScreen);
        } else {
            if (!FlagStore.isSet("statement")) {
                // 需要先同意声明
                setupSplashViewPager();
            } else {
                // 直接进主页
                goToMainScreen();
            }
        }
    }

    public final void setupSplashViewPager() {
        binding.containerLoopView.setVisibility(View.VISIBLE);
        splashContent = findViewById(R.id.splash_content);
        binding.tvName.setVisibility(View.GONE);
        splashContent.setVisibility(View.VISIBLE);

        viewPager = splashContent.findViewById(R.id.viewpager2);
        tabLayout = splashContent.findViewById(R.id.tablayout);

        viewPager.setAdapter(new SplashAdapter());
        // With swiping off, pages change only through the auto-switch runnable.
        viewPager.setUserInputEnabled(false);
        new TabLayoutMediator(tabLayout, viewPager, SplashActivity::configureTab).attach();

        tabIndex = 0;
        binding.tvLoading.setText(getString(R.string.start));

        // First auto-advance; later ones are posted from onTabSelected, and onTabUnselected
        // removes the pending post, so one is queued at a time.
        MainHandler.get().postDelayed(autoSwitchRunnable, 3000);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                tabIndex = tab.getPosition();
                MainHandler.get().postDelayed(autoSwitchRunnable, 3000);
            }
            @Override public void onTabUnselected(TabLayout.Tab tab) {
                MainHandler.get().removeCallbacks(autoSwitchRunnable);
            }
            @Override public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    /**
     * Sets no text or icon, so tabs stay blank.
     */
    public static void configureTab(@NonNull TabLayout.Tab tab, int position) {}

    public Runnable autoSwitchRunnable = new Runnable() {
        @Override public void run() {
            // Skips the advance if the selection moved since the post. It wraps around: with 3
            // tabs and tabIndex 2, 2 + 1 equals the count, so page 0 follows.
            if (tabLayout.getSelectedTabPosition() == tabIndex) {
                viewPager.setCurrentItem(tabIndex + 1 == tabLayout.getTabCount() ? 0 : tabIndex + 1);
            }
        }
    };

    public final void scheduleRouteAfterDelay() {
        // Routes 1 second after the animation ends when the statement is accepted, 5 seconds
        // otherwise; routeNext re-checks the flag when it runs.
        long delay = !FlagStore.isSet("statement") ? 5000L : 1000L;  // 未同意声明等久一点
        TaskRunner.runDelayed(delay, this::routeNext);
    }

    public final void goToMainScreen() {
        FlagStore.set("statement");
        // Opens a next screen only as the task root; otherwise finishing returns to the activity
        // beneath.
        if (isTaskRoot()) {
            if (!hotStart && !NordApp.getInstance().isVip()) {
                // 冷启动且未 VIP → 去订阅引导
                Intent vipIntent = new Intent(this, VipActivity.class);
                vipIntent.putExtra("vip_show_guide", true);
                startActivity(vipIntent);
            } else {
                // 进主页并通知是否热启动
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.putExtra("extra_is_hot_start", hotStart);
                startActivity(mainIntent);
            }
        }
        // A cold start with the VPN running leaves splashShown as it was.
        if (hotStart || !VpnManager.isVpnActive()) {
            NordApp.splashShown = true;
        }
        // Finishes whether or not a screen was started.
        finish();
    }

    @NonNull
    @Override
    public ActivitySplashBinding
    inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivitySplashBinding.inflate(inflater);
    }


    private void showSplashAd() {
        SplashAdShower.getInstance().showAd(SplashActivity.this);
    }
}
