/*
 * Lets the user apply the feature to every app or pick apps one by one, storing both choices
 * through AdUsage. initViews restores the all/some toggle from the saved flag, then loadData fills
 * the list through TaskRunner, where loadAppList reloads the saved unchecked packages into
 * disallowedPkgList before showAppList renders the result. Each user action edits
 * disallowedPkgList and saves it at once, and sets appsChanged so that leaving the screen posts a
 * single AppsChangedEvent. The app list is visible only while select-all mode is off.
 */
package com.elrolix.nord.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elrolix.nord.R;
import com.elrolix.nord.adapter.AppAdapter;
import com.elrolix.nord.base.BaseActivity;
import com.elrolix.nord.common.utils.ItemOffsetDecoration;
import com.elrolix.nord.databinding.ActivityAppUsingBinding;
import com.elrolix.nord.model.bean.LocalAppInfo;

import java.util.ArrayList;
import java.util.List;

import util.TaskRunner;

import apps.AppListLoader;

import org.greenrobot.eventbus.EventBus;

import event.AppsChangedEvent;

import usage.AdUsage;

/**
 * Lets the user choose all apps or a set of apps. disallowedPkgList holds the packages whose item
 * is unchecked.
 */
public class AppUsingActivity extends BaseActivity<ActivityAppUsingBinding> implements AppAdapter.OnSelectListener {
    /**
     * Packages the user has unchecked; replaced wholesale by loadAppList and written back through
     * AdUsage.saveSelectedPackages after each change.
     */
    public List<String> disallowedPkgList = new ArrayList<>();
    public AppAdapter adapter;
    /**
     * Set by any toggle or item change and read only in onBackPressed.
     */
    public boolean appsChanged = false;

    @Override
    public void initViews() {
        // The two text tabs mirror the saved flag: enable is highlighted when select-all is on,
        // disable when it is off.
        boolean isSelectAll = AdUsage.isSelectAll(this);
        binding.cbSelectAll.setSelected(isSelectAll);
        binding.tvDisable.setSelected(!isSelectAll);
        binding.tvEnable.setSelected(isSelectAll);
        binding.cbSelectAll.setOnClickListener(this::onSelectAllClicked);
        binding.ibBack.setOnClickListener(this::onBackClicked);
        adapter = new AppAdapter(this);
        binding.rvApps.setLayoutManager(new LinearLayoutManager(this));
        binding.rvApps.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.space_1));
        binding.rvApps.setAdapter(adapter);
        adapter.setOnSelectListener(this);
        loadData();
        binding.llEnable.setOnClickListener(this::onEnableAllClicked);
        binding.llDisable.setOnClickListener(this::onDisableAllClicked);
    }

    /**
     * 加载数据。
     */
    public final void loadData() {
        binding.pbLoading.setVisibility(View.VISIBLE);
        // loadAppList's return value is handed to showAppList through done; the progress bar shown
        // just before stays until showAppList hides it.
        TaskRunner.getInstance().when(this::loadAppList).done(this::showAppList);
    }

    private List loadAppList() throws Exception {
        // The saved unchecked packages are read before the app list, so disallowedPkgList matches
        // storage by the time the items are shown.
        disallowedPkgList = AdUsage.getSelectedPackages(this);
        return AppListLoader.getInstance().loadApps(this);
    }

    /**
     * 显示软件列表。
     */
    private void showAppList(List appInfoList) {
        // A null or empty result leaves the adapter's current items untouched; the spinner is
        // still hidden below.
        if (appInfoList != null && appInfoList.size() > 0) {
            adapter.replaceItems(appInfoList);
        }
        binding.pbLoading.setVisibility(View.GONE);
        if (AdUsage.isSelectAll(this)) {
            binding.rvApps.setVisibility(View.GONE);
        } else {
            binding.rvApps.setVisibility(View.VISIBLE);
        }
    }

    private void onSelectAllClicked(View view) {
        // The checkbox only acts in per-app mode; while select-all is on the list is hidden and
        // clicks are ignored.
        if (AdUsage.isSelectAll(this)) {
            return;
        }
        appsChanged = true;
        // Toggles from the checkbox's current visual state, not from the stored flag.
        boolean isSelected = !binding.cbSelectAll.isSelected();
        binding.cbSelectAll.setSelected(isSelected);
        adapter.selectAll(isSelected);
        if (isSelected) {
            // 所有软件被勾选中。
            disallowedPkgList.clear();
            AdUsage.saveSelectedPackages(this, disallowedPkgList);
        } else {
            // 所有软件取消勾选。
            disallowAllApps();
        }
    }

    private void onEnableAllClicked(View view) {
        // Only switches into select-all mode, and a click while it is already on does nothing; the
        // unchecked list is kept, so switching back restores the earlier per-app picks.
        if (AdUsage.isSelectAll(this)) {
            return;
        }
        binding.tvEnable.setSelected(true);
        binding.tvDisable.setSelected(false);
        appsChanged = true;
        binding.cbSelectAll.setSelected(true);
        AdUsage.setSelectAll(this, true);
        binding.rvApps.setVisibility(View.GONE);
    }

    private void onDisableAllClicked(View view) {
        // Mirror of onEnableAllClicked: acts only when select-all is on, and shows the list again.
        if (!AdUsage.isSelectAll(this)) {
            return;
        }
        binding.tvEnable.setSelected(false);
        binding.tvDisable.setSelected(true);
        appsChanged = true;
        binding.cbSelectAll.setSelected(false);
        AdUsage.setSelectAll(this, false);
        binding.rvApps.setVisibility(View.VISIBLE);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onSelect(boolean isChecked, String pkg) {
        appsChanged = true;
        // Checking removes the package, a no-op if absent, and may restore select-all; unchecking
        // adds it at most once and forces select-all off.
        if (isChecked) {
            disallowedPkgList.remove(pkg);
            updateSelectAllState();
        } else {
            if (!disallowedPkgList.contains(pkg)) {
                disallowedPkgList.add(pkg);
            }
            binding.cbSelectAll.setSelected(false);
            // 只要用户单独选择了一个app，则不选择所有app加速。
            AdUsage.setSelectAll(this, false);
        }
        // 不管isSelectAll是什么值，都存下来，当其他值被选中一个的时候，可以直接使用。
        AdUsage.saveSelectedPackages(this, disallowedPkgList);
    }

    /**
     * 没有取消勾选的软件时，恢复全选。
     */
    public final void updateSelectAllState() {
        // Example: with only "a" unchecked, checking "a" again empties the list, so the checkbox
        // and the saved flag both turn back on.
        if (disallowedPkgList.size() == 0) {
            binding.cbSelectAll.setSelected(true);
            AdUsage.setSelectAll(this, true);
        }
    }

    /**
     * 保存所有的软件包名。
     */
    public final void disallowAllApps() {
        // Adds every listed package not already present, so entries stay unique; entries for
        // packages missing from the adapter are kept.
        List<LocalAppInfo> appInfoList = adapter.getItems();
        for (LocalAppInfo localAppInfo : appInfoList) {
            String packageName = localAppInfo.getAppPkg();
            if (!disallowedPkgList.contains(packageName)) {
                disallowedPkgList.add(packageName);
            }
        }
        AdUsage.saveSelectedPackages(this, disallowedPkgList);
    }

    @Override
    public void onBackPressed() {
        // The event is posted before the activity finishes, and only when something changed.
        if (appsChanged) {
            EventBus.getDefault().post(new AppsChangedEvent());
        }
        super.onBackPressed();
    }

    @Override
    public ActivityAppUsingBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityAppUsingBinding.inflate(layoutInflater);
    }
}
