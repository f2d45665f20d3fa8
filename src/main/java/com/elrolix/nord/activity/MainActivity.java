/*
 * Runs the VPN client's home screen, which drives connecting and stopping, reflects service state,
 * shows interstitial ads and upsell dialogs, and hosts the drawer menu. Connect and stop requests
 * go from onClick or EventBus events through requestVpnAndConnect and connectServer to VpnManager.
 * State from VpnStateVM comes back through onVpnStateChanged, which either finishes the connect
 * or, after a Stopped state, retries another server of the group until every one has failed.
 * Public flags such as isConnecting, isReconnecting, keepFailedHosts, needsAutoStart and
 * adPlacement carry state between these callbacks, delayed MainHandler tasks and the ad callback.
 * The network receiver, the timer listener and EventBus are registered in initViews and onCreate
 * and released again in onDestroy.
 */
package com.elrolix.nord.activity;

import ads.AdManager;
import ads.AdLoader;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.ViewModelProvider;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustPlayStoreSubscription;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.github.shadowsocks.aidl.IShadowsocksService;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.mvvm.VpnStateVM;
import com.github.shadowsocks.net.HttpsTester;
import com.github.shadowsocks.preference.MMKVStore;
import com.github.shadowsocks.utils.StartService;
import com.elrolix.nord.NordApp;
import com.elrolix.nord.R;
import com.elrolix.nord.base.BaseActivity;
import com.elrolix.nord.databinding.ActivityMainBinding;
import com.elrolix.nord.manager.AccountManager;
import com.elrolix.nord.manager.ContinentsManager;
import com.elrolix.nord.manager.ServerManager;
import com.elrolix.nord.manager.VpnManager;
import com.elrolix.nord.model.bean.FromType;
import com.elrolix.nord.model.bean.ServerGroup;
import com.elrolix.nord.model.bean.SignType;
import com.elrolix.nord.utils.RegionLimitUtils;
import com.elrolix.nord.utils.ServerIconUtils;
import com.elrolix.nord.utils.ServerLabelUtils;
import com.elrolix.nord.view.CustomDialog;
import com.elrolix.nord.view.DlgRating;
import com.elrolix.nord.view.RetentionDialog2;
import com.elrolix.nord.view.SubscribeGuideDialog;

import app.analytics.AnalyticsTracker;
import app.analytics.InstallReferrerManager;
import usage.AdUsage;
import app.info.SubsInfo;
import app.info.SubscribeSuccessEvent;
import app.info.UserInfo;

import app.billing.BillingHelper;

import storage.FlagStore;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;

import timer.TimerManager;

import util.AdLog;
import util.ClickGuard;
import device.DeviceInfo;
import util.FrequencyLimiter;
import util.InstallInfoUtil;
import util.MarketUtil;
import util.SpeedFormatter;
import util.TaskRunner;
import util.ToastUtil;

import model.InstallInfo;
import entity.SpeedValue;

import handler.MainHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback.AdCallback;
import callback.ActionCallback;
import callback.MainView;

import event.AppsChangedEvent;
import event.ChangeRegionEvent;
import event.ClickConnectEvent;
import response.ErrorResponse;
import event.ExitEvent;
import event.ExitSummaryEvent;
import event.ResetAdEvent;
import event.StopVpnEvent;
import event.UploadInfoEvent;

