/*
 * Shows a list of installed-app entries, each with an icon, a name and a toggle whose selected
 * state mirrors the item's select flag. Tapping a toggle flips both the view and the LocalAppInfo,
 * then reports the new state and package name to the optional OnSelectListener. selectAll rewrites
 * the flag on every item and rebinds the whole list. Selection lives in the LocalAppInfo objects,
 * so it survives view recycling.
 */
package com.elrolix.nord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.elrolix.nord.common.base.BaseAdapter;
import com.elrolix.nord.common.base.BaseHolder;
import com.elrolix.nord.databinding.ListItemAppBinding;
import com.elrolix.nord.model.bean.LocalAppInfo;

import java.util.List;

public class AppAdapter extends BaseAdapter<LocalAppInfo, ListItemAppBinding> {

    public OnSelectListener listener;
    public AppAdapter(Context context) {
        super(context);
    }



    @Override
    public ListItemAppBinding createBinding(ViewGroup parent) {
        return ListItemAppBinding.inflate(LayoutInflater.from(context),parent,false);
    }

    @Override
    public void bindItem(BaseHolder<ListItemAppBinding> holder, LocalAppInfo item, int position) {
        ListItemAppBinding binding = holder.getBinding();
        binding.icon.setImageDrawable(item.getAppIcon());
        binding.appName.setText(item.getName());
        binding.switchButton.setSelected(item.isSelect());
        // The click handler is attached again on every bind, so a recycled row always acts on the
        // item it now shows.
        binding.switchButton.setOnClickListener(v-> onItemClick(binding,item,v));
    }

    @Override
    public void bindItemPayload(BaseHolder<ListItemAppBinding> holder, LocalAppInfo item, int position, @NonNull List<Object> payloads) {

    }

    private void onItemClick(ListItemAppBinding binding, LocalAppInfo item, View v) {
        // The new state is read from the view rather than the item; the two agree because bindItem
        // copies the item flag into the button.
        boolean selected = !binding.switchButton.isSelected();

        binding.switchButton.setSelected(selected);
        item.setSelect(selected);
        if (listener != null) listener.onSelect(selected,item.getAppPkg());
    }


    /**
     * Changes flags without calling OnSelectListener; only single taps report through it.
     */
    public void selectAll(boolean isSelect) {
        for (LocalAppInfo item: items) {
            item.setSelect(isSelect);
        }
        notifyDataSetChanged();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }


    public interface OnSelectListener {
        void onSelect(boolean isSelect,String pkg);
    }


}
