// Stand-in for the VPN core library (com.github.shadowsocks): the connection an app holds to the
// VPN service. The service runs in-process (Core), so connecting registers a callback with it and
// hands over its binder at once; disconnecting unregisters that callback.
package com.github.shadowsocks.aidl;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.mvvm.VpnStateVM;

public class ShadowsocksConnection {

    /**
     * What the service tells a connected client.
     */
    public interface Callback {
        void stateChanged(BaseService.State state, String profileName, String msg);

        void trafficUpdated(long profileId, TrafficStats stats);

        void onServiceConnected(IShadowsocksService service);
    }

    private Callback callback;

    /**
     * A null callback means the activity's own VpnStateVM.
     */
    public void connect(Activity activity, Callback callback) {
        if (callback == null) {
            callback = new ViewModelProvider((ViewModelStoreOwner) activity).get(VpnStateVM.class);
        }
        this.callback = callback;
        Core.INSTANCE.register(callback);
    }

    /**
     * The context goes unused in this stub, unlike the library's connection, which unbinds the
     * service through it.
     */
    public void disconnect(Context context) {
        if (callback != null) {
            Core.INSTANCE.unregister(callback);
            callback = null;
        }
    }
}
