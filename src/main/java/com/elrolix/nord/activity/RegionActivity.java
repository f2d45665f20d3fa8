/*
 * Lists server regions for the user to pick from and reports the choice. initViews passes the
 * saved group id to RegionAdapter, then loadRegions copies the server groups from ServerManager
 * and puts the automatic group first. A click on a row goes through selectRegion, which posts
 * ChangeRegionEvent and closes the screen, first opening MainActivity when the screen was launched
 * with "from" set to "summary".
 */
package com.elrolix.nord.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elrolix.nord.R;
import com.elrolix.nord.adapter.RegionAdapter;
import com.elrolix.nord.base.BaseActivity;
import com.elrolix.nord.common.utils.ItemOffsetDecoration;
import com.elrolix.nord.databinding.ActivityRegionBinding;
import com.elrolix.nord.manager.ServerManager;
import com.elrolix.nord.model.bean.ServerGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import event.ChangeRegionEvent;

import usage.AdUsage;

public class RegionActivity extends BaseActivity<ActivityRegionBinding> {
    public RegionAdapter adapter;

    @Override
    public void initViews() {

        String selectedGroupId = AdUsage.getSelectedGroupId(this);

        binding.ibBack.setOnClickListener(this::onBackClicked);
        adapter = new RegionAdapter(this, selectedGroupId, this::onRegionClicked);
        // Vertical scrolling is turned off in the layout manager, so the RecyclerView itself never
        // scrolls vertically.
        binding.rvRegion.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.rvRegion.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.space_3));
        binding.rvRegion.setAdapter(adapter);

        loadRegions();
    }

    /**
     * 选择地区。
     */
    public void selectRegion(ServerGroup group) {
        // The event is posted before any navigation, so subscribers get the new group whether or
        // not MainActivity is started.
        EventBus.getDefault().post(new ChangeRegionEvent(group));
        // equals is called on the literal, so a missing extra simply skips MainActivity; the
        // screen closes in every case.
        if ("summary".equals(getIntent().getStringExtra("from"))) {
            startActivity(new Intent(this, MainActivity.class));
        }
        onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * 加载地区列表。
     */
    public final void loadRegions() {
        List<ServerGroup> serverGroupList = new ArrayList<>(ServerManager.getServerResponse().serverGroups);
        // The automatic group is inserted only when the first entry isn't already "auto", so
        // reloading never adds it twice. The list is a copy, so ServerManager's own list stays as it is.
        if (serverGroupList.get(0) != null && !"auto".equals(serverGroupList.get(0).groupId)) {
            serverGroupList.add(0, ServerManager.getAutoServerGroup());
        }
        // Replaces all adapter items with the prepared list, with the auto group first when it was
        // added.
        adapter.replaceItems(serverGroupList);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onRegionClicked(ServerGroup serverGroup) {
        selectRegion(serverGroup);
    }

    @Override
    public ActivityRegionBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityRegionBinding.inflate(layoutInflater);
    }
}