/**
 * Implements MainView so that profile selection reaches onProfileSelected. The binding type ties
 * it to the main layout through inflateBinding.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> implements MainView {

    /**
     * Set when onNewIntent sees launch source 3011. onResume clears it on a cold start while the
     * VPN is not connected.
     */
    public boolean launchedFromPromo = false;
    /**
     * True while a connect or stop is in progress. It blocks onClick, the back key, region changes
     * and stop events, and it hides traffic and timer updates. stopVpn, handleConnectSuccess,
     * showInterstitialAd and the no-network paths clear it.
     */
    public boolean isConnecting = false;
    /**
     * Set by ExitEvent. While true, onVpnStateChanged drops every state. onResume clears it one
     * second later and reconnects.
     */
    public boolean isReconnecting = false;
    /**
     * Records whether the current connect came from a user action. It is passed on when
     * restartIfIdle retries, and stopVpn and handleConnectSuccess reset it.
     */
    public boolean isManual = false;
    /**
     * Marks that the next Stopped state was asked for by the user or caused by a failure, so
     * onVpnStateChanged stops instead of trying another server. That handler consumes the flag.
     */
    public boolean isUserStopped = false;
    /**
     * Mirrors onResume and onPause. Dialogs, the post-connect ad path and network-check results
     * are handled only while it is true.
     */
    public boolean isResumed;
    /**
     * When true, onAdLoaded does not finish the connect or show the ad. onConnectSuccess resets it
     * to false.
     */
    public boolean isAdPending = false;
    /**
     * One-shot marker that the current connect should end with the post-connect interstitial, or
     * the trial dialog when no ad is ready. handleConnectSuccess(true) and onAdLoaded clear it.
     */
    public boolean needsAutoStart = false;
    /**
     * While true, stopVpn leaves both failed-host lists alone. Only onNetworkCheckResult sets it.
     * Connect clicks, app changes, profile clears and successful connects reset it.
     */
    public boolean keepFailedHosts = false;
    /**
     * Set when an interstitial is shown. onResume consumes it once, so that returning from the ad
     * skips that resume's state refresh.
     */
    public boolean isShowingAd = false;

    /**
     * Chronometer from the info layout, used only as a text view. updateTimer and resetTimer write
     * its text; it is never started.
     */
    public Chronometer timer;
    /**
     * First and last animation frames for the map of the current group's continent. updateServerUi
     * sets them, and showConnectingState and updateConnectionUi use them.
     */
    public int animStartFrame;
    public int animEndFrame;

    /**
     * Set through onProfileSelected. Its host is what the retry count, the network check and the
     * failed-host lists work with.
     */
    public Profile currentProfile;
    /**
     * Group being connected or shown. Its server count limits the retries in onVpnStateChanged.
     */
    public ServerGroup currentGroup;

    /**
     * Taken from VipActivity's static helper in onCreate and possibly null, in which case
     * startBillingPurchase only shows the billing-unavailable toast.
     */
    public BillingHelper billingHelper;
    /**
     * Promo code and product id handed to launchPurchase. onTrialOfferBuy fills them in before
     * startBillingPurchase.
     */
    public String promoCode;
    public String productId;
    /**
     * Plan code read by trackUpgradeClick. It defaults to 2001, and onTrialOfferBuy sets 2003,
     * which takes the monthly branch there.
     */
    public int vipPlanCode = 2001;
    /**
     * Placement of the interstitial last shown; empty means none. onAdFailed retries only while it
     * is set, onAdClosed branches on it and then clears it.
     */
    public String adPlacement = "";
    /**
     * Count of interstitial load failures. It is reset on a successful load and on each
     * showInterstitialAd, and onAdFailed stops retrying once it passes 3.
     */
    public int adRetryCount = 0;

    /**
     * The retention dialog is built in initViewsAndDialogs. The fail and trial dialogs are built
     * lazily on first show, and onStop drops the trial dialog.
     */
    public RetentionDialog2 retentionDialog;
    public CustomDialog failDialog;
    public SubscribeGuideDialog trialDialog;
    public ActivityResultLauncher<Void> vpnPermissionLauncher;

    public MainActivity() {
        // Registered in the constructor because androidx requires registerForActivityResult before
        // the activity is started. The launcher itself is fired later by requestVpnAndConnect and
        // launchVpnPermission.
        vpnPermissionLauncher = registerForActivityResult(
                new StartService(null),
                new ActivityResultCallback<Boolean>() {
                    @Override
                    public void onActivityResult(Boolean result) {
                        onVpnPermissionResult(result);
                    }
                });
    }

    @Override
    public ActivityMainBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        // Logs the home-screen event each time the views are set up.
        AnalyticsTracker.getInstance(MainActivity.this).logFirebaseAndAdjustEvent("M1_主页", "vov5gc");

        // The "from" extra marks a notification launch; only the "wifi" and "speed" sources are
        // logged, and others are ignored.
        String notificationSource = getIntent().getStringExtra("from");
        if (!TextUtils.isEmpty(notificationSource)) {
            if ("wifi".equals(notificationSource)) {
                AnalyticsTracker.getInstance(MainActivity.this).logStringEvent("Noti_click", "wifi");
            } else if ("speed".equals(notificationSource)) {
                AnalyticsTracker.getInstance(MainActivity.this).logStringEvent("Noti_click", "speed");
            }
        }

        // Order matters: initViewsAndDialogs assigns the timer field before observeVpnState and
        // registerTimerListener can lead to timer.setText through stopVpn or updateTimer.
        initListeners();
        initViewsAndDialogs();
        observeVpnState();
        registerNetworkReceiver();
        registerTimerListener();
    }

    public final void initListeners() {
        // Applies the VIP look to the drawer button before its click listener is set.
        // openDrawerMenu later repaints it on each open.
        refreshVipBadge();
        binding.ivMenu.setOnClickListener(this::openDrawerMenu);
        binding.llDrawerMain.drawerBtnVip.setOnClickListener(this::onClick);
        binding.llDrawerMain.tvRateUs.setOnClickListener(this::rateOnMarket);
        binding.llDrawerMain.tvShare.setOnClickListener(this::shareApp);
        binding.llDrawerMain.tvRating.setOnClickListener(this::showRatingDialog);
        binding.llDrawerMain.tvPrivacy.setOnClickListener(this::openPrivacy);
        binding.llDrawerMain.tvResetPassword.setOnClickListener(this::openResetPassword);
        binding.llDrawerMain.tvSignUp.setOnClickListener(this::openSignUp);
        binding.llDrawerMain.tvLogin.setOnClickListener(this::openLoginMenu);
        binding.llDrawerMain.tvAbout.setOnClickListener(v -> openDrawerScreen(AboutActivity.class));
        binding.llDrawerMain.tvAppUsing.setOnClickListener(v -> openDrawerScreen(AppUsingActivity.class));
        binding.llDrawerMain.tvContact.setOnClickListener(v -> openDrawerScreen(FeedbackActivity.class));
        binding.llDrawerMain.tvRefund.setOnClickListener(v -> openDrawerScreen(RefundActivity.class));
        // Logout only clears the stored subscription and closes the drawer. The home login button
        // is updated at the next onResume.
        binding.llDrawerMain.tvLogout.setOnClickListener(v -> {
            AccountManager.getInstance().clearSubscription();
            binding.drawerLayout.closeDrawers();
        });
    }

    /**
     * Shared by the About, app-usage, contact and refund entries: it opens the screen and closes
     * the drawer.
     */
    private void openDrawerScreen(Class<?> screen) {
        startActivity(new Intent(MainActivity.this, screen));
        binding.drawerLayout.closeDrawers();
    }

    public final void initViewsAndDialogs() {
        // Built here with the Retention_dialog style. Because showRetentionDialog only builds one
        // when the field is null, this style is the one normally used.
        retentionDialog = new RetentionDialog2(MainActivity.this, R.style.Retention_dialog);
        timer = binding.layoutMain.layoutInfo.chronometer;
        // The connect, VIP and region views all go through onClick, which switches on the view id.
        binding.layoutMain.btnConnect.setOnClickListener(this::onClick);
        binding.btnVip.setOnClickListener(this::onClick);
        binding.layoutMain.layoutRegion.getRoot().setOnClickListener(this::onClick);
        binding.ivVip.setOnClickListener(this::openVip);
        binding.btnLogin.setOnClickListener(this::openLoginFromHome);
    }

    private void openLoginFromHome(View v) {
        Intent i = new Intent(this, LoginActivity.class);
        i.putExtra("from", FromType.Home);
        i.putExtra("sign_type", SignType.Login);
        startActivity(i);
    }

    private void openVip(View v) {
        startActivity(new Intent(MainActivity.this, VipActivity.class));
    }

    public final void observeVpnState() {
        // The view model is scoped to this activity. Each LiveData observer is bound to its
        // lifecycle, so updates arrive only while the screen is started.
        VpnStateVM vm = new ViewModelProvider(MainActivity.this).get(VpnStateVM.class);
        vm.getState().observe(MainActivity.this, triple -> onTripleState(triple));
        vm.getTraffic().observe(MainActivity.this, pair -> updateTrafficStats(pair));
        vm.getService().observe(MainActivity.this, service -> onServiceStateChanged(service));
        vm.getBinderDied().observe(MainActivity.this, died -> onBinderDied(died));
        vm.getDisconnected().observe(MainActivity.this, disconnected -> onServiceDisconnected(disconnected));
    }

    private void onTripleState(Triple t) {
        // Only the first element of the triple, the service state, is used.
        onVpnStateChanged((BaseService.State) t.getFirst());
    }

    private void onServiceDisconnected(Boolean disconnected) {
        // Any disconnect of the service binding is handled as Idle, which stops and resets the
        // connect UI.
        onVpnStateChanged(BaseService.State.Idle);
    }

    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        // Type of the last available network seen. An available network only updates this value;
        // nothing else here reacts to it.
        public int networkType;

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                // Queries the ConnectivityManager on each CONNECTIVITY_CHANGE broadcast; the other
                // registered actions reach onReceive but are not acted on.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) MainActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                    // only react when the network type actually changes
                    if (networkType == activeNetworkInfo.getType()) {
                        return;
                    }
                    networkType = activeNetworkInfo.getType();
                } else {
                    // With no usable network the connect UI is reset as for Idle and isConnecting
                    // is cleared. The warning toast is shown only while the app is in the
                    // foreground.
                    onVpnStateChanged(BaseService.State.Idle);
                    isConnecting = false;
                    if (!NordApp.isInBackground) {
                        ToastUtil.show(MainActivity.this, R.string.network_unavailable_warning_str);
                    }
                }
            }
        }
    };

    public final void registerNetworkReceiver() {
        // The receiver is unregistered in onDestroy. Registering it twice would need a matching
        // unregister for each registration.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        filter.addAction("android.net.ethernet.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(networkReceiver, filter);
    }

    public final void registerTimerListener() {
        // Adds the same listener instance that onDestroy removes.
        TimerManager.getInstance().addListener(timeListener);
    }

    /**
     * Kept as a field so that the very instance added in registerTimerListener can be removed
     * again in onDestroy.
     */
    public final TimerManager.TimeListener timeListener = connectionDuration -> updateTimer(connectionDuration);

    private void onBinderDied(Boolean died) {
        // Drops the dead binding and binds to the service again. New state then arrives through
        // the service observer.
        NordApp.connection.disconnect(MainActivity.this);
        NordApp.connection.connect(MainActivity.this, null);
    }

    private void onServiceStateChanged(IShadowsocksService service) {
        BaseService.State current = BaseService.State.Idle;
        try {
            // The service reports its state as an ordinal that indexes State.values(), so 2 maps
            // to the third constant. A remote failure, a null service or an out-of-range ordinal
            // leaves the state as Idle.
            current = BaseService.State.values()[service.getState()];
        } catch (Throwable e) {
            e.printStackTrace();
        }
        onVpnStateChanged(current);
    }

    private void updateTrafficStats(Pair stats) {
        // The second element of the pair holds the rates. Updates are skipped while connecting so
        // the connecting screen is not overwritten.
        TrafficStats s = (TrafficStats) stats.getSecond();
        if (!isConnecting) {
            try {
                // SpeedFormatter splits a rate into a value and a unit, and "/s" is appended to
                // the unit. The raw rates are also handed to VpnManager.
                SpeedValue totalTx = SpeedFormatter.format(s.getTxRate());
                SpeedValue totalRx = SpeedFormatter.format(s.getRxRate());
                binding.layoutMain.layoutInfo.tvTxSpeed.setText(totalTx.getValue());
                binding.layoutMain.layoutInfo.tvTxUnit.setText(totalTx.getUnit() + "/s");
                binding.layoutMain.layoutInfo.tvRxSpeed.setText(totalRx.getValue());
                binding.layoutMain.layoutInfo.tvRxUnit.setText(totalRx.getUnit() + "/s");
                VpnManager.updateTraffic(s.getTxRate(), s.getRxRate());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final void onVpnStateChanged(BaseService.State state) {
        // During an ExitEvent reconnect every state is ignored until resetReconnecting runs from
        // onResume.
        if (isReconnecting) return;
        switch (state) {
            case Connected:
                // The first successful connect ever sets a persistent flag, so the main-flow event
                // is logged only once per install.
                onConnectSuccess();
                if (!FlagStore.isSet("is_finish_connect_action")) {
                    AnalyticsTracker.getInstance(MainActivity.this).logFirebaseNamedString("主流程1", "Booster服务", "连接成功");
                    FlagStore.set("is_finish_connect_action");
                }
                if (currentProfile != null) {
                    AnalyticsTracker.getInstance(MainActivity.this).logFirebaseNamedString("VPN连接", "连接完成", currentProfile.getName());
                }
                break;
            case Idle:
                // Idle always runs the full stop, which resets the timer and the connection UI.
                stopVpn(true);
                break;
            case Stopped:
                // Until one connect has ever succeeded, Stopped states are ignored completely and
                // nothing is reset.
                if (!FlagStore.isSet("is_finish_connect_action")) {
                    return;
                }
                // A stop caused by the user or a failure is not retried. isUserStopped is consumed
                // here, so the next unexpected Stopped will retry.
                if (isUserStopped || NordApp.isConnectFailed) {
                    stopVpn(true);
                    isUserStopped = false;
                } else {
                    if (currentProfile == null || currentGroup == null) {
                        stopVpn(true);
                        break;
                    }
                    // retry with another server until every server of the group has failed
                    if (VpnManager.addFailedHost(currentProfile.getHost()) >= currentGroup.servers.size()) {
                        MainHandler.get().postDelayed(this::stopVpnDelayed, 1000L);
                    } else {
                        MainHandler.get().postDelayed(this::restartIfIdle, 1000L);
                    }
                }
                break;
            case Connecting:
                // Connecting shows the connecting screen and then falls through so that, like
                // Stopping, it marks isConnecting.
                showConnectingState();
                // fall-through
            case Stopping:
                isConnecting = true;
                break;
        }
    }

    private void restartIfIdle() {
        // The state is checked again after the one-second delay, so no second connect starts if
        // the service moved on in between. It retries with isAuto false and the current isManual
        // value.
        if (VpnManager.getState() == BaseService.State.Stopped || VpnManager.getState() == BaseService.State.Idle) {
            connectServer(currentGroup, false, isManual);
        }
    }

    private void stopVpnDelayed() {
        stopVpn(true);
    }

    public final void showConnectingState() {
        // Paints the risk label in red and loops the map animation between the continent frames.
        // updateConnectionUi(false) also uses this look for the disconnected screen.
        binding.layoutMain.layoutInfo.tvSafety.setText(getString(R.string.risk));
        binding.layoutMain.layoutInfo.tvSafety.setTextColor(getResources().getColor(R.color.color_D22727));
        binding.layoutMain.layoutInfo.tvSafety.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_risk), null, null, null);
        binding.layoutMain.btnConnect.setText(R.string.vpn_connecting_state);
        binding.layoutMain.animView.setAnimation(R.raw.anim_unconnect);
        binding.layoutMain.animView.setMinAndMaxFrame(animStartFrame, animEndFrame);
        binding.layoutMain.animView.playAnimation();
    }

    public final void onConnectSuccess() {
        // Clears both failed-host lists, so the retry count for a later failure starts again from
        // zero.
        AdUsage.clearFailedHosts(getApplicationContext());
        VpnManager.clearFailedHosts();
        // The network check and the ad preload run one second after the Connected state.
        MainHandler.get().postDelayed(this::onConnectSuccessRunnable, 1000L);
        // When visible, this arms the post-connect ad path. If an ad loads first, onAdLoaded
        // cancels the timeout and finishes the connect. Otherwise connectTimeoutTask runs after 2
        // s for VIP or 12 s for others. When not resumed, onResume finishes through
        // handleConnectSuccess(false).
        if (isResumed) {
            needsAutoStart = true;
            adPlacement = "v启动成功_插页";
            isAdPending = false;
            long timeout = NordApp.getInstance().isVip() ? 2000L : 12000L;
            MainHandler.get().postDelayed(connectTimeoutTask, timeout);
        }
        AnalyticsTracker.getInstance(MainActivity.this).logFirebaseNamedString("主页", "连接成功", "null");
    }

    private void onConnectSuccessRunnable() {
        startNetworkCheck();
        prepareAds();
    }

    public final void onConnectFailed(boolean showMessage) {
        // isUserStopped makes the Stopped state that follows plain stop rather than retry another
        // server. NordApp.isConnectFailed does the same until startConnecting clears it.
        isUserStopped = true;
        NordApp.isConnectFailed = true;
        // Stops the service first, then resets the timer and the stored state, and last resets the
        // UI through stopVpn.
        VpnManager.stopService();
        resetTimer();
        VpnManager.resetState();
        stopVpn(true);
        if (showMessage) {
            ToastUtil.show(MainActivity.this, R.string.connect_vpn_fail_msg);
        }
    }

    /**
     * Held in a field so that stopVpn, onProfileSelected, onAdLoaded and onNetworkCheckResult can
     * cancel it by identity through MainHandler.removeCallbacks.
     */
    public final Runnable connectTimeoutTask = new Runnable() {
        @Override
        public void run() {
            onConnectTimeout();
        }
    };

    private void onConnectTimeout() {
        // Still connected after the wait: the connect is finished with the toast, then the
        // interstitial or the trial dialog. Otherwise the connect is treated as failed.
        if (VpnManager.getState() == BaseService.State.Connected) {
            handleConnectSuccess(true);
        } else {
            stopVpn(true);
            ToastUtil.show(MainActivity.this, R.string.connect_failed);
        }
    }

    public final void prepareAds() {
        // Preloads ads, points the interstitial callback at adListener and starts a load. A
        // finished or failed load then comes back through adListener.
        AdManager.getInstance().preloadAds();
        setAdListener();
        AdLoader.getInstance().load();
    }

    public final void handleConnectSuccess(boolean showAd) {
        // Also resets isManual and keepFailedHosts, so the next stop clears the failed-host lists
        // again.
        updateConnectionUi(true);
        isConnecting = false;
        isManual = false;
        keepFailedHosts = false;
        if (showAd) {
            ToastUtil.show(MainActivity.this, R.string.dlg_smart_connect_title);
        }
        // The timer is started only when it is not already running, so repeated calls from
        // onResume keep the running count.
        if (!TimerManager.getInstance().isRunning()) {
            NordApp.getInstance().startTimer();
        }
        if (showAd) {
            // If no interstitial is ready, a non-VIP user on the post-connect path gets the trial
            // dialog two seconds later. If one is ready, it is shown at once.
            if (!AdManager.getInstance().checkInterstitialReady(adListener)) {
                if (needsAutoStart && !NordApp.getInstance().isVip()) {
                    MainHandler.get().postDelayed(MainActivity.this::showTrialDialog, 2000L);
                }
            } else {
                showInterstitialAd("v启动成功_插页");
            }
            needsAutoStart = false;
        }
    }

    public final void showConnectingDelayed(boolean isManual) {
        // Swaps the connect button for the loading view for two seconds. A true isManual, as from
        // startConnecting, leaves the loading view in place until updateConnectionUi hides it.
        binding.layoutMain.loadingView.setVisibility(View.VISIBLE);
        binding.layoutMain.btnConnect.setVisibility(View.GONE);
        TaskRunner.runDelayed(2000L, () -> onDelayedConnectCheck(isManual));
    }

    private void onDelayedConnectCheck(boolean isManual) {
        // With isManual false, the stop request from onClick, the button is restored and the stop
        // is carried out.
        if (!isManual) {
            binding.layoutMain.loadingView.setVisibility(View.GONE);
            binding.layoutMain.btnConnect.setVisibility(View.VISIBLE);
            if (!NordApp.getInstance().isVip()) {
                // For non-VIP users, the connection is also stopped at once here, without the
                // failure toast of a failed connect, and a later ad close runs onConnectFailed again.
                showInterstitialAd("点击停止连接_插页");
                onConnectFailed(false);
            } else {
                onConnectFailed(false);
            }
        }
    }

    public final void startConnecting() {
        // Clearing NordApp.isConnectFailed lets a later unexpected Stopped state retry other
        // servers again.
        isConnecting = true;
        NordApp.isConnectFailed = false;
        showConnectingState();
        showConnectingDelayed(true);
    }

    public final void showIpAddressAsync() {
        // Looks up the public IP off the main thread and shows it when done. A null result shows
        // the dashed placeholder.
        TaskRunner.getInstance()
                .when(() -> loadIpInfo())
                .done(result -> showIpAddress(result));
    }

    public final void setAdListener() {
        // Registers the single adListener instance, which onDestroy clears again through
        // clearInterstitialCallback.
        AdManager.getInstance().setInterstitialCallback(adListener);
    }

    private void updateTimer(long connectionDuration) {
        // Fed by the timer listener with the connection duration. It writes nothing while a
        // connect or stop is in progress.
        if (!isConnecting) {
            timer.setText(FrequencyLimiter.formatDuration(connectionDuration));
        }
    }

    public final void updateConnectionUi(boolean isConnected) {
        // Both branches end by pausing the map animation on its start frame.
        binding.layoutMain.loadingView.setVisibility(View.GONE);
        binding.layoutMain.btnConnect.setVisibility(View.VISIBLE);
        if (isConnected) {
            // Connected shows the first server host of the group as the IP. updateServerUi then
            // reloads the current group from ServerManager, which also replaces currentGroup.
            if (currentGroup != null && currentGroup.servers != null && !currentGroup.servers.isEmpty()) {
                binding.layoutMain.layoutInfo.tvIp.setText(currentGroup.servers.get(0).getHost());
            }
            binding.layoutMain.animView.setAnimation(R.raw.anim_connected);
            binding.layoutMain.layoutInfo.tvSafety.setText(getString(R.string.safety));
            binding.layoutMain.layoutInfo.tvSafety.setTextColor(getResources().getColor(R.color.color_2EB22E));
            binding.layoutMain.layoutInfo.tvSafety.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_safety), null, null, null);
            binding.layoutMain.btnConnect.setText(R.string.stop);
            updateServerUi(ServerManager.getCurrentGroup(MainActivity.this));
        } else {
            // Disconnected reuses the connecting look for the red label, then resets the button
            // text, timer text and speeds, and looks up the public IP again.
            showConnectingState();
            binding.layoutMain.btnConnect.setText(R.string.vpn_connect_state);
            timer.setText(VpnManager.DEFAULT_TIME);
            binding.layoutMain.layoutInfo.tvTxSpeed.setText("0");
            binding.layoutMain.layoutInfo.tvRxSpeed.setText("0");
            showIpAddressAsync();
        }
        binding.layoutMain.animView.pauseAnimation();
        binding.layoutMain.animView.setFrame(animStartFrame);
    }

    private void showIpAddress(InstallInfo info) {
        if (info != null) {
            binding.layoutMain.layoutInfo.tvIp.setText(info.getIp());
        } else {
            binding.layoutMain.layoutInfo.tvIp.setText("--.--.--.--");
        }
    }

    private InstallInfo loadIpInfo() throws Exception {
        // Runs on the TaskRunner background thread from showIpAddressAsync. Any exception it
        // throws is left to TaskRunner.
        return InstallInfoUtil.getIpInfo(MainActivity.this);
    }

    public final void resetTimer() {
        // Resets the app-wide timer and writes the default time text straight away, without
        // waiting for a tick.
        NordApp.getInstance().resetTimer();
        timer.setText(VpnManager.DEFAULT_TIME);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitSummaryEvent(ExitSummaryEvent event) {
        // Clears the user-stop and ad flags when the exit summary is done.
        isUserStopped = false;
        isShowingAd = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeAppsEvent(AppsChangedEvent event) {
        // A change in the app list clears every failed host and reconnects with isAuto true. When
        // already connected, connectServer then restarts the connect.
        keepFailedHosts = false;
        AdUsage.clearFailedHosts(getApplicationContext());
        VpnManager.clearFailedHosts();
        requestVpnAndConnect(true, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeRegionEvent(ChangeRegionEvent event) {
        ServerGroup newGroup = event.getGroup();
        // Region changes are refused with a toast while a connect or stop is in progress.
        if (isConnecting) {
            ToastUtil.show(MainActivity.this, R.string.vpn_is_connecting_warning_str);
            return;
        }

        try {
            // Picking the group that is already connected does nothing. If any compared value is
            // null, the exception is swallowed and the switch goes ahead.
            if (currentGroup != null && newGroup.groupId.equals(currentGroup.groupId) && VpnManager.getState() == BaseService.State.Connected) {
                return;
            }
        } catch (NullPointerException npe) {
            // ignore
        }

        // Saves the new group id and clears the failed hosts before stopping, so stopVpn starts
        // from empty lists and the new group is the one persisted.
        AdUsage.setMode(AdUsage.DEFAULT_MODE);
        AdUsage.saveGroupId(getApplicationContext(), newGroup.groupId);
        AdUsage.clearFailedHosts(getApplicationContext());
        VpnManager.clearFailedHosts();
        stopVpn(true);
        AdUsage.setAutoSelect(getApplicationContext(), false);
        currentGroup = newGroup;
        // A null result from VpnService.prepare means permission is already granted, so the new
        // group connects at once as an automatic, manual request. Otherwise the permission flow
        // runs first.
        if (VpnService.prepare(getApplicationContext()) == null) {
            connectServer(newGroup, true, true);
        } else {
            launchVpnPermission();
        }
        updateServerUi(newGroup);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopVpnEvent(StopVpnEvent event) {
        // Ignored while connecting. Otherwise it stops and marks the stop as the user's, so the
        // following Stopped state is not retried.
        if (isConnecting) return;
        stopVpn(true);
        isShowingAd = false;
        isUserStopped = true;
    }

    @Override
    public void onProfileSelected(Profile selected) {
        // A null profile clears keepFailedHosts before stopVpn, so that stop and the explicit
        // clears empty both failed-host lists. The pending timeout is cancelled first.
        currentProfile = selected;
        if (selected == null) {
            keepFailedHosts = false;
            MainHandler.get().removeCallbacks(connectTimeoutTask);
            stopVpn(true);
            AdUsage.clearFailedHosts(getApplicationContext());
            VpnManager.clearFailedHosts();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetAdEvent(ResetAdEvent event) {
        // Clears the ad flag so the next onResume runs its full refresh.
        isShowingAd = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadInfoEvent(UploadInfoEvent event) {
        // The purchase upload runs one second after the event.
        TaskRunner.runDelayed(1000L, () -> uploadInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeSuccess(SubscribeSuccessEvent event) {
        // Repaints the drawer VIP button after a subscription succeeds.
        refreshVipBadge();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent comes first so that the getIntent calls below read the new extras.
        setIntent(intent);
        super.onNewIntent(intent);
        int noticeType = getIntent().getIntExtra("notify_key", -1);
        String notificationSource = getIntent().getStringExtra("from");
        if (!TextUtils.isEmpty(notificationSource)) {
            if ("wifi".equals(notificationSource)) {
                AnalyticsTracker.getInstance(MainActivity.this).logStringEvent("Noti_click", "wifi");
            } else if ("speed".equals(notificationSource)) {
                AnalyticsTracker.getInstance(MainActivity.this).logStringEvent("Noti_click", "speed");
            }
        }
        // Without a notify_key, launch source 3001 stops the VPN and 3011 sets launchedFromPromo.
        // The first notification click of the install is logged once.
        if (noticeType == -1) {
            int from = intent.getIntExtra("home_activity_launch_src", -1);
            switch (from) {
                case 3001:
                    stopVpn(true);
                    break;
                case 3011:
                    launchedFromPromo = true;
                    break;
            }
            if (!FlagStore.isSet("is_click_notification")) {
                FlagStore.set("is_click_notification");
                AnalyticsTracker.getInstance(MainActivity.this).logFirebaseNamedString("主流程2", "点击通知栏", "null");
            }
        } else if (noticeType == 0) {
            // notify_key 0 reconnects only if the VPN is connected, and arms needsAutoStart for
            // the post-connect ad. Other notify_key values are ignored.
            if (VpnManager.getState() == BaseService.State.Connected) {
                needsAutoStart = true;
                requestVpnAndConnect(true, false);
            }
        }
    }

    private void uploadInfo() {
        uploadPurchase();
    }

    public final void uploadPurchase() {
        Purchase purchase = BillingHelper.getInstance().getPurchase();
        UserInfo userInfo = AccountManager.getInstance().getSubscription();
        // Needs both a stored purchase and a logged-in account; only the first product of the
        // purchase is used.
        if (purchase != null && userInfo != null) {
            String productId = purchase.getProducts().get(0);
            // Adjust takes the price in micros.
            ProductDetails.PricingPhase phase = BillingHelper.getInstance().getPricingPhase(productId);
            // Revenue falls back to 0 when no pricing phase is known for the product.
            long revenue = phase != null ? phase.getPriceAmountMicros() : 0;
            String currency = BillingHelper.getInstance().getCurrency(productId);
            String orderId = purchase.getOrderId();
            String signature = purchase.getSignature();
            String token = purchase.getPurchaseToken();
            long purchaseTime = purchase.getPurchaseTime();
            AdjustPlayStoreSubscription subscription = new AdjustPlayStoreSubscription(revenue, currency, productId, orderId, signature, token);
            subscription.setPurchaseTime(purchaseTime);
            // The subscription goes to Adjust first, then the SubsInfo record goes to the account
            // backend.
            Adjust.trackPlayStoreSubscription(subscription);
            String id = purchase.getProducts().get(0);
            SubsInfo subsInfo = new SubsInfo();
            subsInfo.setPackageName(getPackageName());
            subsInfo.setProductId(id);
            subsInfo.setPurchaseToken(purchase.getPurchaseToken());
            subsInfo.setUserName(userInfo.getUserName());
            // Only the yearly product id gets the "12/month" cycle; any other product is sent as
            // "1 month".
            if (id.equals("nordsafe_yearly_vip")) {
                subsInfo.setCycle("12/month");
            } else {
                subsInfo.setCycle("1 month");
            }
            // Both callbacks only write a log line; a failed upload is not retried here.
            AccountManager.getInstance().uploadPurchase(subsInfo, new ActionCallback() {
                @Override
                public void success() {
                    AdLog.i(getPageName(), "uploadData success");
                }

                @Override
                public void onError(ErrorResponse error) {
                    AdLog.i(getPageName(), "uploadData failed");
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The region check runs each time the screen starts. onResume later skips its state
        // refresh when RegionLimitUtils reports a restriction.
        RegionLimitUtils.checkRegion(MainActivity.this);
    }

    @Override
    public void onBackPressed() {
        // Ignored while connecting. Otherwise the app is sent to the background instead of closing
        // this screen.
        if (isConnecting) return;
        NordApp.goBackground(MainActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the billing helper kept statically by VipActivity, which may be null.
        billingHelper = VipActivity.sharedBillingHelper;
        // The @Subscribe handlers get events on the main thread from here until onDestroy
        // unregisters.
        EventBus.getDefault().register(MainActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases everything registered in initViews and onCreate, so no callback reaches this
        // screen after it is destroyed.
        unregisterReceiver(networkReceiver);
        AdManager.getInstance().clearInterstitialCallback();
        if (timeListener != null) {
            TimerManager.getInstance().removeListener(timeListener);
        }
        EventBus.getDefault().unregister(MainActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing isResumed stops dialogs and the post-connect ad path. The fail dialog is
        // dismissed so it is not left on top while away.
        isResumed = false;
        if (failDialog != null) {
            failDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // The VIP icon and button swap and the login button are refreshed on every resume, before
        // any early return.
        if (BillingHelper.getInstance().isVip()) {
            binding.ivVip.setVisibility(View.GONE);
            binding.btnVip.setVisibility(View.VISIBLE);
        } else {
            binding.ivVip.setVisibility(View.VISIBLE);
            binding.btnVip.setVisibility(View.GONE);
        }

        if (AccountManager.getInstance().getSubscription() == null) {
            binding.btnLogin.setVisibility(View.VISIBLE);
        } else {
            binding.btnLogin.setVisibility(View.GONE);
        }

        // Returning from an interstitial only consumes the flag and skips the rest of this resume.
        if (isShowingAd) {
            isShowingAd = false;
            return;
        }

        // During an ExitEvent reconnect, the reconnect is scheduled one second later instead of
        // refreshing state.
        if (isReconnecting) {
            resetReconnectingDelayed();
            return;
        }

        if (RegionLimitUtils.isRestricted()) return;

        // When already connected, a cold start marks VpnManager as resumed from background.
        // handleConnectSuccess(false) then refreshes the UI and starts the timer if needed, with
        // no ad.
        if (VpnManager.getState() == BaseService.State.Connected) {
            if (NordApp.isColdStart) {
                NordApp.isColdStart = false;
                VpnManager.resumedFromBackground = true;
            }
            handleConnectSuccess(false);
        } else {
            // When not connected, the cold-start and promo flags are cleared and the timer is
            // reset.
            if (NordApp.isColdStart && launchedFromPromo) {
                launchedFromPromo = false;
            }
            NordApp.isColdStart = false;
            resetTimer();
        }
        // Every resume that gets this far reloads the current group for the region row and the
        // map.
        loadServerRegion();
    }

    public final void loadServerRegion() {
        // Loads the current group off the main thread and hands it to updateServerUi when done.
        TaskRunner.getInstance()
                .when(() -> loadCurrentGroup())
                .done(group -> onGroupLoaded(group));
    }

    private ServerGroup loadCurrentGroup() throws Exception {
        return ServerManager.getCurrentGroup(MainActivity.this);
    }

    private void onGroupLoaded(ServerGroup group) {
        updateServerUi(group);
    }

    public final void updateServerUi(ServerGroup group) {
        // currentGroup is replaced even when the binding is null.
        currentGroup = group;
        if (binding != null) {
            ServerIconUtils.bindServerGroup(binding.layoutMain.layoutRegion.ivFlag, binding.layoutMain.layoutRegion.tvRegion, group);
            // Connected shows the first server host of the group; otherwise the public IP is
            // looked up.
            if (BaseService.State.Connected == VpnManager.getState()) {
                binding.layoutMain.layoutInfo.tvIp.setText(group.servers.get(0).getHost());
            } else {
                showIpAddressAsync();
            }

            String isoCode = group.isoCode;
            try {
                // An empty or "auto" iso code falls back to the one stored in MMKV. If that read
                // throws, the group's own code is kept.
                if (TextUtils.isEmpty(isoCode) || "auto".equalsIgnoreCase(isoCode)) {
                    isoCode = MMKVStore.INSTANCE.getIsoCode();
                }
            } catch (Exception ignored) {
            }
            // Maps the iso code to a continent and that continent to the map's frame range. Both
            // frames are stored for the connecting and reset animations.
            int continentId = ContinentsManager.INSTANCE.getContinentId(isoCode);
            animStartFrame = ContinentsManager.INSTANCE.getMapStartFrame(continentId);
            animEndFrame = ContinentsManager.INSTANCE.getMapEndFrame(continentId);
            binding.layoutMain.animView.setMinAndMaxFrame(animStartFrame, animEndFrame);
        }
    }

    /**
     * The timer is reset only when updateUi is true, but the connection UI is always reset. While
     * keepFailedHosts is true, both failed-host lists are kept. This lets a host recorded by a
     * failed network check survive the stop that follows.
     */
    public final void stopVpn(boolean updateUi) {
        if (updateUi) {
            // Only the timer reset depends on updateUi; every caller shown passes true.
            resetTimer();
        }
        isConnecting = false;
        if (!keepFailedHosts) {
            AdUsage.clearFailedHosts(getApplicationContext());
            VpnManager.clearFailedHosts();
        }
        // Cancels a pending timeout, so a late run cannot finish a connect or show the failure
        // toast after this stop.
        MainHandler.get().removeCallbacks(connectTimeoutTask);
        isManual = false;
        updateConnectionUi(false);
    }

    /**
     * One instance serves the callback set in setAdListener, the retry requests and
     * showInterstitialAd, so every interstitial event lands here.
     */
    public final AdCallback adListener = new AdCallback() {
        @Override
        public void onAdFailed() {
            // The count rises before the check, so loads are retried after the 1st, 2nd and 3rd
            // failures, and the 4th stops. A retry needs a set placement and a connected VPN, and
            // runs after 1.5 s.
            adRetryCount++;
            if (adRetryCount > 3) return;
            if (TextUtils.isEmpty(adPlacement)) return;
            if (VpnManager.getState() == BaseService.State.Connected) {
                MainHandler.get().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        retryLoad();
                    }
                }, 1500L);
            }
        }

        @Override
        public void onAdLoaded() {
            // A success resets the retry count. Loads that finish while the screen is not resumed
            // are ignored.
            adRetryCount = 0;
            if (!isResumed) return;
            // Only the post-connect load armed by onConnectSuccess finishes the connect: the
            // timeout is cancelled and handleConnectSuccess(false) runs. The ad is then shown
            // unless another is already on screen.
            if (needsAutoStart && adPlacement.equals("v启动成功_插页")) {
                AnalyticsTracker.getInstance(MainActivity.this).logFirebaseAndAdjustEvent("M1_V启动插页_加载成功", "2ykfbi");
                MainHandler.get().removeCallbacks(connectTimeoutTask);
                if (!isAdPending) {
                    handleConnectSuccess(false);
                    if (!isShowingAd) {
                        showInterstitialAd(adPlacement);
                    }
                }
            }
            // Cleared on every visible load, so a later load cannot trigger the post-connect path
            // again.
            needsAutoStart = false;
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // After the post-connect ad the connected UI is repainted when a mode is stored, and
            // non-VIP users get the trial dialog two seconds later.
            if ("v启动成功_插页".equals(adPlacement)) {
                if (AdUsage.hasMode(MainActivity.this)) {
                    updateConnectionUi(true);
                }
                if (!NordApp.getInstance().isVip()) {
                    MainHandler.get().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showTrial();
                        }
                    }, 2000L);
                }
            } else if ("点击停止连接_插页".equals(adPlacement)) {
                // After the stop ad, the stop that the ad delayed is carried out.
                onConnectFailed(false);
            }
            // Clearing the placement also stops onAdFailed from retrying for a closed ad.
            adPlacement = "";
        }

        private void retryLoad() {
            AdManager.getInstance().requestInterstitial(this);
        }

        private void showTrial() {
            showTrialDialog();
        }
    };

    public void requestVpnAndConnect(final boolean autoConnect, final boolean isManual) {
        // A null intent means VPN permission is already granted, so the connect goes ahead with
        // the current group from ServerManager. Otherwise the permission result comes back in
        // onVpnPermissionResult.
        Intent intent = VpnService.prepare(MainActivity.this);
        if (intent == null) {
            isConnecting = true;
            this.isManual = isManual;
            connectServer(ServerManager.getCurrentGroup(MainActivity.this), autoConnect, isManual);
        } else {
            vpnPermissionLauncher.launch(null);
        }
    }

    private void onVpnPermissionResult(Boolean result) {
        // StartService reports true when the VPN permission was not granted
        if (result) {
            // The first permission outcome of the install is logged once, whatever it was.
            if (!FlagStore.isSet("is_request_permission")) {
                FlagStore.set("is_request_permission");
                AnalyticsTracker.getInstance(MainActivity.this).logFirebaseNamedString("主流程1", "vpn权限", "授权失败");
            }
        } else {
            if (!FlagStore.isSet("is_request_permission")) {
                FlagStore.set("is_request_permission");
                AnalyticsTracker.getInstance(MainActivity.this).logFirebaseNamedString("主流程1", "vpn权限", "授权成功");
            }
            AnalyticsTracker.getInstance(MainActivity.this).logFirebaseAndAdjustEvent("M1_添加VPN配置_成功", "ius9ee");
            // After a grant, the connecting screen is shown first, then requestVpnAndConnect finds
            // the permission in place and calls connectServer with isAuto false.
            startConnecting();
            requestVpnAndConnect(false, false);
        }
    }

    public void connectServer(ServerGroup group, boolean isAuto, boolean isManual) {
        // currentGroup is replaced before any check, even when the connect is refused below.
        currentGroup = group;
        // The request is refused only when the service is Idle or Stopped and no network is
        // available. Any active state passes without a network check.
        if ((VpnManager.getState() != BaseService.State.Idle && VpnManager.getState() != BaseService.State.Stopped) || InstallInfoUtil.isNetworkAvailable(MainActivity.this)) {
            // A second request while Connecting only shows a warning.
            if (VpnManager.getState() == BaseService.State.Connecting) {
                ToastUtil.show(MainActivity.this, R.string.vpn_is_connecting_warning_str);
            } else if (VpnManager.getState().getCanStop()) {
                // A stoppable (running) service with isAuto true is reconnected. With isAuto false
                // the request is a stop: non-VIP users see the stop interstitial, whose close
                // finishes the stop, and VIP users stop at once.
                if (isAuto) {
                    startConnecting();
                    if (isManual) {
                        AnalyticsTracker.getInstance(MainActivity.this).logFirebaseNamedString("主页", "Booster服务", "手动启动");
                    } else {
                        AnalyticsTracker.getInstance(MainActivity.this).logFirebaseNamedString("主页", "Booster服务", "自动启动");
                        if (!FlagStore.isSet("is_first_auto_connect")) {
                            FlagStore.set("is_first_auto_connect");
                            AnalyticsTracker.getInstance(MainActivity.this).logFirebaseNamedString("主流程1", "首页", "自动启动");
                        }
                    }
                    VpnManager.connect(group, true, MainActivity.this);
                } else {
                    if (!NordApp.getInstance().isVip()) {
                        showInterstitialAd("点击停止连接_插页");
                    } else {
                        onConnectFailed(false);
                    }
                    if (isManual) {
                        AnalyticsTracker.getInstance(MainActivity.this).logFirebaseNamedString("主页", "Booster服务", "手动停止");
                    }
                }
            } else {
                // A service that cannot be stopped gets a fresh connect. The first automatic start
                // of the install is logged once.
                startConnecting();
                VpnManager.connect(group, false, MainActivity.this);
                if (isManual) {
                    AnalyticsTracker.getInstance(MainActivity.this).logFirebaseNamedString("主页", "Booster服务", "手动启动");
                } else {
                    AnalyticsTracker.getInstance(MainActivity.this).logFirebaseNamedString("主页", "Booster服务", "自动启动");
                    if (!FlagStore.isSet("is_first_auto_connect")) {
                        FlagStore.set("is_first_auto_connect");
                        AnalyticsTracker.getInstance(MainActivity.this).logFirebaseNamedString("主流程1", "首页", "自动启动");
                    }
                }
            }
        } else {
            // Without a network, isConnecting is cleared so the button works again.
            isConnecting = false;
            ToastUtil.show(MainActivity.this, R.string.network_unavailable_warning_str);
        }
    }

    public final void launchVpnPermission() {
        // The launcher's input is Void, so null is passed.
        vpnPermissionLauncher.launch(null);
    }

    public final void showRetentionDialog() {
        AnalyticsTracker.getInstance(MainActivity.this).logFirebaseAndAdjustEvent("M1_首页_3day挽留窗", "683g0o");
        // Normally already built in initViewsAndDialogs; the Custom_dialog style applies only if
        // the field was null.
        if (retentionDialog == null) {
            retentionDialog = new RetentionDialog2(MainActivity.this, R.style.Custom_dialog);
        }
        // Listeners are set again and initView runs on every show.
        retentionDialog.setPositiveListener((dialog, view) -> onTrialOfferBuy(dialog, view));
        retentionDialog.setCloseListener((dialog, view) -> onDialogDismissClick(dialog, view));
        retentionDialog.initView();
        retentionDialog.show();
        // Width is set after show, at 80% of the display width: a 1080 px wide display gives an
        // 864 px dialog.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = retentionDialog.getWindow().getAttributes();
        params.width = (int) (display.getWidth() * 0.8);
        retentionDialog.getWindow().setAttributes(params);
    }

    public static void onDialogDismissClick(RetentionDialog2 dialog, View view) {
    }

    private void onTrialOfferBuy(RetentionDialog2 dialog, View view) {
        // Sets the plan code, product and an empty promo code for the three-day offer, then starts
        // the purchase.
        vipPlanCode = 2003;
        productId = "north_buy_3days_1.99";
        promoCode = "";
        startBillingPurchase();
    }

    public final void startBillingPurchase() {
        if (billingHelper != null) {
            // Buys the product as an in-app item. Response codes 2 and 3 are the Play Billing
            // service-unavailable and billing-unavailable codes, and together with a null result
            // they show a toast unless the activity is finishing.
            BillingResult result = billingHelper.launchPurchase(MainActivity.this, productId, "inapp", promoCode);
            if ((result == null || result.getResponseCode() == 3 || result.getResponseCode() == 2) && !isFinishing()) {
                ToastUtil.show(MainActivity.this, getString(R.string.billing_unavailable));
            }
            // Upgrade events are logged only when the purchase flow launched with code 0 (OK).
            if (result != null && result.getResponseCode() == 0) {
                trackUpgradeClick();
            }
        } else {
            ToastUtil.show(MainActivity.this, getString(R.string.billing_unavailable));
        }
    }

    public final void trackUpgradeClick() {
        // Plan 2001 logs the yearly events; every other plan code, including 2003, logs the
        // monthly ones.
        if (vipPlanCode == 2001) {
            if ("P3D" == promoCode) {
                AnalyticsTracker.getInstance(MainActivity.this).logFirebaseAndTrackAdjust("User_VIP_FREE", "5saf2u");
            } else {
                AnalyticsTracker.getInstance(MainActivity.this).logFirebaseAndAdjustEvent("M1_订阅页_continue_yearly", "n3hb9e");
                AnalyticsTracker.getInstance(MainActivity.this).logFirebaseAndTrackAdjust("User_VIP_yearly", "wjdos0");
                AnalyticsTracker.getInstance(MainActivity.this).getFacebookLogger().logEvent("User_VIP_yearly");
            }
        } else {
            AnalyticsTracker.getInstance(MainActivity.this).logFirebaseAndAdjustEvent("M1_订阅页_continue_monthly", "p8rvwq");
            AnalyticsTracker.getInstance(MainActivity.this).logFirebaseAndTrackAdjust("User_VIP_monthly", "9iukex");
            AnalyticsTracker.getInstance(MainActivity.this).getFacebookLogger().logEvent("User_VIP_monthly");
        }
    }

    public final void onClick(View v) {
        // Checked before the isConnecting gate, so ClickGuard sees every click, even ones then
        // ignored.
        boolean isFastClick = ClickGuard.isFastClick();
        if (isConnecting || isFastClick) return;

        switch (v.getId()) {
            case R.id.btn_connect:
                AnalyticsTracker.getInstance(MainActivity.this).logFirebaseAndAdjustEvent("M1_首页_connect", "hq5nfy");
                // Each connect tap starts from empty failed-host lists.
                keepFailedHosts = false;
                AdUsage.clearFailedHosts(getApplicationContext());
                VpnManager.clearFailedHosts();
                // Tapping while connected is a stop: isUserStopped is set and
                // showConnectingDelayed(false) stops after two seconds.
                if (VpnManager.getState() == BaseService.State.Connected) {
                    isUserStopped = true;
                    showConnectingDelayed(false);
                } else if (!FlagStore.isSet("is_first_click_connect_") && !BillingHelper.getInstance().isVip()) {
                    FlagStore.set("is_first_click_connect_");
                    showRetentionDialog();
                } else {
                    if (BillingHelper.getInstance().isVip()) {
                        // VIP users get a reset timer and a default mode if none is stored, then
                        // connect as a manual request or ask for permission first.
                        resetTimer();
                        if (!AdUsage.hasMode(getApplicationContext())) {
                            AdUsage.setMode(AdUsage.DEFAULT_MODE);
                        }
                        if (VpnService.prepare(getApplicationContext()) == null) {
                            requestVpnAndConnect(false, true);
                        } else {
                            launchVpnPermission();
                        }
                    } else {
                        showRetentionDialog();
                    }
                }
                break;
            case R.id.btn_vip:
            case R.id.drawer_btn_vip:
                // The VIP buttons close the drawer and then fall through to open the VIP screen.
                binding.drawerLayout.closeDrawers();
                // fall-through
            case R.id.btn_guide_subscribe:
                startActivity(new Intent(MainActivity.this, VipActivity.class));
                break;
            case R.id.rl_region:
                startActivity(new Intent(MainActivity.this, RegionActivity.class));
                break;
        }
    }

    private void triggerConnectClick() {
        // Goes through onClick with the connect button, so the same fast-click and connecting
        // guards apply.
        onClick(binding.layoutMain.btnConnect);
    }

    private void openDrawerMenu(View v) {
        binding.drawerLayout.openDrawer(GravityCompat.START);
        // The avatar, VIP button and account entries are repainted on every drawer open: yearly is
        // checked before monthly, and anything else gets the upgrade look.
        if (NordApp.getInstance().isYearlyVip()) {
            binding.llDrawerMain.ivAvatar.setImageResource(R.drawable.ic_year_avatar);
            binding.llDrawerMain.drawerBtnVip.setBackgroundResource(R.drawable.ripple_year);
            binding.llDrawerMain.drawerBtnVip.setText(R.string.yearly_vip);
        } else if (NordApp.getInstance().isMonthlyVip()) {
            binding.llDrawerMain.ivAvatar.setImageResource(R.drawable.ic_month_avatar);
            binding.llDrawerMain.drawerBtnVip.setBackgroundResource(R.drawable.ripple_month);
            binding.llDrawerMain.drawerBtnVip.setText(R.string.monthly_vip);
        } else {
            binding.llDrawerMain.ivAvatar.setImageResource(R.drawable.ic_normal_avatar);
            binding.llDrawerMain.drawerBtnVip.setBackgroundResource(R.drawable.ripple_normal);
            binding.llDrawerMain.drawerBtnVip.setText(R.string.upgrade_vip);
        }

        // With no stored account only Login is shown; with one, reset-password and sign-up are
        // shown instead.
        if (AccountManager.getInstance().getSubscription() == null) {
            binding.llDrawerMain.tvResetPassword.setVisibility(View.GONE);
            binding.llDrawerMain.tvSignUp.setVisibility(View.GONE);
            binding.llDrawerMain.tvLogin.setVisibility(View.VISIBLE);
        } else {
            binding.llDrawerMain.tvResetPassword.setVisibility(View.VISIBLE);
            binding.llDrawerMain.tvSignUp.setVisibility(View.VISIBLE);
            binding.llDrawerMain.tvLogin.setVisibility(View.GONE);
        }
    }

    private void openSupport(View v) {
        InstallReferrerManager.getInstance().showReferrerDialog(this);
    }

    private void rateOnMarket(View v) {
        MarketUtil.openMarket(MainActivity.this, getPackageName());
        binding.drawerLayout.closeDrawers();
    }

    private void shareApp(View v) {
        // Shares the store listing address built from this package name through the system
        // chooser.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(send, getString(R.string.share)));
        binding.drawerLayout.closeDrawers();
    }

    private void showRatingDialog(View v) {
        Dialog dlg = new DlgRating(MainActivity.this, R.style.Custom_dialog);
        dlg.create();
        dlg.show();
        binding.drawerLayout.closeDrawers();
    }

    private void openPrivacy(View v) {
        Intent i = new Intent(MainActivity.this, PrivacyActivity.class);
        i.putExtra("show_privacy", true);
        startActivity(i);
        binding.drawerLayout.closeDrawers();
    }

    private void openResetPassword(View v) {
        Intent i = new Intent(MainActivity.this, LoginActivity.class);
        i.putExtra("from", FromType.Menu);
        i.putExtra("sign_type", SignType.Reset);
        startActivity(i);
        binding.drawerLayout.closeDrawers();
    }

    private void openSignUp(View v) {
        // The stored subscription is cleared before the sign-up screen opens.
        AccountManager.getInstance().clearSubscription();
        startActivity(new Intent(MainActivity.this, SignActivity.class));
        binding.drawerLayout.closeDrawers();
    }

    private void openLoginMenu(View v) {
        Intent i = new Intent(MainActivity.this, LoginActivity.class);
        i.putExtra("from", FromType.Menu);
        i.putExtra("sign_type", SignType.Login);
        startActivity(i);
        binding.drawerLayout.closeDrawers();
    }

    private void onFailureRetry(CustomDialog dialog, View v) {
        // The retry from the fail dialog connects to the default group as an automatic, manual
        // request, not to the group that failed.
        connectServer(ServerManager.getDefaultGroup(), true, true);
    }

    private void resetReconnecting() {
        // The flag is cleared before reconnecting so the new states are no longer ignored.
        isReconnecting = false;
        requestVpnAndConnect(true, false);
    }

    public final void resetReconnectingDelayed() {
        MainHandler.get().postDelayed(MainActivity.this::resetReconnecting, 1000L);
    }

    public final void startNetworkCheck() {
        // Logs the check's start with the formatted host and the network name when a profile host
        // is known.
        if (currentProfile != null && !TextUtils.isEmpty(currentProfile.getHost())) {
            AnalyticsTracker.getInstance(MainActivity.this).logFirebaseNamedString("V网络状态检查_开始", ServerLabelUtils.formatHost(currentProfile.getHost()), DeviceInfo.getNetworkName(MainActivity.this));
        }
        // HttpsTester reports an integer result through onNetworkCheckResult.
        HttpsTester.INSTANCE.testConnection(MainActivity.this, result -> onNetworkCheckResult(result));
    }

    private Unit onNetworkCheckResult(Integer result) {
        // Results that arrive while the screen is not resumed are dropped.
        if (!isResumed) return null;

        // Result 1 counts as failure. keepFailedHosts is set before onConnectFailed so its stopVpn
        // keeps the host just recorded in both lists; the fail dialog follows half a second later.
        if (result == 1) {
            if (currentProfile != null && !TextUtils.isEmpty(currentProfile.getHost())) {
                AnalyticsTracker.getInstance(MainActivity.this).logFirebaseNamedString("V网络状态检查_完成", ServerLabelUtils.formatHost(currentProfile.getHost()), "不连通:" + result);
            }
            keepFailedHosts = true;
            resetTimer();
            MainHandler.get().removeCallbacks(connectTimeoutTask);
            if (currentProfile != null && !TextUtils.isEmpty(currentProfile.getHost())) {
                VpnManager.addFailedHost(currentProfile.getHost());
                AdUsage.addFailedHost(MainActivity.this, currentProfile.getHost());
            }
            onConnectFailed(true);
            MainHandler.get().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showConnectFailedDialog();
                }
            }, 500L);
        } else if (result == 0) {
            VpnManager.clearFailedHosts();
            AdUsage.clearFailedHosts(getApplicationContext());
            if (currentProfile != null && !TextUtils.isEmpty(currentProfile.getHost())) {
                AnalyticsTracker.getInstance(MainActivity.this).logFirebaseNamedString("V网络状态检查_完成", ServerLabelUtils.formatHost(currentProfile.getHost()), "连通");
            }
            AnalyticsTracker.getInstance(MainActivity.this).logFirebaseAndAdjustEvent("M1_V服务_网络可用", "wk4v8j");
        } else {
            if (currentProfile != null && !TextUtils.isEmpty(currentProfile.getHost())) {
                AnalyticsTracker.getInstance(MainActivity.this).logFirebaseNamedString("V网络状态检查_完成", ServerLabelUtils.formatHost(currentProfile.getHost()), "不连通:" + result);
            }
        }
        // The callback is typed as returning Kotlin Unit, so null is returned.
        return null;
    }

    public final void showConnectFailedDialog() {
        // Built once and reused.
        if (failDialog == null) {
            failDialog = new CustomDialog(MainActivity.this, R.style.Custom_dialog);
            failDialog.setTitleText(getString(R.string.vpn_connected_failed))
                    .setMessage(getString(R.string.vpn_connected_failed_msg))
                    .setPositiveText(getString(R.string.try_again))
                    .setPositiveListener((dialog, v) -> onFailureRetry(dialog, v))
                    .initView();
        }
        // Shown only while resumed; an open trial dialog is closed first, and any exception from
        // showing is ignored.
        if (isResumed) {
            try {
                if (trialDialog != null && trialDialog.isShowing()) {
                    trialDialog.dismiss();
                }
                failDialog.show();
            } catch (Exception ignored) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reconnectEvent(ExitEvent event) {
        // Marks the screen as connecting and reconnecting, so onVpnStateChanged ignores states
        // until onResume schedules resetReconnecting.
        isConnecting = true;
        isReconnecting = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickConnectEvent(ClickConnectEvent event) {
        // The click is replayed half a second later through onClick's usual guards.
        MainHandler.get().postDelayed(MainActivity.this::triggerConnectClick, 500L);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (trialDialog != null) {
            // Dropping the reference makes the next showTrialDialog build a fresh dialog.
            trialDialog.dismiss();
            trialDialog = null;
        }
    }

    public final void showTrialDialog() {
        // Built lazily. Subscribing opens the VIP screen, and closing needs no extra action.
        if (trialDialog == null) {
            trialDialog = new SubscribeGuideDialog(MainActivity.this, R.style.Custom_dialog);
            trialDialog.setListener(new SubscribeGuideDialog.SubscribeListener() {
                @Override
                public void onClose() {
                }

                @Override
                public void onSubscribe() {
                    MainActivity.this.startActivity(new Intent(MainActivity.this, VipActivity.class));
                }
            }).initView();
        }

        // Shown, and its event logged, only while the screen is resumed.
        if (isResumed) {
            trialDialog.show();
            AnalyticsTracker.getInstance(MainActivity.this).logFirebaseAndAdjustEvent("M1_FREE TRIAL弹窗", "bkhnrp");
        }
    }

    public final void refreshVipBadge() {
        // Only VIP users are repainted here; non-VIP styling is set when openDrawerMenu runs.
        if (!NordApp.getInstance().isVip()) return;
        binding.llDrawerMain.drawerBtnVip.setBackgroundResource(R.drawable.btn_monthly_gradient_round);
        binding.llDrawerMain.drawerBtnVip.setText(NordApp.getInstance().isYearlyVip() ? R.string.yearly_vip : R.string.monthly_vip);
    }

    public final void showInterstitialAd(String placement) {
        // The retry count and isConnecting are reset even for VIP users, who then return without
        // an ad.
        adRetryCount = 0;
        isConnecting = false;
        if (NordApp.getInstance().isVip()) return;
        // An ad is shown only while connected. The placement and isShowingAd are stored first, so
        // onAdClosed and onResume know which ad ran.
        if (VpnManager.getState() == BaseService.State.Connected) {
            adPlacement = placement;
            isShowingAd = true;
            AnalyticsTracker.getInstance(MainActivity.this).logSimpleEvent("触发_" + adPlacement);
            AdManager.getInstance().showInterstitialAd(MainActivity.this, placement, adListener);
        }
    }
}
