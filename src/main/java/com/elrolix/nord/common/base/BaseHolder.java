/*
 * Wraps one row's view binding, so the holder's item view is the binding's root and the adapter
 * reaches the row's views through getBinding instead of looking them up.
 */
package com.elrolix.nord.common.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View holder of one row, keeping the row's binding.
 */
public class BaseHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {

    private final VB binding;

    public BaseHolder(@NonNull VB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public VB getBinding() {
        return binding;
    }
}
