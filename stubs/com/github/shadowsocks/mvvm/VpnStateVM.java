// Stand-in for the VPN core library (com.github.shadowsocks): the view model that turns the
// service's callbacks into LiveData for a screen. It connects itself to the in-process service
// (Core) when created and disconnects when cleared. Each callback is handed to the main looper in
// order, so no state in between is lost.
//   getState(): (state, profile name, message)   getTraffic(): (profile id, traffic)
//   getService(): the service on connect          getBinderDied(): the service's binder died
//   getDisconnected(): the service disconnected
// The in-process service never dies nor disconnects on its own, so getBinderDied() and
// getDisconnected() only carry what a caller posts to them.
package com.github.shadowsocks.mvvm;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.aidl.IShadowsocksService;
import com.github.shadowsocks.aidl.ShadowsocksConnection;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;

import kotlin.Pair;
import kotlin.Triple;

public class VpnStateVM extends ViewModel implements ShadowsocksConnection.Callback {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final MutableLiveData<Triple<BaseService.State, String, String>> state = new MutableLiveData<>();
    private final MutableLiveData<Pair<Long, TrafficStats>> traffic = new MutableLiveData<>();
    private final MutableLiveData<IShadowsocksService> service = new MutableLiveData<>();
    private final MutableLiveData<Boolean> binderDied = new MutableLiveData<>();
    private final MutableLiveData<Boolean> disconnected = new MutableLiveData<>();

    public VpnStateVM() {
        Core.INSTANCE.register(this);
    }

    public LiveData<Triple<BaseService.State, String, String>> getState() {
        return state;
    }

    public LiveData<Pair<Long, TrafficStats>> getTraffic() {
        return traffic;
    }

    public LiveData<IShadowsocksService> getService() {
        return service;
    }

    public MutableLiveData<Boolean> getBinderDied() {
        return binderDied;
    }

    public MutableLiveData<Boolean> getDisconnected() {
        return disconnected;
    }

    @Override
    public void stateChanged(BaseService.State s, String profileName, String msg) {
        main.post(() -> state.setValue(new Triple<>(s, profileName, msg)));
    }

    @Override
    public void trafficUpdated(long profileId, TrafficStats stats) {
        main.post(() -> traffic.setValue(new Pair<>(profileId, stats)));
    }

    @Override
    public void onServiceConnected(IShadowsocksService s) {
        main.post(() -> service.setValue(s));
    }

    @Override
    protected void onCleared() {
        Core.INSTANCE.unregister(this);
    }
}
