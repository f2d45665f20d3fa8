/*
 * Subclasses supply only inflateBinding and initViews; getPageName and getLogTag give a default
 * name that either can override.
 */
package com.elrolix.nord.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Activity whose content is a view binding: onCreate inflates it through inflateBinding, shows
 * its root and then calls initViews.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    public VB binding;

    @NonNull
    public abstract VB inflateBinding(@NonNull LayoutInflater inflater);

    public abstract void initViews();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initViews, so initViews can use binding freely; before onCreate it is null.
        binding = inflateBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    /**
     * The name this screen is reported and logged under.
     */
    public String getPageName() {
        // The runtime subclass's name, e.g. VipActivity; an anonymous subclass gives an empty
        // string.
        return getClass().getSimpleName();
    }

    public String getLogTag() {
        return getPageName();
    }
}
