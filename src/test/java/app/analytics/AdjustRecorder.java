/*
 * Captures what the app hands to Adjust. start installs one reflective proxy as Adjust's activity
 * handler the first time, clears earlier events, grants INTERNET and has CampaignTracker
 * initialise Adjust. invoke then stores the config passed to init and every tracked event.
 * eventTokens lists the recorded tokens in order for tests to compare.
 */
package app.analytics;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.IActivityHandler;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.config.BuildConfig;
import common.CampaignTracker;

/**
 * Starts Adjust the way NordApp does, with a 12-character placeholder app token. Adjust's own test
 * hook (AdjustFactory.setActivityHandler) puts this recorder where Adjust's activity handler
 * would send packages to Adjust's servers: Adjust's public API and config checks run as shipped.
 */
final class AdjustRecorder implements InvocationHandler {
    static final String TOKEN = "abcdefabcdef";
    /**
     * Static, so the proxy is installed once and later starts reuse it along with its first
     * config.
     */
    private static AdjustRecorder recorder;

    /** The config CampaignTracker gave Adjust (kept from the first start: Adjust starts once). */
    AdjustConfig config;
    final List<AdjustEvent> events = new ArrayList<>();

    static AdjustRecorder start(Application app) {
        if (recorder == null) {
            recorder = new AdjustRecorder();
            AdjustFactory.setActivityHandler((IActivityHandler) Proxy.newProxyInstance(
                    IActivityHandler.class.getClassLoader(), new Class<?>[]{IActivityHandler.class}, recorder));
        }
        // Cleared on every start so each test sees only its own tracking.
        recorder.events.clear();
        // Granted before CampaignTracker starts Adjust, so Adjust's start-up checks, which run as
        // shipped, find the permission.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        CampaignTracker.getInstance().setAppCredentials(TOKEN, BuildConfig.VERSION_NAME).init(app);
        return recorder;
    }

    List<String> eventTokens() {
        List<String> tokens = new ArrayList<>();
        for (AdjustEvent event : events) tokens.add(event.eventToken);
        return tokens;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().equals("init")) config = (AdjustConfig) args[0];
        if (method.getName().equals("trackEvent")) events.add((AdjustEvent) args[0]);
        if (method.getName().equals("isEnabled")) return true;
        // isEnabled answers true so Adjust keeps forwarding events. Other boolean methods get
        // false because a proxy that returns null for a primitive boolean would throw
        // NullPointerException.
        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
    }
}
