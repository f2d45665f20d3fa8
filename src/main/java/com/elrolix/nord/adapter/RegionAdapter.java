/*
 * Lists server groups with a flag icon, a country name and a select button, so that the group
 * named by selectedGroupId shows as checked. A row tap checks sign-in and VIP status and opens the
 * sign-in or VIP screen when needed; otherwise it checks the button. The button's check listener
 * then calls selectRegion. That method sends checkPayload to every other row so bindItemPayload
 * unchecks them, stores the new id and notifies the listener. The "auto" group is open to non-VIP
 * users.
 */
package com.elrolix.nord.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.elrolix.nord.NordApp;
import com.elrolix.nord.activity.SignActivity;
import com.elrolix.nord.activity.VipActivity;
import com.elrolix.nord.common.base.BaseAdapter;
import com.elrolix.nord.common.base.BaseHolder;
import com.elrolix.nord.databinding.ListItemRegionBinding;
import com.elrolix.nord.manager.AccountManager;
import com.elrolix.nord.model.bean.ServerGroup;
import com.elrolix.nord.utils.ServerIconUtils;

import java.util.List;

/**
 * 线路列表适配器
 */
public class RegionAdapter extends BaseAdapter<ServerGroup, ListItemRegionBinding> {

    /**
     * Must be non-null, since bindItem calls equals on it for every row.
     */
    public String selectedGroupId; // 当前选中的组
    public OnRegionSelectListener listener; // 选择回调

    /**
     * Passed as the change payload to rows that must be unchecked; bindItemPayload compares the
     * first payload against it.
     */
    public int checkPayload = 1001;


    public RegionAdapter(Context context, String selectedGroup, OnRegionSelectListener listener) {
        super(context);
        this.listener = listener;
        this.selectedGroupId = selectedGroup;
    }


    @Override
    public ListItemRegionBinding createBinding(ViewGroup parent) {
        return ListItemRegionBinding.inflate(LayoutInflater.from(context), parent, false);
    }


    @Override
    public void bindItem(BaseHolder<ListItemRegionBinding> holder, ServerGroup item, int position) {
        ListItemRegionBinding binding = holder.getBinding();
        int iconId = ServerIconUtils.getIconResId(item.isoCode);
        binding.isoIcon.setImageResource(iconId);
        binding.serverName.setText(item.country);

        boolean isVip = NordApp.getInstance().isVip();
        boolean isAuto = "auto".equals(item.groupId);
        // Non-VIP users see a VIP badge instead of the button on every group except "auto".
        if(!isVip && !isAuto) {
            binding.vipIcon.setVisibility(View.VISIBLE);
            binding.selectButton.setVisibility(View.GONE);
            binding.selectButton.setEnabled(false);
        } else {
            binding.vipIcon.setVisibility(View.GONE);
            binding.selectButton.setVisibility(View.VISIBLE);
            binding.selectButton.setEnabled(true);
        }
        binding.selectButton.setChecked(selectedGroupId.equals(item.groupId));
        // Overrides the enabled state set above: the checked row is disabled so tapping cannot
        // uncheck it, while visible unchecked rows stay tappable.
        binding.selectButton.setEnabled(!binding.selectButton.isChecked());


        binding.selectButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked selects; the unchecking done by payload rebinds reaches
                // here with false and is ignored.
                if (isChecked) {
                    selectRegion(position, item);
                }
            }
        });

        holder.itemView.setOnClickListener(v -> onItemClick(holder,item,binding,position,v));
    }

    @Override
    public void bindItemPayload(BaseHolder<ListItemRegionBinding> holder, ServerGroup item, int position, @NonNull List<Object> payloads) {
        if (payloads != null && payloads.get(0) != null && payloads.get(0).equals(checkPayload)) {
            holder.getBinding().selectButton.setChecked(false);
            holder.getBinding().selectButton.setEnabled(true);
        }
    }

    private void onItemClick(BaseHolder holder, ServerGroup item, ListItemRegionBinding binding, int position, View v) {
        boolean isSign = AccountManager.getInstance().getSubscription() != null;
        if(!isSign) {
            Context context = holder.itemView.getContext();
            context.startActivity(new Intent(context, SignActivity.class));
            return;
        }
        boolean isVip = NordApp.getInstance().isVip();
        boolean isAuto = "auto".equals(item.groupId);
        if(!isVip && !isAuto) {
            Context context = holder.itemView.getContext();
            context.startActivity(new Intent(context, VipActivity.class));
            return;
        }
        // Fires the check listener, which calls selectRegion; if the button is already checked,
        // CompoundButton reports no change and nothing is selected again.
        binding.selectButton.setChecked(true);
    }

    /**
     * 选择线路
     */
    public final void selectRegion(int position,ServerGroup item) {
        // Sends checkPayload to every row except position, as one range when it is at either end
        // or two ranges around a middle row. Example: with 5 items and position 2, ranges (0,2)
        // and (3,2) cover rows 0–1 and 3–4; with position 0, range (1,4) covers rows 1–4.
        if (position == 0) {
            notifyItemRangeChanged(1, items.size() - 1,checkPayload);
        } else if (position == items.size() - 1) {
            notifyItemRangeChanged(0, items.size() - 1,checkPayload);
        } else {
            notifyItemRangeChanged(0, position,checkPayload);
            notifyItemRangeChanged(position + 1, items.size() - position - 1,checkPayload);
        }
        selectedGroupId = item.groupId;

        // Called without a null check, so the constructor must receive a non-null listener.
        listener.onRegionSelected(item);
    }

    // 回调接口
    public interface OnRegionSelectListener {
        void onRegionSelected(ServerGroup server);
    }

}
