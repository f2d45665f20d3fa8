/*
 * Shows membership-benefit entries, each an icon and a text resource, in a RecyclerView. The entry
 * whose text is subscribe_text_info8 gets its own view type and layout. When the list uses a
 * GridLayoutManager, a span-size lookup set on attach makes that entry wider than the others.
 */
package com.elrolix.nord.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.nord.R;

import java.util.List;

import info.SubscribeInfo;

/**
 * 收费说明信息界面显示的会员权益适配器
 */
public class SubscribeAdapter extends RecyclerView.Adapter<SubscribeAdapter.InfoViewHolder> {

    /**
     * Any other entry uses the default type from RecyclerView.Adapter, which is 0.
     */
    public static final int VIEW_TYPE_SPECIAL = 1;

    public final List<SubscribeInfo> items;

    public SubscribeAdapter(List<SubscribeInfo> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parentLayout, int viewType) {
        View view;
        // Both layouts are inflated without a parent, so the root layout attributes in the item
        // XML are not resolved against the list.
        if(viewType == VIEW_TYPE_SPECIAL) {
            view = View.inflate(parentLayout.getContext(), R.layout.list_item_subscribe1, null);
        } else {
            view = View.inflate(parentLayout.getContext(), R.layout.list_item_subscribe, null);
        }
        return new InfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InfoViewHolder holder, int position) {
        SubscribeInfo info = items.get(position);
        holder.icon.setImageResource(info.getIconRes());
        holder.text.setText(info.getTextRes());
    }

    @Override
    public int getItemViewType(int position) {
        // Matched by resource id rather than position, so reordering the list keeps the special
        // layout on the same entry.
        if(items.get(position).getTextRes() == R.string.subscribe_text_info8) {
            return VIEW_TYPE_SPECIAL;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers keep their own span handling; the lookup is set only for grids.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with a span count of 3, the special entry spans 2 columns and every
                    // other entry spans 1.
                    return getItemViewType(position) == VIEW_TYPE_SPECIAL ?
                            gridLayoutManager.getSpanCount() - 1 : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class InfoViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView text;

        public InfoViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.info_img);
            text = itemView.findViewById(R.id.info_text);
        }
    }

}
