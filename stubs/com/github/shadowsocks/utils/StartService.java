// Stand-in for the VPN core library (com.github.shadowsocks): its VPN-permission contract around
// VpnService.prepare. Already granted answers at once; otherwise the system consent screen is
// launched. The answer is true when the permission was NOT granted. The constructor takes a
// consent intent to launch instead of asking prepare, or null.
package com.github.shadowsocks.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import androidx.activity.result.contract.ActivityResultContract;

public class StartService extends ActivityResultContract<Void, Boolean> {
    private Intent cachedIntent;

    public StartService(Intent cachedIntent) {
        this.cachedIntent = cachedIntent;
    }

    @Override
    public SynchronousResult<Boolean> getSynchronousResult(Context context, Void input) {
        if (cachedIntent != null) return null;
        Intent intent = VpnService.prepare(context);
        if (intent == null) return new SynchronousResult<>(false);
        cachedIntent = intent;
        return null;
    }

    @Override
    public Intent createIntent(Context context, Void input) {
        Intent intent = cachedIntent;
        cachedIntent = null;
        return intent;
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        return resultCode != Activity.RESULT_OK;
    }
}
