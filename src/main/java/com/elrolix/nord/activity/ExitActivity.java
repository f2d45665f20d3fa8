/*
 * Shows a closing summary of the VPN session and shuts the connection down as soon as the screen
 * opens. initViews reads the current download and upload speeds and the server name from
 * VpnManager, then stops the speed monitor, releases resources, posts StopVpnEvent and sets
 * NordApp.isExiting. The flag image follows once TaskRunner returns the selected server group. The
 * exit button additionally posts ExitEvent before closing.
 */
package com.elrolix.nord.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.elrolix.nord.NordApp;
import com.elrolix.nord.base.BaseActivity;
import com.elrolix.nord.databinding.ActivityExitBinding;
import com.elrolix.nord.manager.ServerManager;
import com.elrolix.nord.manager.VpnManager;
import com.elrolix.nord.model.bean.ServerGroup;
import com.elrolix.nord.utils.ServerIconUtils;

import entity.SpeedValue;

import util.SpeedFormatter;
import util.TaskRunner;

import org.greenrobot.eventbus.EventBus;

import event.ExitEvent;
import event.StopVpnEvent;

public class ExitActivity extends BaseActivity<ActivityExitBinding> {

    @Override
    public void finish() {
        super.finish();
        // Clears the container's child views after finishing has been requested.
        binding.llContainer.removeAllViews();
    }

    @Override
    public void initViews() {
        binding.ibBack.setOnClickListener(this::onBackClicked);
        binding.btnExit.setOnClickListener(this::onExitClicked);
        // Speeds and server name are read before the monitor is stopped and resources are released
        // below, so this order has to stay.
        SpeedValue downloadSpeed = SpeedFormatter.format(VpnManager.getDownloadSpeed());
        SpeedValue uploadSpeed = SpeedFormatter.format(VpnManager.getUploadSpeed());
        binding.tvDownloadSpeed.setText(downloadSpeed.getText()+"/s");
        binding.tvUploadSpeed.setText(uploadSpeed.getText()+"/s");
        binding.tvServerName.setText(VpnManager.getServerName());

        VpnManager.stopSpeedMonitor();
        VpnManager.releaseResources();
        EventBus.getDefault().post(new StopVpnEvent());
        // Set on every opening of this screen, whether the user then taps exit or back.
        NordApp.isExiting = true;
        loadServerGroup();
    }

    public final void loadServerGroup() {
        TaskRunner.getInstance().when(this::fetchServerGroup).done(this::showCountryFlag);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onExitClicked(View view) {
        // ExitEvent is posted only from here; back just closes the screen, with the VPN already
        // stopped in initViews.
        EventBus.getDefault().post(new ExitEvent());
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public ActivityExitBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityExitBinding.inflate(layoutInflater);
    }

    private ServerGroup fetchServerGroup() throws Exception {
        return ServerManager.getSelectedServerGroup(this);
    }

    private void showCountryFlag(ServerGroup serverGroup) {
        // The flag resource is picked from the group's isoCode.
        binding.ivFlag.setImageResource(ServerIconUtils.getIconResId(serverGroup.isoCode));
    }
}
