/*
 * Holds a mutable item list and leaves row creation and binding to subclasses. onCreateViewHolder
 * wraps createBinding's result in a BaseHolder, and both bind paths pick the item by position.
 */
package com.elrolix.nord.common.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over items of type T, each row bound through a view binding VB. A bind with
 * payloads goes to bindItemPayload, a full bind to bindItem.
 */
public abstract class BaseAdapter<T, VB extends ViewBinding> extends RecyclerView.Adapter<BaseHolder<VB>> {

    public Context context;
    public List<T> items = new ArrayList<>();

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public abstract VB createBinding(ViewGroup parent);

    public abstract void bindItem(BaseHolder<VB> holder, T item, int position);

    public abstract void bindItemPayload(BaseHolder<VB> holder, T item, int position, @NonNull List<Object> payloads);

    @NonNull
    @Override
    public BaseHolder<VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // createBinding receives the parent so a subclass can inflate against it.
        return new BaseHolder<>(createBinding(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<VB> holder, int position) {
        bindItem(holder, items.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<VB> holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView passes an empty list for a full bind; notifyItemChanged(2, "x") instead
        // reaches bindItemPayload with ["x"].
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            bindItemPayload(holder, items.get(position), position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Shows the given items in place of the current ones.
     */
    public void replaceItems(List<T> newItems) {
        // Copies the given list, so the caller's later changes do not reach the adapter; null
        // shows an empty list.
        items = newItems == null ? new ArrayList<>() : new ArrayList<>(newItems);
        // Rebinds every row, with no item animations.
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        // Returns the live list; a change to it needs a notify call to show.
        return items;
    }
}
