/*
 * Gives each page position the picture and text at the same index of two parallel arrays; the
 * count comes from the image array alone.
 */
package com.elrolix.nord.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.nord.R;
import com.elrolix.nord.common.base.BaseHolder;
import com.elrolix.nord.databinding.ItemSplashBinding;

/**
 * The splash screen's intro pages: one picture and one line of text each, one tab per page.
 */
public class SplashAdapter extends RecyclerView.Adapter<BaseHolder<ItemSplashBinding>> {

    public final int[] imageResIds = {R.drawable.pic_splash1, R.drawable.pic_splash2, R.drawable.pic_splash3};
    /**
     * Must be at least as long as imageResIds, or binding a late page throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int[] textResIds = {R.string.splash_content1, R.string.splash_content2, R.string.splash_content3};

    @NonNull
    @Override
    public BaseHolder<ItemSplashBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        return new BaseHolder<>(ItemSplashBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<ItemSplashBinding> holder, int position) {
        holder.getBinding().itemIv.setImageResource(imageResIds[position]);
        holder.getBinding().itemTv.setText(textResIds[position]);
    }

    @Override
    public int getItemCount() {
        return imageResIds.length;
    }
}
